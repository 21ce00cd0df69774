/*
 * Page transformer that shrinks and centers pages as they move away from the middle.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class ZoomOutTransformer extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Scale is 1 at position 0 and 0.5 at ±0.5; beyond ±1 the alpha is 0.
        float scaleFactor = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1 - (scaleFactor - 1));
    }
}
