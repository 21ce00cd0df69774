/*
 * Stack transformer: only pages left of centre are touched, and they get translationX 0.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer10 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Stack: the leaving page slides off, uncovering the next page, which stays still.
        if (position < 0f) {
            view.setTranslationX(0f);
        }
    }
}
