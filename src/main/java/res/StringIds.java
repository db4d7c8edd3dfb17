package res;

public abstract class StringIds {

	/**
	 * The only entry; its 0x7f0f prefix differs from every other class here.
	 */
	public static int stringSlot1 = 0x7f0f0068;
}
