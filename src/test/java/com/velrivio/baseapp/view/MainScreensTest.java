/*
 * Drives the main screen, keyword list, article screen, options menu and exit dialog under
 * Robolectric against a stub server, and checks what each screen shows and which activity each tap
 * starts. Every test boots a fresh host and server. Most tests reach the main screen through the
 * real startup chain. mainWith instead hands MainActivity a hand-built payload so tab and chip
 * layout can be tested alone. Helpers lay out list pages at phone width, find pages by their
 * position argument and read started intents from the application shadow. TimeFormat's
 * relative-time and new-badge rules are checked directly at the end.
 */
package com.velrivio.baseapp.view;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.velrivio.baseapp.server.FCMResult;
import com.velrivio.baseapp.server.WebListResult;

import com.google.android.gms.ads.AdView;
import base.AppConfig;
import app.linkpreview.TimeFormat;
import res.ColorIds;
import res.DrawableIds;
import res.StringRes;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Robolectric's application. Its shadow records every started activity, which next() reads one
     * at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The host is booted before the stub server starts. The notification permission is granted
        // before any activity runs.
        Host.boot();
        StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // JUnit runs this after failed tests too, so the server never stays up into the next test.
        StubServer.stop();
    }

    /**
     * Returns the live JsonObject the stub serves as this app's settings. Properties added here
     * before openMain reach the app when it fetches its settings.
     */
    private JsonObject settings() {
        return StubServer.data().getAsJsonObject("apps").getAsJsonObject("com.fastnews.taiwan");
    }

    /** The main screen as the startup opens it with the server's data. */
    private MainActivity openMain() {
        // Each startup activity must start the next. startNext takes over that started activity,
        // so the chain fails if any step stops launching its successor.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Host.startNext(TedPermissionActivity.class);
        Host.startNext(AdActivity.class);
        return Host.startNext(MainActivity.class);
    }

    /** The rows of a list once it has them, laid out on a phone-sized screen. */
    private static List<View> rows(RecyclerView list) {
        // Items arrive asynchronously, so this waits until the adapter exists and holds at least
        // one item before laying out.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measures exactly 720 wide and at most 4000 tall, so every row of these short lists
        // becomes a child. Rows past that height would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static RecyclerView page(MainActivity main, int position) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Main-screen pages are fragments whose arguments carry their tab position, and each
            // fragment's root view is the page's RecyclerView. A position with no created fragment
            // ends in the AssertionError.
            if (f.requireArguments().getInt("position") == position) return (RecyclerView) f.requireView();
        }
        throw new AssertionError("no page " + position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tabsListTheirSubcatsAndOpenTappedItems() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(ViewIds.tabLayout);
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());
        assertEquals("Pets", tabs.getTabAt(1).getText());

        // Page 0 must show three rows. The first is dated five minutes ago in relative form, the
        // second carries the new badge and the third does not. Tapping the second opens
        // ReadActivity with the item serialized under "data".
        List<View> news = rows(page(main, 0));
        assertEquals(3, news.size());
        assertEquals("5 " + app.getString(StringRes.time_minutes_ago), text(news.get(0), ViewIds.newsDate));
        assertEquals(View.VISIBLE, news.get(1).findViewById(ViewIds.newBadge).getVisibility());
        assertEquals(View.GONE, news.get(2).findViewById(ViewIds.newBadge).getVisibility());
        news.get(1).performClick();
        Intent read = next();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertTrue(((WebListResult.listdata) read.getSerializableExtra("data")).getTitle().startsWith("Vets warn"));

        // Page 2 uses a card layout. Its second row must have a fixed dark background, no
        // thumbnail and an absolute date.
        List<View> hot = rows(page(main, 2));
        assertEquals(4, hot.size());
        View dark = hot.get(1);
        assertEquals(0xFF22202F, ((ColorDrawable) dark.findViewById(ViewIds.cardContainer).getBackground()).getColor());
        assertEquals(View.GONE, dark.findViewById(ViewIds.thumbnail).getVisibility());
        // The card date uses the default time zone in yyyy.MM.dd HH:mm form for an item 80 minutes
        // old. It is computed at run time so the minute matches the card.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(System.currentTimeMillis() - 80 * 60000L)), text(dark, ViewIds.cardDate));
        dark.performClick();
        Intent web = next();
        // Tapping a card opens WebActivity rather than ReadActivity, with the item's link in
        // "weburl" and "detail" set to true.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/news/26.html", web.getStringExtra("weburl"));
        assertTrue(web.getBooleanExtra("detail", false));
    }

    /**
     * Builds the FCMResult payload through Gson from "mainmenu" and "keyword" arrays and passes it
     * as the "data" extra, so MainActivity starts without the splash or the server. Menu entries
     * point at subcat "top" and keywords at "puppy".
     */
    private MainActivity mainWith(int menus, int keywords) {
        JsonObject data = new JsonObject();
        JsonArray menu = new JsonArray(), keyword = new JsonArray();
        for (int i = 0; i < menus; i++) menu.add(entry("Tab" + i, "top"));
        for (int i = 0; i < keywords; i++) keyword.add(entry("Key" + i, "puppy"));
        data.add("mainmenu", menu);
        data.add("keyword", keyword);
        Intent intent = new Intent(app, MainActivity.class).putExtra("data", new Gson().fromJson(data, FCMResult.class));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static JsonObject entry(String name, String subcat) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("subcat", subcat);
        return o;
    }

    @Test
    public void fourTabsFillTheWidthAndFiveScroll() {
        // The tab mode switches at five tabs: four tabs are fixed to fill the width, while five
        // scroll.
        assertEquals(TabLayout.MODE_FIXED, ((TabLayout) mainWith(4, 0).findViewById(ViewIds.tabLayout)).getTabMode());
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) mainWith(5, 0).findViewById(ViewIds.tabLayout)).getTabMode());
    }

    /**
     * Reads the chip's background colour in its default state, which is where the palette colour
     * must appear.
     */
    private int chipColor(ChipGroup chips, int i) {
        return ((Chip) chips.getChildAt(i)).getChipBackgroundColor().getDefaultColor();
    }

    @Test
    public void keywordChipOpensItsListWhichOpensArticles() {
        MainActivity main = openMain();
        ChipGroup chips = main.findViewById(ViewIds.chipGroup);
        // Chips keep the server's order. The second chip must have the second palette colour.
        // Tapping it opens KeywordActivity, whose title repeats the chip's text in the chip's
        // colour.
        assertEquals("Puppies", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals("Grooming", ((Chip) chips.getChildAt(4)).getText().toString());
        assertEquals(app.getColor(ColorIds.color2), chipColor(chips, 1));
        chips.getChildAt(1).performClick();
        KeywordActivity keyword = Host.startNext(KeywordActivity.class);
        TextView title = keyword.findViewById(ViewIds.titleView);
        assertEquals("Training", title.getText().toString());
        assertEquals(app.getColor(ColorIds.color2), title.getCurrentTextColor());
        List<View> items = rows(keyword.findViewById(ViewIds.recyclerView));
        assertEquals(2, items.size());
        // Once rows are present the progress bar must be hidden.
        assertEquals(View.GONE, keyword.findViewById(ViewIds.progressBar).getVisibility());
        items.get(1).performClick();
        assertTrue(((WebListResult.listdata) next().getSerializableExtra("data")).getTitle().startsWith("Teaching a reliable recall"));
    }

    @Test
    public void chipsTakeTheTenColoursInOrderThenRandomOnes() {
        // Twelve keywords: chips 0 to 9 must take color1 to color10 in order, with texts Key0 to
        // Key9. Chips 10 and 11 only need one of those ten colours, because the order past ten is
        // random.
        ChipGroup chips = mainWith(1, 12).findViewById(ViewIds.chipGroup);
        List<Integer> ten = new ArrayList<>();
        int[] ids = {ColorIds.color1, ColorIds.color2, ColorIds.color3, ColorIds.color4, ColorIds.color5, ColorIds.color6, ColorIds.color7, ColorIds.color8, ColorIds.color9, ColorIds.color10};
        for (int i = 0; i < 10; i++) {
            ten.add(app.getColor(ids[i]));
            assertEquals(app.getColor(ids[i]), chipColor(chips, i));
            assertEquals("Key" + i, ((Chip) chips.getChildAt(i)).getText().toString());
        }
        assertTrue(ten.contains(chipColor(chips, 10)));
        assertTrue(ten.contains(chipColor(chips, 11)));
    }

    @Test
    public void keywordListThatFailsToLoadSaysSo() {
        // The server is stopped before the activity is built, so the keyword request fails. The
        // test waits for the progress bar to hide, then expects the load-failed toast. The intent
        // carries a title, a subcat and a colour resource id.
        StubServer.stop();
        Intent intent = new Intent(app, KeywordActivity.class).putExtra("title", "Health").putExtra("subcat", "health").putExtra("color", ColorIds.color3);
        KeywordActivity keyword = Robolectric.buildActivity(KeywordActivity.class, intent).setup().get();
        Host.waitFor(() -> keyword.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        assertEquals(app.getString(StringRes.loadFailed), ShadowToast.getTextOfLatestToast());
    }

    private ReadActivity openArticle(MainActivity main, int row) {
        // Taps a row of page 0 and takes over the ReadActivity it starts.
        rows(page(main, 0)).get(row).performClick();
        return Host.startNext(ReadActivity.class);
    }

    @Test
    public void articleShowsItsItemAndOpensLinksAndShares() {
        MainActivity main = openMain();
        ReadActivity read = openArticle(main, 1);
        // Row 1's article must show its title, a relative date of 45 minutes, content with markup
        // stripped (no "<") and the default image.
        assertTrue(text(read.getWindow().getDecorView(), ViewIds.title).startsWith("Vets warn"));
        assertEquals("45 " + app.getString(StringRes.time_minutes_ago), text(read.getWindow().getDecorView(), ViewIds.date));
        assertFalse(text(read.getWindow().getDecorView(), ViewIds.content).contains("<"));
        ImageView image = read.findViewById(ViewIds.image);
        assertEquals(DrawableIds.default_image, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Measured at 400 wide with unbounded height, the image must come out 200 tall, a 2:1
        // width-to-height ratio.
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, image.getMeasuredHeight());
        // Row 1 has sub-items, so the label shows and its list holds two rows. The first row opens
        // WebActivity in detail mode.
        assertEquals(View.VISIBLE, read.findViewById(ViewIds.sub_content_label).getVisibility());
        List<View> subs = rows(read.findViewById(ViewIds.recyclerView));
        assertEquals(2, subs.size());
        subs.get(0).performClick();
        Intent sub = next();
        assertEquals(WebActivity.class.getName(), sub.getComponent().getClassName());
        assertTrue(sub.getBooleanExtra("detail", false));
        // The link button must open WebActivity with the item's own link. The share button starts
        // a chooser whose wrapped send intent holds a bracketed app label, the title and the link
        // on three lines.
        String link = ((WebListResult.listdata) read.getIntent().getSerializableExtra("data")).getLink();
        read.findViewById(ViewIds.link_button).performClick();
        assertEquals(link, next().getStringExtra("weburl"));
        read.findViewById(ViewIds.share).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("\\[Dog News\\]\nVets warn.*\n" + link));

        // Row 2 has no sub-items, so its label is hidden.
        ReadActivity plain = openArticle(main, 2);
        assertEquals(View.GONE, plain.findViewById(ViewIds.sub_content_label).getVisibility());
    }

    /** Binds a new row to an item with an image, then reuses it for one without, as scrolling does. */
    private static void recycle(RecyclerView list, int withImage, int without) {
        // rows() first waits for data and lays the list out, so the adapter has items to bind at
        // the given positions.
        rows(list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder created directly with view type 0 and bound twice reproduces a recycled row
        // without scrolling.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        ImageView thumbnail = row.itemView.findViewById(ViewIds.thumbnail);
        adapter.bindViewHolder(row, withImage);
        assertNotNull(thumbnail.getDrawable());
        adapter.bindViewHolder(row, without);
        // The looper is idled so any work the bind posted to the main thread has run. The row must
        // then hold no image from the earlier item.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thumbnail.getDrawable());
    }

    @Test
    public void recycledRowsDropTheEarlierItemsThumbnail() {
        MainActivity main = openMain();
        // Covers main page 0, the article's sub-list and the keyword list. In the keyword list
        // item 1 has an image and item 0 has none, hence the swapped positions.
        recycle(page(main, 0), 0, 1);
        recycle(openArticle(main, 1).findViewById(ViewIds.recyclerView), 0, 1);
        ((ChipGroup) main.findViewById(ViewIds.chipGroup)).getChildAt(1).performClick();
        recycle(Host.startNext(KeywordActivity.class).findViewById(ViewIds.recyclerView), 1, 0);
    }

    private AlertDialog back(MainActivity main) {
        // Back on the main screen must open the exit dialog rather than finish. The dialog is
        // fetched as the latest one Robolectric recorded.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted, such as the dismissal, before the test checks
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerAndExitDialog() {
        MainActivity main = openMain();
        FrameLayout banner = main.findViewById(ViewIds.bannerLayout);
        // With no end-popup settings the main screen shows a banner ad, and the exit dialog
        // carries its own ad view.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        AlertDialog dialog = back(main);
        assertTrue(((ViewGroup) dialog.findViewById(ViewIds.bannerLayout)).getChildAt(0) instanceof AdView);
        // Negative only dismisses, neutral opens a store page by its data URI, and positive
        // finishes the screen. back() is called again each time because the previous click closed
        // the dialog.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        click(back(main), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.example.news", next().getDataString());
        click(back(main), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void endPopupShowsItsTitleAndLink() {
        // Setting both end-popup properties before startup swaps the banner for a popup. The main
        // banner hides and the dialog title shows the HTML text without tags.
        settings().addProperty("end_popup_link", "https://news.example/news/3.html");
        settings().addProperty("end_popup_title", "<b>Before you go</b>");
        MainActivity main = openMain();
        assertEquals(View.GONE, main.findViewById(ViewIds.bannerLayout).getVisibility());
        AlertDialog dialog = back(main);
        assertEquals("Before you go", ((TextView) dialog.findViewById(ViewIds.popupTitle)).getText().toString());
        dialog.findViewById(ViewIds.popupImage).performClick();
        assertEquals("https://news.example/news/3.html", next().getDataString());
        // The stored link is replaced while the dialog is open. With checkActivities on, a link no
        // activity resolves must leave the dialog showing without throwing.
        AppConfig.putString(main, "end_popup_link", "dognews://open");
        shadowOf(app).checkActivities(true);
        dialog.findViewById(ViewIds.popupImage).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void optionsMenuOpensLikesAndSettings() {
        MainActivity main = openMain();
        // The like item must open LikeActivity and the setting item SettingActivity.
        shadowOf(main).clickMenuItem(ViewIds.likeMenu);
        assertEquals(LikeActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(main).clickMenuItem(ViewIds.settingMenu);
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
    }

    private static String seoul(long agoMillis) {
        // Formats the moment agoMillis before now as yyyy-MM-dd HH:mm:ss in Asia/Seoul, the form
        // and zone TimeFormat parses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(new Date(System.currentTimeMillis() - agoMillis));
    }

    @Test
    public void timeAgoAndNewBadgeRules() {
        // Examples: 30 seconds reads in seconds, 150 minutes reads as 2 hours (whole hours rounded
        // down), 25 hours switches to an absolute yyyy.MM.dd HH:mm date, and unparseable text
        // gives an empty string.
        assertEquals("30 " + app.getString(StringRes.time_seconds_ago), TimeFormat.timeAgo(seoul(30000), app));
        assertEquals("2 " + app.getString(StringRes.time_hours_ago), TimeFormat.timeAgo(seoul(150 * 60000L), app));
        assertTrue(TimeFormat.timeAgo(seoul(25 * 3600000L), app).matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
        assertEquals("", TimeFormat.timeAgo("yesterday", app));
        // An item counts as recent under three hours. At 179 minutes it is recent, at 181 it is
        // not, and unparseable text is never recent.
        assertTrue(TimeFormat.isRecent(seoul(179 * 60000L)));
        assertFalse(TimeFormat.isRecent(seoul(181 * 60000L)));
        assertFalse(TimeFormat.isRecent("soon"));
    }
}
