/*
 * createIndicators puts a fresh full-width, centre-gravity LinearLayout into the arrangement's
 * view and fills it with count plain Views, kept in dots in row order. All styling lives in the
 * fields: each setter overwrites one and calls refresh, which rebuilds every dot's layout params
 * and background from them, so the last value set wins whatever the order. While dots is empty,
 * refresh loops over nothing, and that is what lets the setters run first.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.HVArrangement;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one round dot a page in a centred row. The dot of the selected page takes the colour;
 * the others take it faded. Sizes are in dp, and may be set before any dot exists.
 */
public class IndicatorHelper {
    private static final int DEFAULT_WIDTH = 8;
    private LinearLayout row;
    private List<View> dots = new ArrayList<>();
    private int color = 0;
    private int selected = 0;
    private int margin = 5;
    /**
     * -1 means no width chosen yet; refresh uses DEFAULT_WIDTH for this and for any other value of
     * 0 or below.
     */
    private int indicatorWidth = -1;

    /**
     * Replaces any earlier row with count dots in the arrangement.
     */
    public void createIndicators(HVArrangement hva, int count, int width) {
        // The width argument overrides any earlier setIndicatorWidth.
        indicatorWidth = width;
        // A second call detaches the earlier row from its parent, so only one row of dots is ever
        // attached at a time.
        if (row != null) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        row = new LinearLayout(hva.getView().getContext());
        row.setGravity(Gravity.CENTER);
        ((ViewGroup) hva.getView()).addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The old dots belonged to the detached row, so the list starts over; a count of 0 or less
        // leaves an empty row.
        dots.clear();
        for (int i = 0; i < count; i++) {
            View dot = new View(row.getContext());
            row.addView(dot);
            dots.add(dot);
        }
        refresh();
    }

    public void setColor(int clr) {
        color = clr;
        refresh();
    }

    /**
     * idx is 0-based.
     */
    public void setSelected(int idx) {
        // No range check: an index outside 0 to count-1 matches no dot, so every dot takes the
        // faded colour.
        selected = idx;
        refresh();
    }

    public void setMargin(int val) {
        margin = val;
        refresh();
    }

    public void setIndicatorWidth(int val) {
        indicatorWidth = val;
        refresh();
    }

    private void refresh() {
        // The faded colour keeps a third of the alpha, e.g. 0xFF000000 gives 0x55000000.
        int faded = Color.argb(Color.alpha(color) / 3, Color.red(color), Color.green(color), Color.blue(color));
        for (int i = 0; i < dots.size(); i++) {
            View dot = dots.get(i);
            float density = dot.getResources().getDisplayMetrics().density;
            // For example, width 12 at density 2 gives a 24 px square. The cast drops any
            // fraction.
            int size = (int) ((indicatorWidth > 0 ? indicatorWidth : DEFAULT_WIDTH) * density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The margin is in dp and goes on all four sides, so the default 5 at density 2 gives
            // 10 px, and neighbouring dots sit 20 px apart.
            int px = (int) (margin * density);
            lp.setMargins(px, px, px, px);
            dot.setLayoutParams(lp);
            dot.setBackgroundDrawable(TabManager.createBackground(i == selected ? color : faded, true, 0));
        }
    }
}
