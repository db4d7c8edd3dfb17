/*
 * Gathers drawable ids: four fixed literals and twelve fields copied from R.drawable when the
 * class is initialized.
 */
package res;

import com.velrivio.baseapp.R;

public abstract class DrawableIds {

	public static int drawableSlot1 = 0x7f08007f;
	public static int drawableSlot2 = 0x7f080080;
	public static int drawableSlot3 = 0x7f080130;
	public static int drawableSlot4 = 0x7f080131;

	public static int large_icon = R.drawable.large_icon;
	public static int small_icon = R.drawable.small_icon;
	public static int default_image = R.drawable.default_image;
	/**
	 * backOn/backOff, forwardOn/forwardOff, bookmarkOn/bookmarkOff and iconOn/iconOff are separate
	 * ids; nothing here links the two of a pair.
	 */
	public static int backOn = R.drawable.back_on;
	public static int backOff = R.drawable.back_off;
	public static int forwardOn = R.drawable.forward_on;
	public static int forwardOff = R.drawable.forward_off;
	public static int bookmarkOn = R.drawable.bookmark_on;
	public static int bookmarkOff = R.drawable.bookmark_off;
	public static int iconOn = R.drawable.icon_on;
	public static int iconOff = R.drawable.icon_off;
	public static int progressBarDrawable = R.drawable.progress_bar_drawable;

}
