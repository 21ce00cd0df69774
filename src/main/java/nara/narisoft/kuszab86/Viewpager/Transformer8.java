/*
 * Swing-up transformer: the mirror of Transformer6. It rotates about the top-centre point by -20
 * degrees for each page, so position 0.5 gives -10 degrees.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer8 extends BasePageTransformer {
    @Override
    protected boolean keepsPosition() {
        return true;
    }

    @Override
    protected void applyTransform(View view, float position) {
        // Swings up: pages turn about their top centre.
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(0f);
        view.setRotation(-20f * position);
    }
}
