/*
 * Eager singleton with one flag: switchToBackstage logs and sets it, nothing here clears it, so
 * isBackstage stays true for the rest of the process.
 */
package com.veltevio.jni.notification;

import android.util.Log;

/**
 * Keeps whether the game has gone to the background.
 */
public class PushNotificationCenter {

	private static final PushNotificationCenter sInstance = new PushNotificationCenter();
	private boolean mBackstage = false;

	public static PushNotificationCenter getInstance() {
		return sInstance;
	}

	public void switchToBackstage() {
		Log.d("PushNotificationCenter", "switchToBackstage");
		mBackstage = true;
	}

	public boolean isBackstage() {
		return mBackstage;
	}
}
