/*
 * Cross-fade transformer: alpha falls linearly with |position| and stays at 0 once a page is a
 * full page or more away.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer13 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Fade: pages stay in place and cross-fade.
        view.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
