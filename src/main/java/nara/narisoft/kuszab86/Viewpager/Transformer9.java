/*
 * Accordion transformer: scaleX falls with |position|, pinned at the left edge for negative
 * positions and the right edge otherwise, so -0.25 gives 0.75.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer9 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Accordion: pages stay in place and fold towards the far edge as they leave.
        view.setPivotX(position < 0f ? 0f : view.getWidth());
        view.setScaleX(1f - Math.abs(position));
    }
}
