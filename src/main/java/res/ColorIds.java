/*
 * Gathers color resource ids: six fixed int literals, then twenty fields copied from R.color when
 * the class is initialized.
 */
package res;

import com.velrivio.baseapp.R;

public abstract class ColorIds {

	/**
	 * These six numbers are written out, so they keep their values when the generated R table is
	 * rebuilt; the R.color fields below follow it instead.
	 */
	public static int colorSlot1 = 0x7f06006a;
	public static int colorSlot2 = 0x7f060074;
	public static int colorSlot3 = 0x7f060081;
	public static int colorSlot4 = 0x7f060082;
	public static int colorSlot5 = 0x7f060085;
	public static int colorSlot6 = 0x7f060087;

	/**
	 * Every field is public and not final, so any code may overwrite one and every later reader
	 * sees the new id.
	 */
	public static int color1 = R.color.color1;
	public static int color2 = R.color.color2;
	public static int color3 = R.color.color3;
	public static int color4 = R.color.color4;
	public static int color5 = R.color.color5;
	public static int color6 = R.color.color6;
	public static int color7 = R.color.color7;
	public static int color8 = R.color.color8;
	public static int color9 = R.color.color9;
	public static int color10 = R.color.color10;
	public static int placeholder1 = R.color.placeholder1;
	public static int placeholder2 = R.color.placeholder2;
	public static int placeholder3 = R.color.placeholder3;
	public static int placeholder4 = R.color.placeholder4;
	public static int placeholder5 = R.color.placeholder5;
	public static int placeholder6 = R.color.placeholder6;
	public static int placeholder7 = R.color.placeholder7;
	public static int placeholder8 = R.color.placeholder8;
	public static int placeholder9 = R.color.placeholder9;
	public static int placeholder10 = R.color.placeholder10;

}
