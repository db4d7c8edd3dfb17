/*
 * Animation resource ids gathered in one class. Each field copies its value from R when the class
 * loads, and the fields are not final, so code can swap an animation at runtime.
 */
package res;

import com.velrivio.baseapp.R;

public abstract class AnimRes {

	public static int enter = R.anim.enter;
	public static int exit = R.anim.exit;
	public static int anim_slide_in_right = R.anim.anim_slide_in_right;
	public static int anim_slide_in_rights = R.anim.anim_slide_in_rights;
	public static int anim_slide_out_left = R.anim.anim_slide_out_left;
	public static int anim_slide_out_lefts = R.anim.anim_slide_out_lefts;
	public static int mainEnterAnim = R.anim.main_enter_anim;
	public static int mainExitAnim = R.anim.main_exit_anim;
	public static int startEnterAnim = R.anim.start_enter_anim;
	public static int startExitAnim = R.anim.start_exit_anim;
	public static int finishEnterAnim = R.anim.finish_enter_anim;
	public static int finishExitAnim = R.anim.finish_exit_anim;

}
