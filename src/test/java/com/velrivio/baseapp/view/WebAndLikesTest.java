/*
 * Exercises the in-app browser and the likes store. It covers WebActivity's navigation buttons,
 * back-key order, bookmarking, sharing, file choosing and downloads, plus LikeActivity's list,
 * LinkChecker's storage rules and LinkPreview's meta-tag parsing. Robolectric's WebView does not
 * render, so load() pushes a history entry and fires the client's page callbacks. Button icons and
 * bookmark data change only after those callbacks. The stub server serves the pages and items
 * whose titles and images the tests expect.
 */
package com.velrivio.baseapp.view;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrivio.baseapp.server.DBResult;
import com.velrivio.baseapp.server.FCMResult;

import app.linkpreview.LinkPreview;
import data.LinkChecker;
import res.DrawableIds;
import res.ViewIds;
import server.Host;
import server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAndLikesTest {
    private static final String PAGE1 = "https://news.example/news/1.html", PAGE3 = "https://news.example/news/3.html";
    /**
     * The title the stub serves for PAGE1.
     */
    private static final String TITLE1 = "City opens its largest off-leash dog park";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.boot();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private WebActivity openWeb(String url) {
        // "detail" marks an article opened from a list. With no "data" extra, closing starts no
        // other screen, as the back test shows at its end.
        return Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("weburl", url).putExtra("detail", true)).setup().get();
    }

    /** Plays the renderer: the page navigates to url and loads it. */
    private static void load(WebView view, String url) {
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void back(Activity activity) {
        // Sends the back key through onKeyDown, the path WebActivity handles, rather than calling
        // onBackPressed.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // Activity starts may come from background work, so this polls the application shadow
        // until one appears. The array lets the lambda hand the intent out.
        Host.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void webPageLoadsWalksHistoryAndClosesToMain() {
        // The "data" extra carries an FCMResult, which the activity must pass on to MainActivity
        // when the user backs out of the first page.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("weburl", PAGE1).putExtra("data", new FCMResult())).setup().get();
        WebView view = web.findViewById(ViewIds.webView);
        ShadowWebView page = shadowOf(view);
        assertEquals(PAGE1, page.getLastLoadedUrl());
        WebViewClient client = page.getWebViewClient();
        // Icons follow the history only after onPageFinished. One entry leaves back off, and a
        // second entry turns back on with forward off.
        page.pushEntryToHistory(PAGE1);
        client.onPageStarted(view, PAGE1, null);
        assertEquals(View.VISIBLE, web.findViewById(ViewIds.progressBar).getVisibility());
        client.onPageFinished(view, PAGE1);
        assertEquals(View.GONE, web.findViewById(ViewIds.progressBar).getVisibility());
        assertEquals(DrawableIds.backOff, image(web, ViewIds.backButton));
        load(view, PAGE3);
        assertEquals(DrawableIds.backOn, image(web, ViewIds.backButton));
        assertEquals(DrawableIds.forwardOff, image(web, ViewIds.forwardButton));

        // Back steps one entry into history, and after PAGE1 finishes back is off and forward on.
        // Home returns to the URL the activity opened with. Reload calls WebView.reload once.
        back(web);
        assertEquals(PAGE1, view.getUrl());
        client.onPageFinished(view, PAGE1);
        assertEquals(DrawableIds.backOff, image(web, ViewIds.backButton));
        assertEquals(DrawableIds.forwardOn, image(web, ViewIds.forwardButton));
        web.findViewById(ViewIds.forwardButton).performClick();
        assertEquals(PAGE3, view.getUrl());
        web.findViewById(ViewIds.homeButton).performClick();
        assertEquals(PAGE1, view.getUrl());
        web.findViewById(ViewIds.reloadButton).performClick();
        assertEquals(1, page.getReloadInvocations());
        assertFalse(web.isFinishing());
        // With no history left, back finishes and starts MainActivity carrying the FCMResult.
        back(web);
        assertTrue(web.isFinishing());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getSerializableExtra("data") instanceof FCMResult);

        // A view intent with a weburl query parameter loads that URL. A later intent with a
        // "weburl" extra reloads the same activity.
        ActivityController<WebActivity> viewed = Robolectric.buildActivity(WebActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dognews://web?weburl=" + Uri.encode(PAGE3)))).setup();
        assertEquals(PAGE3, shadowOf((WebView) viewed.get().findViewById(ViewIds.webView)).getLastLoadedUrl());
        viewed.newIntent(new Intent().putExtra("weburl", PAGE1));
        assertEquals(PAGE1, shadowOf((WebView) viewed.get().findViewById(ViewIds.webView)).getLastLoadedUrl());
    }

    @Test
    public void bookmarkAddsTheLoadedPageToLikesAndRemovesIt() {
        WebActivity web = openWeb(PAGE1);
        web.findViewById(ViewIds.bookmarkButton).performClick();
        // Before any page finishes, bookmark only toasts. After load it saves the page's preview
        // title and image with its link and a yyyy.MM.dd HH:mm date, and the icon turns on once
        // saving completes.
        assertEquals("Now Loading...", ShadowToast.getTextOfLatestToast());
        load(web.findViewById(ViewIds.webView), PAGE1);
        web.findViewById(ViewIds.bookmarkButton).performClick();
        Host.waitFor(() -> image(web, ViewIds.bookmarkButton) == DrawableIds.bookmarkOn);
        LinkChecker store = new LinkChecker(app);
        DBResult like = store.getLikes().get(0);
        assertEquals(TITLE1, like.getTitle());
        assertEquals(PAGE1, like.getLink());
        assertEquals("https://news.example/img/1.jpg", like.getImage());
        assertTrue(like.getDate().matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class).setup().get();
        Host.waitFor(() -> ((RecyclerView) likes.findViewById(ViewIds.recyclerView)).getChildCount() == 1);
        assertEquals(TITLE1, ((TextView) likes.findViewById(ViewIds.title)).getText().toString());

        // A second click removes the like and turns the icon off.
        web.findViewById(ViewIds.bookmarkButton).performClick();
        Host.waitFor(() -> image(web, ViewIds.bookmarkButton) == DrawableIds.bookmarkOff);
        assertTrue(store.getLikes().isEmpty());
    }

    @Test
    public void shareSendsTitleAndLinkThroughTheChooser() {
        WebActivity web = openWeb(PAGE1);
        load(web.findViewById(ViewIds.webView), PAGE1);
        // Share starts a chooser wrapping a send intent with a bracketed app label, the page title
        // and the URL on separate lines.
        web.findViewById(ViewIds.shareButton).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[Dog News]\n" + TITLE1 + "\n" + PAGE1, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likesListShowsTogglesInPlaceAndOpensTheLink() throws Exception {
        // A real image file is written into the cache from the default_image resource, so the
        // row's thumbnail can be decoded from a local path.
        File picture = new File(app.getCacheDir(), "1.png");
        try (InputStream in = app.getResources().openRawResource(DrawableIds.default_image)) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        LinkChecker store = new LinkChecker(app);
        store.addLike(TITLE1, PAGE1, picture.getPath(), "2026.01.02 03:04");
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class).setup().get();
        RecyclerView list = likes.findViewById(ViewIds.recyclerView);
        Host.waitFor(() -> list.getChildCount() == 1 && ((ImageView) likes.findViewById(ViewIds.thumbnail)).getDrawable() != null);
        assertEquals(TITLE1, ((TextView) likes.findViewById(ViewIds.title)).getText().toString());
        assertEquals("2026.01.02 03:04", ((TextView) likes.findViewById(ViewIds.cardDate)).getText().toString());
        assertEquals(DrawableIds.iconOn, image(likes, ViewIds.stateIcon));

        // The state icon flips the stored status between "1" and "" while the row stays in the
        // list.
        likes.findViewById(ViewIds.stateIcon).performClick();
        Host.waitFor(() -> image(likes, ViewIds.stateIcon) == DrawableIds.iconOff);
        assertEquals("", store.getLikeStatus(PAGE1));
        assertEquals(1, list.getChildCount());
        likes.findViewById(ViewIds.stateIcon).performClick();
        Host.waitFor(() -> image(likes, ViewIds.stateIcon) == DrawableIds.iconOn);
        assertEquals("1", store.getLikeStatus(PAGE1));

        // Tapping the row opens WebActivity in detail mode on the liked link.
        list.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(PAGE1, open.getStringExtra("weburl"));
        assertTrue(open.getBooleanExtra("detail", false));
    }

    @Test
    public void backHidesVideoThenChildWindowThenHistoryAndChooserAnswersPage() {
        WebActivity web = openWeb(PAGE1);
        WebView view = web.findViewById(ViewIds.webView);
        load(view, PAGE1);
        load(view, PAGE3);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        boolean[] hidden = {false};
        // A custom view shows in videoContainer. Back first hides it through its callback and
        // leaves the page where it was.
        chrome.onShowCustomView(new View(web), () -> hidden[0] = true);
        assertEquals(View.VISIBLE, web.findViewById(ViewIds.videoContainer).getVisibility());
        back(web);
        assertTrue(hidden[0]);
        assertEquals(View.GONE, web.findViewById(ViewIds.videoContainer).getVisibility());
        assertEquals(PAGE3, view.getUrl());

        WebView.WebViewTransport transport = view.new WebViewTransport();
        // onCreateWindow fills the transport with a child WebView under the page's parent. Back
        // then walks the child's history, and at its start runs window.close in the child.
        // onCloseWindow then detaches the child.
        chrome.onCreateWindow(view, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView child = transport.getWebView();
        assertSame(view.getParent(), child.getParent());
        shadowOf(child).pushEntryToHistory("https://news.example/news/6.html");
        shadowOf(child).pushEntryToHistory("https://news.example/news/7.html");
        back(web);
        assertEquals("https://news.example/news/6.html", child.getUrl());
        back(web);
        assertEquals("javascript:window.close();", shadowOf(child).getLastEvaluatedJavascript());
        shadowOf(child).getWebChromeClient().onCloseWindow(child);
        assertNull(child.getParent());

        List<Uri[]> chosen = new ArrayList<>();
        ValueCallback<Uri[]> page = chosen::add;
        // Each file chooser starts an activity for result with request code 1. An OK result
        // delivers the picked URI as an array and a cancel delivers null, one callback per
        // chooser.
        chrome.onShowFileChooser(view, page, null);
        Intent picker = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(1, shadowOf(web).getNextStartedActivityForResult().requestCode);
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/dog.jpg")));
        chrome.onShowFileChooser(view, page, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, chosen.size());
        assertArrayEquals(new Uri[]{Uri.parse("content://files/dog.jpg")}, chosen.get(0));
        assertNull(chosen.get(1));
        // Cleared so the final check sees only what finishing starts.
        shadowOf(app).clearNextStartedActivities();
        // Back now walks the main history to PAGE1. A custom view shown there is hidden before the
        // activity finishes. With no "data" extra, finishing starts nothing.
        back(web);
        assertEquals(PAGE1, view.getUrl());
        boolean[] onStartPage = {false};
        chrome.onShowCustomView(new View(web), () -> onStartPage[0] = true);
        back(web);
        assertTrue(onStartPage[0]);
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void downloadGoesToDownloadManagerWithItsFileName() {
        WebActivity web = openWeb(PAGE1);
        WebView view = web.findViewById(ViewIds.webView);
        // The file name comes from the content disposition, inline or attachment, or else from the
        // URL's last path segment. Each download is queued with that title and a destination
        // ending in the name, and toasts Download started.
        shadowOf(view).getDownloadListener().onDownloadStart("https://news.example/files/guide.pdf", "Mozilla", "inline; filename=\"guide.pdf\"", "application/pdf", 1024);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("guide.pdf", shadowOf(request).getTitle());
        assertEquals(Uri.parse("https://news.example/files/guide.pdf"), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/guide.pdf"));
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        shadowOf(view).getDownloadListener().onDownloadStart("https://news.example/files/a.pdf", "Mozilla", "attachment; filename=\"walks.pdf\"", "application/pdf", 1024);
        shadowOf(view).getDownloadListener().onDownloadStart("https://news.example/files/map.pdf", "Mozilla", null, "application/pdf", 1024);
        assertEquals("walks.pdf", shadowOf(shadowOf(manager).getRequest(1)).getTitle());
        assertEquals("map.pdf", shadowOf(shadowOf(manager).getRequest(2)).getTitle());
    }

    @Test
    public void likesStoreKeepsOneRowPerLinkLatestFirst() {
        LinkChecker store = new LinkChecker(app);
        // Status is "" for an unknown link and "1" once liked. Adding a link again replaces its
        // row, so PAGE1 appears once with the latest title and image and is listed first as the
        // newest. Removing it leaves PAGE3.
        assertEquals("", store.getLikeStatus(PAGE1));
        store.addLike("old", PAGE1, "a.jpg", "2026.01.01 00:00");
        store.addLike("three", PAGE3, "b.jpg", "2026.01.01 00:01");
        store.addLike("one", PAGE1, "c.jpg", "2026.01.01 00:02");
        assertEquals("1", store.getLikeStatus(PAGE1));
        List<DBResult> likes = store.getLikes();
        assertEquals(2, likes.size());
        assertEquals("one", likes.get(0).getTitle());
        assertEquals("c.jpg", likes.get(0).getImage());
        store.removeLike(PAGE1);
        assertEquals("", store.getLikeStatus(PAGE1));
        assertEquals(PAGE3, store.getLikes().get(0).getLink());
    }

    private String[] preview(String url) {
        // Slots hold title, description and image. The fourth only marks that the callback ran,
        // because the callback may report nulls.
        String[] got = new String[4];
        new LinkPreview(url, (title, desc, image) -> {
            got[0] = title;
            got[1] = desc;
            got[2] = image;
            got[3] = "done";
        });
        Host.waitFor(() -> got[3] != null);
        return got;
    }

    @Test
    public void linkPreviewLastNonEmptyTagWinsAndAbsentOnesDiffer() {
        // PAGE3 yields an empty image string, while a page the server lacks yields null for all
        // three.
        assertArrayEquals(new String[]{"Vets warn of heatstroke as summer arrives", "Walk dogs early or late in the day and always carry water.", "", "done"}, preview(PAGE3));
        JsonObject item = new JsonObject();
        item.addProperty("title", "Park opens");
        // Later non-empty title and description tags override earlier ones. The empty image tag is
        // skipped, so the item's own image remains. The tag that also carries an og:url property
        // does not replace the description.
        item.addProperty("content", "<meta name=\"title\" content=\"Later title\"><meta name=\"image\" content=\"\">"
                + "<meta name=\"description\" content=\"Body text\"><meta property=\"og:url\" name=\"description\" content=\"https://news.example/u\">");
        item.addProperty("image", "https://news.example/img/9.jpg");
        item.addProperty("link", "https://news.example/news/9.html");
        // Appended to the served top list so its link resolves for the preview.
        StubServer.data().getAsJsonObject("news").getAsJsonObject("taiwan").getAsJsonArray("top").add(item);
        assertArrayEquals(new String[]{"Later title", "Body text", "https://news.example/img/9.jpg", "done"}, preview("https://news.example/news/9.html"));
        assertArrayEquals(new String[]{null, null, null, "done"}, preview("https://news.example/news/missing.html"));
    }
}
