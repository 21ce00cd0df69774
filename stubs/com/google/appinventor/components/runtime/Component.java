// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.runtime;

public interface Component {
    int LENGTH_PREFERRED = -1;
    int LENGTH_FILL_PARENT = -2;
    int ALIGNMENT_CENTER = 1;
    int COLOR_WHITE = 0xFFFFFFFF;

    /** The screen whose blocks receive this component's events. */
    Form getDispatchDelegate();
}
