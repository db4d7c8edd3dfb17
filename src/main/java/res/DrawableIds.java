package res;

/**
 * Abstract only blocks direct instances; every member here is static and public.
 */
public abstract class DrawableIds {

	public static int drawableSlot1 = 0x7f08007f;
	public static int drawableSlot2 = 0x7f080080;
	public static int drawableSlot3 = 0x7f080130;
	public static int drawableSlot4 = 0x7f080131;


}
