/*
 * Hosts an in-app web browser: a WebView with a toolbar of home, back, forward, reload, bookmark
 * and share buttons. onCreate binds the views and reads the push payload and the detail flag from
 * the intent. It then calls setupWebView, which configures the WebView, wires every listener and
 * finally loads the start URL from the intent. A single WebCallback is shared by the web and
 * chrome handlers; each finished load refreshes the navigation and bookmark icons and records the
 * URL and title that the bookmark and share buttons use. Back handling tries fullscreen video,
 * then child windows, then page history before finishing, and finish reopens MainActivity unless
 * detail mode is set.
 */
package com.velrivio.baseapp.view;

import res.AnimRes;
import base.AppActivity;
import res.DrawableIds;
import res.StringRes;
import res.ViewIds;
import res.LayoutIds;

import app.linkpreview.LinkPreview;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import browser.JsBridge;
import browser.WebChromeHandler;
import browser.WebViewHandler;
import browser.WebViewScripts;

import com.velrivio.baseapp.server.FCMResult;
import com.velrivio.baseapp.util.LinkPreviewCallback;
import com.velrivio.baseapp.web.WebCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WebActivity extends AppActivity {
    private WebView webView;
    private FrameLayout videoContainer;
    /**
     * Handlers shared with each WebChromeHandler; the last entry is always treated as the active
     * window by back handling and by file-chooser results, and setupWebView seeds the list with
     * the main handler.
     */
    private ArrayList<WebChromeHandler> chromeClients;
    private WebChromeHandler chromeClient;

    private ProgressBar progressBar;
    private ImageView homeButton, backButton, forwardButton, reloadButton, bookmarkButton, shareButton;
    /**
     * Start page, set only from a "weburl" value in an intent; the home button loads it again and
     * a back press on it closes the activity. It stays null when no intent supplies one.
     */
    private String initialUrl;

    private String linkUrl;
    private String pageTitle;
    private String linkImage;
    /**
     * True only between a finished load report and the next unfinished one from WebCallback; the
     * bookmark button refuses to act while it is false.
     */
    private boolean pageLoaded;

    /**
     * Passed through from the launching intent under "data" and handed back to MainActivity when
     * finish starts it.
     */
    private FCMResult pushData;
    /**
     * Read from the "detail" extra; when true, finish closes the activity without starting
     * MainActivity.
     */
    private boolean detailMode;
    private WebCallback webCallback;

    private void setupWebView() {
        CookieManager.getInstance().flush();

        // Given to both the WebViewHandler and the WebChromeHandler built below, so either can
        // report load state to the toolbar.
        webCallback = new WebCallback() {
            @Override
            public void onPageLoaded(boolean finished, String url) {
                if (finished) {
                    pageLoaded = true;

                    linkUrl = url;
                    pageTitle = webView.getTitle();

                    // Both icons are reset to off first so no state left from the previous page
                    // survives; only the directions the history currently allows are switched back
                    // on.
                    backButton.setImageResource(DrawableIds.backOff);
                    forwardButton.setImageResource(DrawableIds.forwardOff);

                    if (webView.canGoBack()) backButton.setImageResource(DrawableIds.backOn);
                    if (webView.canGoForward()) forwardButton.setImageResource(DrawableIds.forwardOn);

                    // A like status that is empty or "0" counts as not bookmarked; any other
                    // value, for example "1", lights the bookmark icon.
                    String exist = linkChecker.getLikeStatus(linkUrl);
                    if (exist.isEmpty() || exist.equals("0")) {
                        bookmarkButton.setImageResource(DrawableIds.bookmarkOff);
                    } else {
                        bookmarkButton.setImageResource(DrawableIds.bookmarkOn);
                    }
                } else {
                    pageLoaded = false;
                }
            }
        };

        // A cached copy is served whenever one exists, even if stale, and the network is used only
        // on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setEnableSmoothTransition(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Together with the next setting, this lets target-blank links and window.open create
        // child windows; the chrome handler receives chromeClients so back handling can find them.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        chromeClients = new ArrayList<>();

        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());

        // Page scripts see the JsBridge under the global name android.
        webView.addJavascriptInterface(new JsBridge(this), "android");
        webView.setWebViewClient(new WebViewHandler(this, progressBar, webCallback, false));

        chromeClient = new WebChromeHandler(this, progressBar, videoContainer, chromeClients, webCallback);
        webView.setWebChromeClient(chromeClient);

        // Downloads are handed to the system DownloadManager
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimetype);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file");
                    // The file name comes from Content-Disposition or the URL, with the mimetype
                    // choosing the extension; the same name is used as the notification title and
                    // as the file name in the public Downloads folder.
                    String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                    request.setTitle(filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Toast.makeText(getApplicationContext(), getResources().getString(StringRes.downloadStarted), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any failure, from an unparsable URL to a null download service, ends here
                    // with the generic error toast instead of a crash.
                    Toast.makeText(getApplicationContext(), getResources().getString(StringRes.unk_error), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The main handler is added after it is installed, so it is the list's first element;
        // handleBackPress looks for child windows only when the size is not 1.
        chromeClients.add(chromeClient);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs.
                return false;
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(initialUrl);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageLoaded) {
                    // The preview supplies the title and image stored with the bookmark; the like
                    // status is read again inside the callback, so the toggle follows what is
                    // stored at that moment rather than the icon.
                    new LinkPreview(linkUrl, new LinkPreviewCallback() {
                        @Override
                        public void onLinkPreviewLoaded(String title, String desc, String image) {
                            pageTitle = title;
                            linkImage = image;

                            String exist = linkChecker.getLikeStatus(linkUrl);
                            if (exist.isEmpty() || exist.equals("0")) {
                                // The timestamp stored with the bookmark uses the pattern
                                // year.month.day hour:minute in the device locale.
                                String now = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date());
                                linkChecker.addLike(pageTitle, linkUrl, linkImage, now);
                                bookmarkButton.setImageResource(DrawableIds.bookmarkOn);
                            } else {
                                linkChecker.removeLike(linkUrl);
                                bookmarkButton.setImageResource(DrawableIds.bookmarkOff);
                            }
                        }
                    });
                } else {
                    Toast.makeText(WebActivity.this, "Now Loading...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike bookmarking, sharing has no pageLoaded check, so it uses whatever linkUrl
                // the last finished load recorded. The text is the bracketed label, the preview
                // title and the link, each on its own line.
                new LinkPreview(linkUrl, new LinkPreviewCallback() {
                    @Override
                    public void onLinkPreviewLoaded(String title, String desc, String image) {
                        pageTitle = title;
                        linkImage = image;

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "[" + getResources().getString(StringRes.shareLabel) + "]\n" + title + "\n" + linkUrl);
                        intent.setType("text/plain");
                        startActivity(Intent.createChooser(intent, "Select App"));
                    }
                });
            }
        });

        // This instance must exist before onPause and onResume call
        // CookieSyncManager.getInstance(); onCreate runs setupWebView before either, so it does.
        CookieSyncManager.createInstance(this);

        // The start page loads last so every setting, client and listener is in place before the
        // first request.
        loadIntentUrl();
    }

    /**
     * Every path returns false, and onKeyDown hands that value back for the back key. Each case
     * below ends the press, so their order sets the priority.
     */
    private boolean handleBackPress() {
        // In order: close the active handler's fullscreen video; then step back in an open child
        // window or close it; then finish if on the start page; otherwise go back in the main
        // history; otherwise finish.
        try {
            //--------------------------------------------------------------> When fullscreen video background be shown
            if (chromeClients.get(chromeClients.size() - 1).getCustomView() != null)
                if (chromeClients.get(chromeClients.size() - 1).getCustomView().isShown())
                    {chromeClients.get(chromeClients.size() - 1).onHideCustomView(); return false;}

            //--------------------------------------------------------------> When a child window opened by target_blank or javascript is active
            if (chromeClients.size() != 1)
                if (chromeClients.get(chromeClients.size() - 1).getChildWindowOpen() != null)
                    if (chromeClients.get(chromeClients.size() - 1).getChildWindowOpen()) {
                        // This is reached only with more than one handler and the active one's
                        // child-window flag true; the press is consumed even when the child
                        // WebView is null.
                        if (chromeClients.get(chromeClients.size() - 1).getChildWebView() != null) {
                            //--------------------------------------------------------------> When child page have webview history
                            if (chromeClients.get(chromeClients.size() - 1).getChildWebView().canGoBack()) {
                                chromeClients.get(chromeClients.size() - 1).getChildWebView().goBack();
                            }
                            //--------------------------------------------------------------> When child page not have webview history
                            else {
                                // The flag is cleared before the close script runs, so the next
                                // back press skips child handling even if the script result never
                                // arrives; emptyCallback discards that result.
                                chromeClients.get(chromeClients.size() - 1).setChildWindowOpen(false);
                                //--------------------------------------------------------------> Script execute
                                WebViewScripts.execute(chromeClients.get(chromeClients.size() - 1).getChildWebView(), "javascript:window.close();", emptyCallback);
                            }
                        }

                        return false;
                    }

            //--------------------------------------------------------------> Back on the start page closes the activity
            if (initialUrl.equals(webView.getUrl()))
                {finish(); return false;}

            //--------------------------------------------------------------> When normal webview history
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            }

            // With no history left the activity closes, and finish may start MainActivity.
            finish();
            return false;
        } catch (Exception e) {
            // Any exception ends in finish, including the one thrown when initialUrl is still null
            // at the start-page check.
            finish();
        }

        return false;
    }

    /**
     * A data Uri wins, and only its weburl query parameter is read; otherwise the weburl extra is
     * used. Missing extras throw inside the inner try, which leaves url null, so nothing loads and
     * initialUrl is unchanged.
     */
    private void loadIntentUrl() {
        try {
            if (getIntent() == null) return;

            String url = null;
            Uri uri = getIntent().getData();

            try {
                if (uri != null) {
                    url = uri.getQueryParameter("weburl");
                } else {
                    url = getIntent().getExtras().getString("weburl");
                }
            } catch (Exception e) {
            }

            if (url != null) {
                initialUrl = url;
                webView.loadUrl(initialUrl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every exit path comes here, so unless detailMode is set the main screen is started with
     * pushData under "data", which may be null.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(AnimRes.enter, AnimRes.exit);

        if (detailMode == false) {
            Intent intent = new Intent(this, MainActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", pushData);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 1 answers the active handler's pending file chooser. An intent with a data
        // string gives that Uri; no data falls back to the handler's cameraPhotoPath. Cancelling,
        // or having no path, delivers null.
        if (requestCode == 1) {
            if (chromeClients.size() > 0) {
                if (chromeClients.get(chromeClients.size() - 1).filePathCallback != null) {
                    Uri[] results = null;

                    if (resultCode == RESULT_OK) {
                        if (intent == null || intent.getDataString() == null) {
                            if (chromeClients.get(chromeClients.size() - 1).cameraPhotoPath != null) {
                                results = new Uri[]{Uri.parse(chromeClients.get(chromeClients.size() - 1).cameraPhotoPath)};
                            }
                        } else {
                            String dataString = intent.getDataString();
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                    chromeClients.get(chromeClients.size() - 1).filePathCallback.onReceiveValue(results);
                    // Cleared after the single delivery, so a repeated result for code 1 is
                    // ignored until a new callback is set.
                    chromeClients.get(chromeClients.size() - 1).filePathCallback = null;
                }
            }
        }

        // Request code 24 with RESULT_OK loads the returned intent's "url" extra in the main
        // WebView.
        if (requestCode == 24) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    if (intent.getExtras() != null) {
                        webView.loadUrl(intent.getExtras().getString("url"));
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(AnimRes.enter, AnimRes.exit);
        setContentView(LayoutIds.activityWeb);

        homeButton = findViewById(ViewIds.homeButton);
        backButton = findViewById(ViewIds.backButton);
        forwardButton = findViewById(ViewIds.forwardButton);
        reloadButton = findViewById(ViewIds.reloadButton);
        bookmarkButton = findViewById(ViewIds.bookmarkButton);
        shareButton = findViewById(ViewIds.shareButton);

        webView = findViewById(ViewIds.webView);
        videoContainer = findViewById(ViewIds.videoContainer);
        progressBar = findViewById(ViewIds.progressBar);
        progressBar.setProgressDrawable(getResources().getDrawable(DrawableIds.progressBarDrawable));

        try {
            // With no extras, getExtras() returns null, the cast line throws, and pushData keeps
            // the fresh FCMResult; with extras but no "data" entry, pushData becomes null.
            pushData = new FCMResult();
            pushData = (FCMResult) getIntent().getExtras().getSerializable("data");
        } catch (Exception e) {
        }
        Bundle extras = getIntent().getExtras();
        // The null check is repeated because the try above does not stop execution when the extras
        // are missing.
        detailMode = extras != null && extras.getBoolean("detail", false);

        setupWebView();

        // On API 33 and later the back gesture reaches handleBackPress through this dispatcher
        // callback; earlier versions reach it through onKeyDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
            @Override public void onBackInvoked() { handleBackPress(); }
        });
    }

    @Override
    public void onDestroy() {
        // The decor view is emptied before the WebView is destroyed, and exceptions are swallowed
        // here so super.onDestroy still runs.
        try {
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            webView.destroy();
            webView = null;
        } catch (Exception e) {
        }

        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        return handleBackPress();
    }

    /**
     * Same lookup as loadIntentUrl, but it reads the delivered intent rather than getIntent(). A
     * new weburl also replaces initialUrl, moving the home target and the start page that closes
     * the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) return;

        try {
            String url = null;
            Uri uri = intent.getData();

            try {
                if (uri != null) {
                    url = uri.getQueryParameter("weburl");
                } else {
                    url = intent.getExtras().getString("weburl");
                }
            } catch (Exception e) {
            }

            if (url != null) {
                initialUrl = url;
                webView.loadUrl(initialUrl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through finish, so the same MainActivity relaunch rule
        // applies.
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The WebView and cookie sync are paused together; onResume restarts both, relying on the
        // instance created in setupWebView.
        webView.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();

        webView.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * A no-op receiver for the window.close script result. Being a field initialiser, it exists
     * before any back press can use it.
     */
    private ValueCallback<String> emptyCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
        }
    };
}
