package res;

public abstract class ViewIds {

	/**
	 * Read at run time, not inlined, because the field is not final.
	 */
	public static int viewSlot1 = 0x7f090002;

}
