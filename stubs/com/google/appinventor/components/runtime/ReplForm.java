// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.runtime;

/** The Companion's screen, on which apps are tried out live. */
public class ReplForm extends Form {
}
