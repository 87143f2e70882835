/*
 * Eager singleton: onFinished logs the code and JSON, then sends kActionLogin to native code with
 * success for 0 and failure for every other code, negative ones included, and the JSON text as the
 * message.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

/**
 * Hands the channel's login result (0 is success) to the native game.
 */
public class LoginListener implements IDispatcherCb {

    private static final LoginListener sInstance = new LoginListener();

    public static LoginListener getInstance() {
        return sInstance;
    }

    @Override
    public void onFinished(int retCode, JSONObject jsonObject) {
        LogUtil.getInstance().showLog("login retCode:" + retCode + ", json: " + jsonObject);
        // A null JSON becomes an empty message, not the text null; e.g. code 4 with {} arrives as
        // action 0, status 1, message {}.
        UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogin,
                retCode == 0 ? UserSystemConfig.USStatusCode.kStatusSuccess : UserSystemConfig.USStatusCode.kStatusFail,
                jsonObject == null ? "" : jsonObject.toString());
    }
}
