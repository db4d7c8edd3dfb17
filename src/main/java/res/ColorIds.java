package res;

/**
 * Fields are not final, so they cannot be switch case labels.
 */
public abstract class ColorIds {

	public static int colorSlot1 = 0x7f06006a;
	public static int colorSlot2 = 0x7f060074;
	public static int colorSlot3 = 0x7f060081;
	public static int colorSlot4 = 0x7f060082;
	public static int colorSlot5 = 0x7f060085;
	public static int colorSlot6 = 0x7f060087;

}
