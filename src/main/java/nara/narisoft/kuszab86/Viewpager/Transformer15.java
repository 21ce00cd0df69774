/*
 * Parallax transformer: keepsPosition is true, and only pages left of centre get a translation of
 * width × -position × 0.5, so -0.5 on a 400 px page gives +100 px.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class Transformer15 extends BasePageTransformer {
    @Override
    protected boolean keepsPosition() {
        return true;
    }

    @Override
    protected void applyTransform(View view, float position) {
        // Parallax: the leaving page slides at half speed, and the next one comes out from under it.
        if (position < 0f) {
            view.setTranslationX(-view.getWidth() * position * .5f);
        }
    }
}
