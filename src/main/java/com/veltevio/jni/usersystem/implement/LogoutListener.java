/*
 * Eager singleton; until init runs the stored activity is null, a second init replaces it, and no
 * listener method is overridden here.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;

import prj.chameleon.channelapi.IAccountActionListener;

/**
 * The account listener handed to the channel login; keeps the activity it was set up with.
 */
public class LogoutListener implements IAccountActionListener {

    private static final LogoutListener sInstance = new LogoutListener();
    private Activity mActivity;

    public static LogoutListener getInstance() {
        return sInstance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }
}
