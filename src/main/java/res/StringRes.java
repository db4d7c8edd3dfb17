/*
 * String resource ids gathered in one class, read for example by TabFragment.loadFailed. Each
 * field except stringSlot1 copies its value from R when the class loads, so it follows the
 * resources as they change. The fields are not final and could be reassigned at runtime.
 */
package res;

import com.velrivio.baseapp.R;

public abstract class StringRes {

	/**
	 * The only entry; its 0x7f0f prefix differs from every other class here.
	 */
	public static int stringSlot1 = 0x7f0f0068;

	public static int app_name = R.string.app_name;
	public static int appTitle = R.string.appTitle;
	public static int notification_title = R.string.notification_title;
	public static int channel_description = R.string.channel_description;
	public static int token_error = R.string.token_error;
	public static int unk_error = R.string.unk_error;
	public static int okLabel = R.string.okLabel;
	public static int cancelLabel = R.string.cancelLabel;
	public static int rateLabel = R.string.rateLabel;
	public static int setting = R.string.setting;
	public static int shareLabel = R.string.shareLabel;
	public static int downloadStarted = R.string.downloadStarted;
	public static int keywordTitle = R.string.keywordTitle;
	public static int likeTitle = R.string.likeTitle;
	public static int loadFailed = R.string.loadFailed;
	public static int time_seconds_ago = R.string.time_seconds_ago;
	public static int time_minutes_ago = R.string.time_minutes_ago;
	public static int time_hours_ago = R.string.time_hours_ago;

}
