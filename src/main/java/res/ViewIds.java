/*
 * Gathers view ids into public static int fields: one fixed int literal and fifty-one fields
 * copied from the generated R.id table when the class is first initialized. Because none of the
 * fields is final, any code can reassign one, and every later read of that field then gets the new
 * number instead of the R.id value.
 */
package res;

import com.velrivio.baseapp.R;

public abstract class ViewIds {

	/**
	 * viewSlot1 is a literal rather than an R.id reference, so it keeps this number even if the R
	 * table is regenerated and gives the view another.
	 */
	public static int viewSlot1 = 0x7f090002;

	/**
	 * Each field below takes its R.id value once, at class initialization; some names match the R
	 * entry exactly, so a rename in the layouts must be followed here too.
	 */
	public static int thumbnail = R.id.thumbnail;
	public static int title = R.id.title;
	public static int newsSource = R.id.newsSource;
	public static int newsDate = R.id.newsDate;
	public static int newBadge = R.id.newBadge;
	public static int stateIcon = R.id.stateIcon;
	public static int cardSource = R.id.cardSource;
	public static int cardDate = R.id.cardDate;
	public static int cardContainer = R.id.cardContainer;
	public static int recyclerView = R.id.recyclerView;
	public static int toolbar = R.id.toolbar;
	public static int tabLayout = R.id.tabLayout;
	public static int viewPager = R.id.viewPager;
	public static int chipGroup = R.id.chipGroup;
	public static int bannerLayout = R.id.bannerLayout;
	public static int consent_layout = R.id.consent_layout;
	public static int agree_button = R.id.agree_button;
	public static int popupImage = R.id.popupImage;
	public static int popupTitle = R.id.popupTitle;
	public static int titleView = R.id.titleView;
	public static int progressBar = R.id.progressBar;
	public static int scroll_view = R.id.scroll_view;
	public static int sub_content_label = R.id.sub_content_label;
	public static int source = R.id.source;
	public static int date = R.id.date;
	public static int content = R.id.content;
	public static int image = R.id.image;
	public static int share = R.id.share;
	public static int link_button = R.id.link_button;
	public static int screen_layout = R.id.screen_layout;
	public static int push_checkbox = R.id.push_checkbox;
	public static int screen_checkbox = R.id.screen_checkbox;
	public static int sound_checkbox = R.id.sound_checkbox;
	public static int vibrate_checkbox = R.id.vibrate_checkbox;
	public static int do_not_disturb_checkbox = R.id.do_not_disturb_checkbox;
	public static int do_not_disturb_layout = R.id.do_not_disturb_layout;
	public static int start_time_layout = R.id.start_time_layout;
	public static int start_time = R.id.start_time;
	public static int end_time_layout = R.id.end_time_layout;
	public static int end_time = R.id.end_time;
	public static int ad_layout = R.id.ad_layout;
	public static int homeButton = R.id.homeButton;
	public static int backButton = R.id.backButton;
	public static int forwardButton = R.id.forwardButton;
	public static int reloadButton = R.id.reloadButton;
	public static int bookmarkButton = R.id.bookmarkButton;
	public static int shareButton = R.id.shareButton;
	public static int webView = R.id.webView;
	public static int videoContainer = R.id.videoContainer;
	public static int likeMenu = R.id.likeMenu;
	public static int settingMenu = R.id.settingMenu;

}
