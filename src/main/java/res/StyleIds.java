/*
 * Holds six style ids as literals; styleSlot6 is below styleSlot5, so slot order isn't numeric
 * order.
 */
package res;

public abstract class StyleIds {

	public static int styleSlot1 = 0x7f10012c;
	public static int styleSlot2 = 0x7f1001dd;
	public static int styleSlot3 = 0x7f1001e5;
	public static int styleSlot4 = 0x7f1001ec;
	public static int styleSlot5 = 0x7f1001fb;
	public static int styleSlot6 = 0x7f1001f7;

}
