package unnamed;

/**
 * Whether the screen on show was opened from another one, so that its title bar offers back.
 */
public class BackNavigation {

	/**
	 * One flag for the whole process, overwritten by each HomeIntentActivity's onCreate.
	 */
	private static boolean enabled;

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}
}
