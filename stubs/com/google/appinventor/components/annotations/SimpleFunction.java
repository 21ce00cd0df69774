// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SimpleFunction {
}
