/*
 * Holds one dimension id as a fixed, reassignable int literal.
 */
package res;

public abstract class DimenIds {

	public static int dimenSlot1 = 0x7f070151;


}
