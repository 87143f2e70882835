/*
 * Eager singleton: onFinished logs the code and JSON, then sends kActionPay to native code,
 * success only for code 0, with the JSON text as the message.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

/**
 * Hands the channel's payment result (0 is success) to the native game.
 */
public class PayListener implements IDispatcherCb {

    private static final PayListener sInstance = new PayListener();

    public static PayListener getInstance() {
        return sInstance;
    }

    @Override
    public void onFinished(int i, JSONObject jsonObject) {
        LogUtil.getInstance().showLog("pay retCode:" + i + ", json: " + jsonObject);
        // A null JSON becomes an empty message; e.g. code 11 arrives as action 1, status 1.
        UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionPay,
                i == 0 ? UserSystemConfig.USStatusCode.kStatusSuccess : UserSystemConfig.USStatusCode.kStatusFail,
                jsonObject == null ? "" : jsonObject.toString());
    }
}
