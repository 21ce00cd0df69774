/*
 * Zoom-in transformer: scale and alpha both come from |position|, so pages left and right of
 * centre behave alike. Alpha is clamped at 0 but scale is not, so position -2 gives scale 3 and
 * alpha 0.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer12 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Zoom in: pages stay in place and grow as they fade, e.g. position 0.5 gives scale 1.5.
        float scaleFactor = 1f + Math.abs(position);
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
