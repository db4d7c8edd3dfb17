/*
 * Home screen built from the FCMResult passed in under data. Its main menu becomes ViewPager tabs,
 * and its keywords become colored chips that open KeywordActivity. Before that, onCreate prepares
 * the exit dialog from config values. It uses the image popup when end_popup_link is set,
 * otherwise a dialog with a medium rectangle ad plus a layout banner when showad is "true",
 * otherwise a plain dialog. Back only shows that dialog, and its OK button is what finishes the
 * screen. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.velrivio.baseapp.view;

import res.AnimRes;
import base.AppActivity;
import base.AppConfig;
import res.ColorIds;
import base.EventBus;
import res.LayoutIds;
import res.MenuRes;
import res.StringRes;
import res.ViewIds;

import fragment.ServerTabFragment;
import fragment.TabFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.ui.FragmentListAdapter;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.velrivio.baseapp.server.FCMResult;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class MainActivity extends AppActivity {

    private Toolbar toolbar;
    /**
     * Read once in onCreate and drives the tabs and chips; the screen cannot be built without it.
     */
    private FCMResult data;

    /**
     * Overwritten by showEndPopup or showBannerDialog during onCreate; onBackPressed shows
     * whichever dialog was created last.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ChipGroup chipGroup;

    /**
     * Ten color resource ids filled in onCreate; addKeywordChip indexes into it by keyword
     * position.
     */
    private ArrayList colors;
    private Random random;

    /**
     * Builds the exit dialog but does not show it. It holds the configured image, an optional HTML
     * title, and a link. On any exception the plain exit dialog is built instead, so back still
     * has a dialog to show.
     */
    private void showEndPopup() {

        try {
            dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogView = layoutInflater.inflate(LayoutIds.endPopupLayout, null);

            ImageView popupImage = dialogView.findViewById(ViewIds.popupImage);
            TextView popupTitle = dialogView.findViewById(ViewIds.popupTitle);
            // Glide first shows a thumbnail at 60% of the target size, then the full
            // end_popup_image.
            Glide.with(this).load(AppConfig.getString(this, "end_popup_image")).thumbnail(0.6f).apply(new RequestOptions()).into(popupImage);

            // An empty end_popup_title hides the title view instead of leaving a blank line.
            if (AppConfig.getString(this, "end_popup_title").isEmpty()) {
                popupTitle.setVisibility(View.GONE);
            } else {
                popupTitle.setVisibility(View.VISIBLE);
                String content = AppConfig.getString(this, "end_popup_title");
                // The flag-taking Html.fromHtml exists from API 24; older devices use the
                // single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    popupTitle.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    popupTitle.setText(Html.fromHtml(content));
                }
            }

            popupImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the image opens end_popup_link in whatever app handles that URI;
                    // when none does, the tap is ignored.
                    Uri uri = Uri.parse(AppConfig.getString(MainActivity.this, "end_popup_link"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });

            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            // OK is the only button that finishes the activity; Cancel has an empty listener, so
            // the dialog just closes.
            dialogBuilder.setPositiveButton(getResources().getText(StringRes.okLabel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    finish();
                }
            });
            dialogBuilder.setNegativeButton(getResources().getText(StringRes.cancelLabel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });
            // Rate opens a store listing through a market: URI; if nothing handles it, the
            // exception is swallowed.
            dialogBuilder.setNeutralButton(getResources().getText(StringRes.rateLabel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.news"));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            dialog = dialogBuilder.create();
        } catch (Exception e) {
            showBannerDialog(false);
        }
    }

    /**
     * Builds, but does not show, the standard exit dialog. When ad is true and ad_banner_key is
     * non-empty, a medium rectangle AdView is added to the dialog's bannerLayout and starts
     * loading now, long before back is pressed. With ad true and no key, that area is hidden; with
     * ad false, it is left as inflated.
     */
    private void showBannerDialog(boolean ad) {


        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout dialogView = (LinearLayout) layoutInflater.inflate(LayoutIds.bannerDialogLayout, null);

        if (ad) {

            FrameLayout adLayout = dialogView.findViewById(ViewIds.bannerLayout);

            // The key is read again for each check rather than cached.
            if (AppConfig.getString(this, "ad_banner_key") == null || AppConfig.getString(this, "ad_banner_key").isEmpty()) {
                adLayout.setVisibility(View.GONE);
            } else {

                adLayout.setVisibility(View.VISIBLE);
                BaseAdView mAdView = new AdView(this);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.setAdUnitId(AppConfig.getString(this, "ad_banner_key"));
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adLayout.addView(mAdView);
                mAdView.loadAd(adRequest);
            }
        }


        // Same buttons as the popup dialog: OK finishes, Cancel only closes, Rate opens the store
        // listing.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(getResources().getText(StringRes.okLabel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                finish();
            }
        });
        dialogBuilder.setNegativeButton(getResources().getText(StringRes.cancelLabel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        dialogBuilder.setNeutralButton(getResources().getText(StringRes.rateLabel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.news"));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        dialog = dialogBuilder.create();
    }

    /**
     * Adds one chip for keyword i. The first ten keywords take palette colors in order, and later
     * ones take a random palette entry: i=3 gets color4, while i=12 gets colors.get of a random
     * 0..9. The chosen resource id is written back to the keyword so KeywordActivity gets the same
     * color.
     */
    private void addKeywordChip(int i, FCMResult.keyword keyword, ChipGroup chipGroup) {

        // Drawn on every call but used only when i > 9; the bound is the palette size, so the
        // index stays within 0..9.
        int random_num = random.nextInt(colors.size());
        Chip chip = new Chip(this);
        chip.setText(keyword.getName());
        chip.setTextColor(Color.parseColor("#ffffff"));
        int colorValue;
        if (i > 9) {
            colorValue = (int) colors.get(random_num);
        } else {
            colorValue = (int) colors.get(i);
        }
        // Stored before the click listener is attached; the listener reads it back as the color
        // extra when tapped.
        keyword.setColor(colorValue);
        chip.setChipBackgroundColorResource(colorValue);
        // Appending keeps the chips in keyword order.
        chipGroup.addView(chip, chipGroup.getChildCount());
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, KeywordActivity.class);
                intent.putExtra("title", keyword.getName());
                intent.putExtra("subcat", keyword.getSubcat());
                intent.putExtra("color", keyword.getColor());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {

        // dialog must already exist; each of onCreate's three dialog branches builds one before
        // back can arrive.
        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(AnimRes.mainEnterAnim, AnimRes.mainExitAnim);
        setContentView(LayoutIds.mainLayout);
        // Matched by the unregister call in onDestroy.
        EventBus.getInstance().register(this);

        viewPager = findViewById(ViewIds.viewPager);
        toolbar = findViewById(ViewIds.toolbar);
        tabLayout = findViewById(ViewIds.tabLayout);
        chipGroup = findViewById(ViewIds.chipGroup);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(StringRes.appTitle));

        random = new Random();

        // Exactly ten entries, so keyword indices 0..9 map straight to a color.
        colors = new ArrayList();
        colors.add(ColorIds.color1);
        colors.add(ColorIds.color2);
        colors.add(ColorIds.color3);
        colors.add(ColorIds.color4);
        colors.add(ColorIds.color5);
        colors.add(ColorIds.color6);
        colors.add(ColorIds.color7);
        colors.add(ColorIds.color8);
        colors.add(ColorIds.color9);
        colors.add(ColorIds.color10);

        // A non-empty end_popup_link takes priority over showad, so with both set, no banner ad is
        // loaded.
        if (!AppConfig.getString(this, "end_popup_link").isEmpty()) {

            showEndPopup();

        } else if (AppConfig.getString(this, "showad").equals("true")) {

            FrameLayout adLayout = findViewById(ViewIds.bannerLayout);

            // Without a banner key, the layout's ad area is left untouched.
            if (AppConfig.getString(this, "ad_banner_key") != null && !AppConfig.getString(this, "ad_banner_key").isEmpty()) {

                adLayout.setVisibility(View.VISIBLE);
                BaseAdView mAdView = new AdView(this);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.setAdUnitId(AppConfig.getString(this, "ad_banner_key"));
                mAdView.setAdSize(AdSize.BANNER);

                adLayout.addView(mAdView);

                mAdView.loadAd(adRequest);

            }
            // Called whether or not a banner key exists; showBannerDialog then hides its own ad
            // area when the key is missing.
            showBannerDialog(true);
        } else {

            showBannerDialog(false);
        }


        // From API 33, back gestures come through OnBackInvokedDispatcher, so they are routed to
        // onBackPressed to show the same dialog.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {

                    onBackPressed();
                }
            });
        }

        // Requires a non-null FCMResult under data, as AdActivity passes it; the menu and keyword
        // reads below depend on it.
        data = (FCMResult) getIntent().getExtras().getSerializable("data");

        // Up to four menu entries fill fixed tabs: three entries give equal fixed tabs, while six
        // give a scrollable strip.
        if (data.getMainmenu().size() <= 4) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {

            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < data.getMainmenu().size(); i++) {
            // Any subcat containing "server" gets a ServerTabFragment; each fragment also receives
            // the menu name and its position i.
            if (data.getMainmenu().get(i).getSubcat().indexOf("server") >= 0) {
                fragmentList.add(ServerTabFragment.newInstance(data.getMainmenu().get(i).getSubcat(), data.getMainmenu().get(i).getName(), i));
            } else {
                fragmentList.add(TabFragment.newInstance(data.getMainmenu().get(i).getSubcat(), data.getMainmenu().get(i).getName(), i));
            }
        }


        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        if (Objects.nonNull(pagerAdapter)) {
            viewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps every tab's fragment alive once created, so
            // switching tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(fragmentList.size());
        }
        // setupWithViewPager creates one tab per adapter page; the loop below then sets each tab's
        // text from the menu name at the same index.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < data.getMainmenu().size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setText(data.getMainmenu().get(i).getName());
        }


        // Chips are added in keyword order, so position i also decides the palette color.
        for (int i = 0; i < data.getKeyword().size(); i++) {
            addKeywordChip(i, data.getKeyword().get(i), chipGroup);
        }


        // register a onPageChangeListener
        viewPager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The inflated items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(MenuRes.mainMenu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);

        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // likeMenu opens LikeActivity and settingMenu opens SettingActivity; any other item falls
        // through to the superclass.
        if (itemId == ViewIds.likeMenu) {
            Intent intent = new Intent(MainActivity.this, LikeActivity.class);
            startActivity(intent);
            return true;
        }
        if (itemId == ViewIds.settingMenu) {
            Intent intent2 = new Intent(MainActivity.this, SettingActivity.class);
            startActivity(intent2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
