/*
 * A single static helper that forwards straight to View.bringToFront and adds nothing of its own.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.view.View;

public class ViewUtils {
    /**
     * Draws the view above its siblings; in a LinearLayout it also moves to the end of the row.
     */
    public static void bringToFront(View view) {
        view.bringToFront();
    }
}
