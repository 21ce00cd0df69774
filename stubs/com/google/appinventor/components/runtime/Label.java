// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Label extends AndroidViewComponent {
    private final TextView view;

    public Label(ComponentContainer container) {
        super(container);
        view = new TextView(container.$context());
        container.$add(this);
    }

    @Override
    public View getView() {
        return view;
    }

    public void Text(String text) {
        view.setText(text);
    }

    public void TextColor(int argb) {
        view.setTextColor(argb);
    }

    /** In sp. */
    public void FontSize(float size) {
        view.setTextSize(size);
    }

    public void TextAlignment(int alignment) {
        // Every alignment but center gives start here, unlike App Inventor, which can also align
        // to the opposite edge.
        view.setGravity(alignment == ALIGNMENT_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }

    public void BackgroundColor(int argb) {
        view.setBackgroundColor(argb);
    }
}
