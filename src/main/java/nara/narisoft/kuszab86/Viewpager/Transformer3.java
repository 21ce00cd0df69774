/*
 * Inner-cube transformer: the pivots mirror Transformer2's, left edge for negative positions and
 * right edge otherwise. Rotation is -90 degrees for each page, so 0.5 gives -45.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer3 extends BasePageTransformer {
    @Override
    protected boolean keepsPosition() {
        return true;
    }

    @Override
    protected void applyTransform(View view, float position) {
        // Cube seen from inside: the pages turn the other way, about their far edges.
        view.setPivotX(position < 0f ? 0f : view.getWidth());
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationY(-90f * position);
    }
}
