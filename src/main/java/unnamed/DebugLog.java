/*
 * Writes a message to the Android debug log under the tag "DebugLog".
 */
package unnamed;

import android.util.Log;

public class DebugLog {

	public static void print(String message) {
		Log.d("DebugLog", message);
	}
}
