/*
 * Horizontal-flip transformer: 180 degrees for each page means |position| 0.5 is a 90-degree turn,
 * and alpha switches to 0 from there on.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer4 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Horizontal flip in place: a page shows only while it faces the viewer, |position| < 0.5.
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationY(180f * position);
        view.setAlpha(Math.abs(position) < .5f ? 1f : 0f);
    }
}
