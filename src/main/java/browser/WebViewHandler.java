/*
 * Web-side callbacks for a page or child window. Page start and finish toggle the shared progress
 * bar, whose value WebChromeHandler sets, and forward to WebCallback with false and then true.
 * Link loads are split by scheme.
 */
package browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.velrivio.baseapp.web.WebCallback;

/**
 * Shows the progress bar while a page loads and reports each page's start and finish. http and
 * https links stay in the view; other schemes go to the app that handles them.
 */
public class WebViewHandler extends WebViewClient {
    private final Activity activity;
    private final ProgressBar progressBar;
    private final WebCallback callback;
    private final boolean childWindow;

    public WebViewHandler(Activity activity, ProgressBar progressBar, WebCallback callback, boolean childWindow) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.callback = callback;
        this.childWindow = childWindow;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Only visibility is handled here; the progress value comes from
        // WebChromeHandler.onProgressChanged on the same bar.
        progressBar.setVisibility(View.VISIBLE);
        callback.onPageLoaded(false, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        callback.onPageLoaded(true, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Returning false lets the WebView load the link itself. Anything else, for example a
        // mailto: link, is offered to other apps through ACTION_VIEW.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
        }
        // True is returned even when no app could open the link, so the view never tries to load a
        // non-web scheme itself; such a link simply does nothing.
        return true;
    }
}
