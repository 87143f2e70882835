/*
 * Reordering or inserting constants shifts the numbers native code gets: kActionPay arrives as 1,
 * kActionExtraApi as 2 and kStatusFail as 1; USPayType declares no constants.
 */
package com.veltevio.jni.usersystem;

/**
 * Values shared with the native game; it receives the enums by their ordinal.
 */
public class UserSystemConfig {

    public enum USAction {
        kActionLogin,
        kActionPay,
        kActionExtraApi
    }

    public enum USStatusCode {
        kStatusSuccess,
        kStatusFail
    }

    public enum USPayType {
    }
}
