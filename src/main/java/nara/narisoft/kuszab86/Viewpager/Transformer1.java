/*
 * Depth transformer: pages left of centre only get translationX 0, pages from 0 up to 1 are scaled
 * about their centre and faded, and pages at 1 or beyond are not touched here.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer1 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Depth: the leaving page slides away on top, while the next one waits in place behind it,
        // growing from 0.75 and fading in, e.g. position 0.5 gives scale 0.875 and alpha 0.5.
        if (position < 0f) {
            view.setTranslationX(0f);
        } else if (position < 1f) {
            float scaleFactor = 0.75f + 0.25f * (1f - position);
            view.setPivotX(view.getWidth() * .5f);
            view.setPivotY(view.getHeight() * .5f);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha(1f - position);
        }
    }
}
