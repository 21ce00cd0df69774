/*
 * Vertical-slide transformer: translationY is page height times position, so 0.5 on a 600 px page
 * gives 300 px.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer17 extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        // Vertical slide: pages move up and down instead of sideways.
        view.setTranslationY(view.getHeight() * position);
    }
}
