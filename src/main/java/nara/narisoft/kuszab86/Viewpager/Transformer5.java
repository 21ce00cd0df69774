/*
 * Vertical-flip transformer: rotation about the horizontal centre line is -180 degrees for each
 * page, so 0.25 gives -45. It uses Transformer4's alpha cut at |position| 0.5.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer5 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Vertical flip in place, as Transformer4 about the horizontal axis.
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationX(-180f * position);
        view.setAlpha(Math.abs(position) < .5f ? 1f : 0f);
    }
}
