// Stand-in for the iFlytek speech service (no registry serves it): keeps what the app starts it with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	private static SpeechUtility sUtility;
	public final Context context;
	public final String params;

	private SpeechUtility(Context context, String params) {
		this.context = context;
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		sUtility = new SpeechUtility(context, params);
		return sUtility;
	}
}
