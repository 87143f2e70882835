/*
 * UserSystemManager writes mActivity and isDebugMode straight into these protected fields and only
 * then calls initSDK, so an implementation may read both from initSDK on; each native request then
 * arrives through the manager's matching static method.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;

/**
 * The operations the native game asks of a user system; implement.UserSystem fills them in for the channel.
 */
public abstract class UserSystemBase {

    protected Activity mActivity;
    protected boolean isDebugMode;

    public abstract void initSDK();

    /**
     * The default login does nothing but log, and only when isDebugMode is true; an implementation
     * that keeps it sends nothing back to native code.
     */
    public void login() {
        LogD("login");
    }

    public abstract void logout();

    public abstract String getRealAgent();

    public abstract boolean hasUserCenter();

    public abstract void openUserCenter();

    public abstract UserSystemConfig.USPayType[] getSupportPayType();

    public abstract void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType);

    public abstract void extraAPI(int flag, String data);

    protected void LogD(String msg) {
        if (isDebugMode) {
            Log.d("UserSystem", msg);
        }
    }
}
