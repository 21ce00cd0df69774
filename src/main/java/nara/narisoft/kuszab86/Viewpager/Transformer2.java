/*
 * Outer-cube transformer: a page left of centre turns about its right edge, and any other page
 * turns about its left edge, 90 degrees for each page, so -0.5 gives -45.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer2 extends BasePageTransformer {
    @Override
    protected boolean keepsPosition() {
        return true;
    }

    @Override
    protected void applyTransform(View view, float position) {
        // Cube seen from outside: each page turns about the edge it shares with its neighbour.
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationY(90f * position);
    }
}
