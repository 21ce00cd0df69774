/*
 * Swing-down transformer: keepsPosition is true, and each page rotates in the screen plane about
 * its bottom-centre point, so position -0.5 gives -10 degrees.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer6 extends BasePageTransformer {
    @Override
    protected boolean keepsPosition() {
        return true;
    }

    @Override
    protected void applyTransform(View view, float position) {
        // Swings down: pages turn about their bottom centre, 20 degrees a page.
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight());
        view.setRotation(20f * position);
    }
}
