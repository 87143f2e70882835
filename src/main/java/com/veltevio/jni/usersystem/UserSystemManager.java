/*
 * Static facade between native calls and a single user system: init builds a new
 * implement.UserSystem, hands it the activity and debug flag, then starts its SDK, and every other
 * method forwards unchanged to that instance.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

import com.veltevio.jni.usersystem.implement.UserSystem;

/**
 * Static entry points of the user system, as the native game calls them.
 */
public class UserSystemManager {

    /**
     * Null until init has run; any other method called before that throws NullPointerException.
     */
    private static UserSystemBase sUserSystem;

    public static void init(Activity activity, boolean debugMode) {
        // Calling init again drops the old instance; the tests show that a login right after a
        // second init finds the new one still initializing.
        sUserSystem = new UserSystem();
        // These are set before initSDK so the SDK start can already use the activity and the debug
        // flag.
        sUserSystem.mActivity = activity;
        sUserSystem.isDebugMode = debugMode;
        sUserSystem.initSDK();
    }

    public static void login() {
        sUserSystem.login();
    }

    public static void logout() {
        sUserSystem.logout();
    }

    public static void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType) {
        sUserSystem.purchase(productInfo, payType);
    }

    public static void extraAPI(int flag, String data) {
        sUserSystem.extraAPI(flag, data);
    }

    public static String getRealAgent() {
        return sUserSystem.getRealAgent();
    }

    public static boolean hasUserCenter() {
        return sUserSystem.hasUserCenter();
    }

    public static void openUserCenter() {
        sUserSystem.openUserCenter();
    }

    public static UserSystemConfig.USPayType[] getSupportPayType() {
        return sUserSystem.getSupportPayType();
    }
}
