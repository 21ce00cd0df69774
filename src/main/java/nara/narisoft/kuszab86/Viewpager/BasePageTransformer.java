/*
 * Base for ViewPager page effects. transformPage resets the page to a neutral pose, then applies
 * the subclass effect, then an optional extra hook. By default the reset shifts each page back by
 * its own scroll offset, so all pages are drawn at one spot, and it hides pages a full page or
 * more away.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public void transformPage(View view, float position) {
        applyBaseTransform(view, position);
        applyTransform(view, position);
        applyExtraTransform(view, position);
    }

    /**
     * 改为true，则将会移除位移交换效果。
     */
    protected boolean keepsPosition() {
        return false;
    }

    /**
     * 是否支持alpha渐变
     */
    protected boolean fadesAlpha() {
        return true;
    }

    protected void applyBaseTransform(View v, float position) {
        final float width = v.getWidth();

        v.setRotationX(0);
        v.setRotationY(0);
        v.setRotation(0);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setPivotX(0);
        v.setPivotY(0);
        v.setTranslationY(0);
        // Position is measured in page widths, so a 400-pixel page at position 0.5 gets -200,
        // which cancels the scroll. Returning true from keepsPosition leaves a plain sliding page.
        v.setTranslationX(keepsPosition() ? 0f : -width * position);
        if (fadesAlpha()) {
            v.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            v.setAlpha(1f);
        }
    }

    /**
     * 变换页面
     */
    protected abstract void applyTransform(View page, float position);

    /**
     * 附加效果
     */
    protected void applyExtraTransform(View page, float position){
    }
}
