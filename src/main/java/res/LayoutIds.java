package res;

/**
 * Values rise with declaration order here, but nothing in this class relies on that.
 */
public abstract class LayoutIds {

	public static int layoutSlot1 = 0x7f0b002f;
	public static int layoutSlot2 = 0x7f0b0030;
	public static int layoutSlot3 = 0x7f0b0037;

}
