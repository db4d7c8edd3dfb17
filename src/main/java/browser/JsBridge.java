/*
 * Holds the activity for the object that the page's scripts see as "android".
 */
package browser;

import android.app.Activity;

/**
 * The page's "android" interface object; it offers the page no methods.
 */
public class JsBridge {
    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }
}
