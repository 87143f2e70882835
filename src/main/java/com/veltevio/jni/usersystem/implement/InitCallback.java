/*
 * Neither method carries a code or data, so a caller learns only whether init succeeded.
 */
package com.veltevio.jni.usersystem.implement;

/**
 * Result of UserSystem.initJunhaiSDK.
 */
public interface InitCallback {
    void onSuccess();

    void onFailed();
}
