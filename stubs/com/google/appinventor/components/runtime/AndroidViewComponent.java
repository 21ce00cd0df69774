// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A component with a view, which its constructor adds to its container at its preferred size. */
public abstract class AndroidViewComponent implements Component {
    protected final ComponentContainer container;

    protected AndroidViewComponent(ComponentContainer container) {
        this.container = container;
    }

    public abstract View getView();

    /** -1 is the preferred width, -2 fills the parent, and a positive value is in dp. */
    public void Width(int width) {
        setLength(width, true);
    }

    public void Height(int height) {
        setLength(height, false);
    }

    public void WidthPercent(int percent) {
        ViewGroup.LayoutParams lp = getView().getLayoutParams();
        lp.width = getView().getResources().getDisplayMetrics().widthPixels * percent / 100;
        getView().setLayoutParams(lp);
    }

    /** The laid-out width in dp. */
    public int Width() {
        return Math.round(getView().getWidth() / getView().getResources().getDisplayMetrics().density);
    }

    @Override
    public Form getDispatchDelegate() {
        return container.$form();
    }

    private void setLength(int length, boolean width) {
        int pixels = length == LENGTH_PREFERRED ? ViewGroup.LayoutParams.WRAP_CONTENT
                : length == LENGTH_FILL_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (length * getView().getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams lp = getView().getLayoutParams();
        // Along a row or a column, filling the parent shares out the space that is left.
        if (lp instanceof LinearLayout.LayoutParams && getView().getParent() instanceof LinearLayout
                && (((LinearLayout) getView().getParent()).getOrientation() == LinearLayout.HORIZONTAL) == width) {
            boolean fill = pixels == ViewGroup.LayoutParams.MATCH_PARENT;
            ((LinearLayout.LayoutParams) lp).weight = fill ? 1 : 0;
            if (fill) pixels = 0;
        }
        if (width) lp.width = pixels;
        else lp.height = pixels;
        getView().setLayoutParams(lp);
    }
}
