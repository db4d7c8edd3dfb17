/*
 * Maps names to layout resource ids: three fixed int literals followed by fifteen fields copied
 * from R.layout at class initialization.
 */
package res;

import com.velrivio.baseapp.R;

public abstract class LayoutIds {

	public static int layoutSlot1 = 0x7f0b002f;
	public static int layoutSlot2 = 0x7f0b0030;
	public static int layoutSlot3 = 0x7f0b0037;

	/**
	 * Some field names differ from their R.layout entry (mainLayout reads R.layout.activity_main),
	 * so search by the R name when tracing a layout.
	 */
	public static int view_loading = R.layout.view_loading;
	public static int mainLayout = R.layout.activity_main;
	public static int endPopupLayout = R.layout.end_popup;
	public static int bannerDialogLayout = R.layout.banner_dialog;
	public static int adLayout = R.layout.activity_ad;
	public static int keywordLayout = R.layout.activity_keyword;
	public static int likeLayout = R.layout.activity_like;
	public static int view_read = R.layout.view_read;
	public static int view_setting = R.layout.view_setting;
	public static int activityWeb = R.layout.activity_web;
	public static int newsItem = R.layout.news_item;
	public static int badgedNewsItem = R.layout.badged_news_item;
	public static int dbItem = R.layout.db_item;
	public static int trendItem = R.layout.trend_item;
	public static int tabPage = R.layout.tab_page;

}
