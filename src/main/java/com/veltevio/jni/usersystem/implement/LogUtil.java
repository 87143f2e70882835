/*
 * Eager singleton logging under the same tag as UserSystemBase's debug log; unlike that one,
 * showLog always writes, whatever the debug flag.
 */
package com.veltevio.jni.usersystem.implement;

import android.util.Log;

import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

/**
 * The user system's log.
 */
public class LogUtil {

    private static final String TAG = "UserSystem";
    private static final LogUtil sInstance = new LogUtil();

    public static LogUtil getInstance() {
        return sInstance;
    }

    public void showLog(String msg) {
        Log.d(TAG, msg);
    }

    public void showJunhaiException(JunhaiRuntimeException e) {
        // The exception goes in as the throwable, so its stack trace is logged with the message.
        Log.e(TAG, "JunhaiRuntimeException: " + e.getMessage(), e);
    }
}
