/*
 * Plain-slide transformer: applyTransform changes no view property, and the two flags,
 * keepsPosition true and fadesAlpha false, are all it sets.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer0 extends BasePageTransformer {
    @Override
    protected boolean keepsPosition() {
        return true;
    }

    @Override
    protected boolean fadesAlpha() {
        return false;
    }

    @Override
    protected void applyTransform(View view, float position) {
        // The plain slide: the pager moves the pages and nothing else changes.
    }
}
