// Stand-in for the App Inventor component runtime, which loads this extension and is not served
// here: only what the extension calls.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** Hands the event to the component's screen; true when its blocks handle it. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        return component.getDispatchDelegate().dispatchEvent(component, eventName, args);
    }
}
