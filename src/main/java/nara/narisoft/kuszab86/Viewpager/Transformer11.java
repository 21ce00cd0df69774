/*
 * Tablet transformer: with keepsPosition true, each page is only rotated about its vertical centre
 * line, -30 degrees for each page of offset, so position 0.5 gives -15.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer11 extends BasePageTransformer {
    @Override
    protected boolean keepsPosition() {
        return true;
    }

    @Override
    protected void applyTransform(View view, float position) {
        // Tablet: sliding pages turn away from the viewer, up to 30 degrees.
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationY(-30f * position);
    }
}
