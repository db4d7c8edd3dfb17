/*
 * Chrome-side callbacks for the page and for any child windows it opens. onCreateWindow builds a
 * child WebView over the opener, gives it a new handler of this class that shares the same
 * progress bar, video container, callback and chromeClients list, and registers that handler. The
 * child's own onCloseWindow later detaches it and drops it from the list. Full-screen video is
 * kept in customView until onHideCustomView. A file chooser holds its pending callback in
 * filePathCallback until the activity answers it.
 */
package browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.velrivio.baseapp.web.WebCallback;

import java.util.ArrayList;

/**
 * Progress, full-screen video in videoContainer, child windows (target=_blank, window.open) as a
 * WebView over the page, and the file chooser. Each child window gets a handler of its own, added
 * to chromeClients, whose getChildWebView() is that window.
 */
public class WebChromeHandler extends WebChromeClient {
    private final Activity activity;
    private final ProgressBar progressBar;
    private final FrameLayout videoContainer;
    /**
     * Owned by the caller and shared by every handler. Child handlers add themselves when their
     * window opens and remove themselves when it closes, so the list holds exactly the open child
     * windows.
     */
    private final ArrayList<WebChromeHandler> chromeClients;
    private final WebCallback callback;

    private View customView;
    private CustomViewCallback customViewCallback;
    private WebView childWebView;
    /**
     * Boxed on purpose: it stays null on a handler that was never a child window, is true while a
     * child window is open, and becomes false once it closes.
     */
    private Boolean childWindowOpen;

    /**
     * Set while the page's file chooser is open; WebActivity answers it for request code 1.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Stays null: no camera capture is offered.
     */
    public String cameraPhotoPath;

    public WebChromeHandler(Activity activity, ProgressBar progressBar, FrameLayout videoContainer, ArrayList<WebChromeHandler> chromeClients, WebCallback callback) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.videoContainer = videoContainer;
        this.chromeClients = chromeClients;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Keeping the view lets onHideCustomView remove exactly this view, and lets getCustomView
        // tell the activity whether full-screen video is showing.
        customView = view;
        customViewCallback = callback;
        videoContainer.addView(view);
        videoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // A hide without a matching show returns here, before customViewCallback, which would
        // still be null, is used.
        if (customView == null) return;
        videoContainer.removeView(customView);
        videoContainer.setVisibility(View.GONE);
        // Telling the WebView that the view is gone lets the page leave full-screen.
        customViewCallback.onCustomViewHidden();
        customView = null;
    }

    public View getCustomView() {
        return customView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The child gets the same script and window settings as the page, so it can open windows
        // of its own. Its WebViewHandler is marked as a child window.
        WebView child = new WebView(activity);
        child.getSettings().setJavaScriptEnabled(true);
        child.getSettings().setSupportMultipleWindows(true);
        child.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        child.setWebViewClient(new WebViewHandler(activity, progressBar, callback, true));
        WebChromeHandler childClient = new WebChromeHandler(activity, progressBar, videoContainer, chromeClients, callback);
        childClient.childWebView = child;
        childClient.childWindowOpen = true;
        child.setWebChromeClient(childClient);
        chromeClients.add(childClient);
        ((ViewGroup) view.getParent()).addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Passing the child back through the transport and sending the message is what makes the
        // WebView load the new window into it. Returning true reports that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(child);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        ((ViewGroup) window.getParent()).removeView(window);
        childWindowOpen = false;
        chromeClients.remove(this);
        window.destroy();
    }

    public Boolean getChildWindowOpen() {
        return childWindowOpen;
    }

    public void setChildWindowOpen(boolean childWindowOpen) {
        this.childWindowOpen = childWindowOpen;
    }

    public WebView getChildWebView() {
        return childWebView;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The WebView expects every chooser callback to be answered, so a still-pending one is
        // cancelled with null before the new one is stored.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
        } catch (ActivityNotFoundException e) {
            // When no app can pick a file, the callback is dropped and false tells the WebView
            // that the chooser was not handled, so it must not be answered later.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }
}
