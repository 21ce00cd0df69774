// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.common;

import android.text.Html;

public final class HtmlEntities {
    private HtmlEntities() {
    }

    // Decodes entities such as "&#xf015;" or "&amp;" with Android's own Html.
    public static String decodeHtmlText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
