/*
 * Spin transformer: rotation keeps the sign of position, so left and right pages turn opposite
 * ways. For example, position -0.25 gives -90 degrees at scale 0.75, and scale stops at 0.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer14 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Spin: pages stay in place, turning a full circle and shrinking as they leave.
        float scaleFactor = Math.max(0f, 1f - Math.abs(position));
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotation(360f * position);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
