/*
 * Gives the main menu resource id one name other code can use instead of R.
 */
package res;

import com.velrivio.baseapp.R;

public abstract class MenuRes {

	public static int mainMenu = R.menu.main_menu;

}
