// Stand-in for the channel framework's log (no registry serves it): writes to android.util.Log.
package com.ijunhai.sdk.common.util;

public class Log {

	private static final String TAG = "junhai";

	public static void d(String msg) {
		android.util.Log.d(TAG, msg);
	}
}
