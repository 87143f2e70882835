/*
 * Eager singleton: nativeCallback reduces both enums to their ordinals and passes them with the
 * message to one native method, so the enum order must match what native code expects; a login
 * success, for example, arrives as 0 and 0.
 */
package com.veltevio.jni.usersystem;

/**
 * Hands the user system's results to the native game (libguangyu).
 */
public class UserSystemCallback {

    private static final UserSystemCallback sInstance = new UserSystemCallback();

    public static UserSystemCallback getInstance() {
        return sInstance;
    }

    public void nativeCallback(UserSystemConfig.USAction action, UserSystemConfig.USStatusCode status, String msg) {
        nativeUserSystemCallback(action.ordinal(), status.ordinal(), msg);
    }

    private static native void nativeUserSystemCallback(int action, int status, String msg);
}
