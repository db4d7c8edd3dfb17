/*
 * Runs a script in a WebView's page. It must be called on the view's UI thread, and the callback
 * receives the result JSON-encoded.
 */
package browser;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public abstract class WebViewScripts {

    /**
     * Runs the script in the view's current page; the callback gets its result.
     */
    public static void execute(WebView webView, String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }
}
