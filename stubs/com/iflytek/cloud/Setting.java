// Stand-in for the iFlytek speech service (no registry serves it): keeps the log switch.
package com.iflytek.cloud;

public class Setting {

	private static boolean sShowLog = true;

	public static void setShowLog(boolean showLog) {
		sShowLog = showLog;
	}
}
