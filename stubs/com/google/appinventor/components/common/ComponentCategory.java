// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
