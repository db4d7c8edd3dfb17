/*
 * Holds ten attribute ids as int literals; attrSlot6 to attrSlot9 equal, in order, the four
 * entries of StyleableIds.styleableSetN.
 */
package res;

public abstract class AttrIds {

	public static int attrSlot1 = 0x7f030072;
	public static int attrSlot2 = 0x7f030080;
	public static int attrSlot3 = 0x7f030096;
	public static int attrSlot4 = 0x7f030099;
	public static int attrSlot5 = 0x7f030145;
	public static int attrSlot6 = 0x7f0301b0;
	public static int attrSlot7 = 0x7f0301b1;
	public static int attrSlot8 = 0x7f0301b2;
	public static int attrSlot9 = 0x7f0301b3;
	public static int attrSlot10= 0x7f0301d9;

}
