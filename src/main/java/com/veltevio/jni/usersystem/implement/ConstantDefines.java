package com.veltevio.jni.usersystem.implement;

/**
 * Flags for UserSystem.extraAPI; 100 to 102 must stay consecutive for its
 * flag - SDK_RECORD_CREATE_ROLE lookup.
 */
public class ConstantDefines{
    /// 创建角色
    public static final int SDK_RECORD_CREATE_ROLE = 100;
    /// 进入游戏
    public static final int SDK_RECORD_ENTER_SERVER = 101;
    /// 角色升级
    public static final int SDK_RECORD_LEVEL_UPDATE = 102;
    /// 登陆验证
    public static final int SDK_LOGIN_VERIFICATION = 103;
    /// 支付
    public static final int SDK_RECORD_PAY = 104;
}
