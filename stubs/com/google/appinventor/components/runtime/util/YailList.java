// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.runtime.util;

import java.util.Arrays;
import java.util.List;

/** A list as the blocks hand it over; indexes here are 0-based. */
public class YailList {
    private final List<Object> items;

    private YailList(List<Object> items) {
        this.items = items;
    }

    public static YailList makeList(Object... items) {
        return new YailList(Arrays.asList(items));
    }

    public int size() {
        return items.size();
    }

    public Object getObject(int index) {
        return items.get(index);
    }

    public String[] toStringArray() {
        String[] strings = new String[items.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(items.get(i));
        }
        return strings;
    }
}
