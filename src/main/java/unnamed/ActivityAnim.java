/*
 * Replaces the pending activity transition with the platform's slide-in-left and slide-out-right
 * animations.
 */
package unnamed;

import android.app.Activity;

public class ActivityAnim {

	public static void overrideTransition(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
