/*
 * Connects the game's user-system calls to the ChannelInterface SDK: initialization, login, logout
 * or account switching, purchases, and role-data reporting. mInitStep is shared by initSDK, the
 * init callback and login. It decides whether login waits, retries initialization or calls the SDK
 * login. Outcomes go back to the game through the Login, Logout and Pay listeners, or through
 * UserSystemCallback.nativeCallback for logout. extraAPI turns integer flags from ConstantDefines
 * into SDK role uploads or login verification. mActivity is used throughout and must already be
 * set by the base class.
 */
package com.veltevio.jni.usersystem.implement;

import android.widget.Toast;

import com.veltevio.GYBaseActivity;
import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class UserSystem extends UserSystemBase {

    // 0表示未初始化
    // 1表示初始化失败
    // 2表示正在初始化中
    // 3表示初始化成功
    private int mInitStep = 0;

    @Override
    public void initSDK() {
        LogUtil.getInstance().showLog("initSDK");
        // Step 1 is overwritten with 2 at once by initJunhaiSDK; ChannelInterface.onCreate is
        // called right after the init request returns.
        mInitStep = 1;
        initJunhaiSDK(null);
        ChannelInterface.onCreate(mActivity);

    }


    /**
     * 初始化接口， 成功后回调
     */
    public void initJunhaiSDK(final InitCallback cb) {
        // Set before the request, so a login that arrives while init is pending only shows the
        // waiting toast.
        mInitStep = 2;
        ChannelInterface.init(mActivity, true, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject jsonObject) {
                LogUtil util = LogUtil.getInstance();
                util.showLog("init retCode:" + retCode);
                util.showLog("init json: " + jsonObject);
                util.showLog("init, channel_id: " + ChannelInterface.getChannelID());
                // Only retCode 0 counts as success; any other code marks init as failed so the
                // next login retries it.
                if (retCode == 0) {
                    mInitStep = 3;
                    util.showLog("独代sdk初始化成功!");
                    ((GYBaseActivity) mActivity).setChannelId(ChannelInterface.getChannelID());
                    if (cb != null) {
                        cb.onSuccess();
                    }
                } else {
                    mInitStep = 1;
                    util.showLog("独代sdk初始化失败!");
                    // The toast is posted to the UI thread, whichever thread delivers the init
                    // callback.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "初始化失败!", Toast.LENGTH_LONG).show();
                        }
                    });
                    // cb is null when called from initSDK, so the null check matters on both
                    // branches.
                    if (cb != null) {
                        cb.onFailed();
                    }
                }
            }
        });
    }

    @Override
    public void login() {
        super.login();
        // Step 2 shows the toast and drops this login rather than queueing it; step 1 retries
        // init; steps 0 and 3 go straight to the SDK login.
        if (mInitStep == 2) {
            Toast.makeText(mActivity, "正在初始化中...", Toast.LENGTH_LONG).show();
        } else if (mInitStep == 1) {
            initJunhaiSDK(new InitCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.getInstance().showLog("再次初始化成功，自动调用登陆接口");
                    // After a successful retry, login starts over through UserSystemManager, and
                    // this time mInitStep is 3.
                    UserSystemManager.login();
                }

                // Nothing else happens on failure; the toast from initJunhaiSDK is the only
                // feedback.
                @Override
                public void onFailed() {

                }
            });
        } else {
            try {
                // The logout listener is given the activity before it is handed to the SDK login.
                LogoutListener logoutListener = LogoutListener.getInstance();
                logoutListener.init(mActivity);
                LogUtil.getInstance().showLog("调用sdk登陆接口");
                ChannelInterface.login(mActivity, LoginListener.getInstance(), logoutListener);

            } catch (JunhaiRuntimeException e) {
                LogUtil.getInstance().showLog("这不科学啊，初始化成功了怎么还跑到这边..,君海的同学该面壁啦!!");
                LogUtil.getInstance().showJunhaiException(e);
            }
        }
    }

    @Override
    public void logout() {
        try {
            final LogUtil util = LogUtil.getInstance();
            util.showLog("logout from lua!");

            // Account switching takes the place of a plain logout whenever the channel supports
            // it.
            if (ChannelInterface.isSupportSwitchAccount()) {
                util.showLog("渠道支持切账号");
                ChannelInterface.switchAccount(mActivity, new IDispatcherCb() {
                    @Override
                    public void onFinished(int retCode, JSONObject jsonObject) {
                        util.showLog("切换结果code=" + retCode + ", json=" + jsonObject);
                        // Only code 0 notifies the game with type logoutCallback; a failed switch
                        // is only logged and the game gets no callback.
                        if (retCode == 0) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("type" , "logoutCallback");
                                UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionExtraApi , UserSystemConfig.USStatusCode.kStatusSuccess , object.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            util.showLog("switch account failed!");
                        }
                    }
                });
            } else {
                util.showLog("is not SupportSwitchAccount");
                ChannelInterface.logout(mActivity, new IDispatcherCb() {
                    @Override
                    public void onFinished(int retCode, JSONObject jsonObject) {
                        // A plain logout reports success to the game whatever retCode the SDK
                        // returns.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("type" , "logoutCallback");
                            UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionExtraApi , UserSystemConfig.USStatusCode.kStatusSuccess , object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (JunhaiRuntimeException e) {
            LogUtil.getInstance().showJunhaiException(e);
        }

    }

    @Override
    public String getRealAgent() {
        return ChannelInterface.getChannelID();
    }

    @Override
    public boolean hasUserCenter() {
        return false;
    }

    @Override
    public void openUserCenter() {
        //没有用户中心

    }

    @Override
    public UserSystemConfig.USPayType[] getSupportPayType() {
        return null;

    }

    @Override
    public void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType) {

        String orderId = productInfo.itemInfo.orderID;
        String roleId = productInfo.roleInfo.roleID;
        String roleName = productInfo.roleInfo.roleName;
        String serverId = productInfo.roleInfo.unitServerID;
        // The product name sent to the SDK is fixed, whatever the item.
        String productName = "钻石";
        int productCount = productInfo.itemInfo.gold;
        String produceId = productInfo.itemInfo.productID;
        String description = productInfo.itemInfo.description;
        // The amount is scaled by 100, so an amount of 6 is sent as 600.
        int realPayMoney = productInfo.itemInfo.amount * 100;
        if (this.isDebugMode)
            realPayMoney = 10; // 调试模式下固定支付金额
        String callbackUrl = productInfo.itemInfo.notifyURL;
        LogD(String.format("支付参数: %s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n", orderId, roleId, roleName, serverId, productName, produceId, description, realPayMoney, callbackUrl));

        try {
            // productCount comes from the item's gold field and realPayMoney from the scaled
            // amount; PayListener receives the result.
            ChannelInterface.buy(mActivity, orderId, roleId, roleName, serverId, productName,
                    produceId, description, productCount, realPayMoney, callbackUrl, PayListener.getInstance());
        } catch (JunhaiRuntimeException e) {
            LogUtil.getInstance().showJunhaiException(e);
        }


    }

    @Override
    public void extraAPI(int flag, String data) {
        // Maps flag 100 to action 2, 101 to 1 and 102 to 3 through index flag - SDK_RECORD_CREATE_ROLE;
        // only the three cases below may read it.
        final int[] actionConvert = {2, 1, 3};
        LogUtil.getInstance().showLog(String.format("flag: %d", flag));
        switch (flag) {
            case ConstantDefines.SDK_RECORD_CREATE_ROLE:
            case ConstantDefines.SDK_RECORD_ENTER_SERVER:
            case ConstantDefines.SDK_RECORD_LEVEL_UPDATE: {
                try {
                    // getString throws JSONException if any of the seven keys is missing, which
                    // skips the upload entirely.
                    JSONObject object = new JSONObject(data);
                    String serverID = object.getString("uServerId");
                    String serverName = object.getString("serverName");
                    String roleID = object.getString("roleId");
                    String roleName = object.getString("roleName");
                    String roleLevel = object.getString("roleLevel");
                    String roleCreateTime = object.getString("roleCreateTime");
                    String serverTime = object.getString("serverTime");
                    HashMap<String, Object> userData = new HashMap<>();
                    // The index is flag - 100, so only the three case labels above can reach this
                    // line without going out of range.
                    userData.put("action", actionConvert[flag - ConstantDefines.SDK_RECORD_CREATE_ROLE]);
                    userData.put("serverID", serverID);
                    userData.put("serverName", serverName);
                    userData.put("roleID", roleID);
                    userData.put("roleName", roleName);
                    userData.put("roleLevel", roleLevel);
                    // vipLevel, balance and partyName are always sent as fixed values, not read
                    // from data.
                    userData.put("vipLevel", 1);
                    userData.put("balance", 100);
                    userData.put("partyName", "unknown");
                    // Both time fields must be decimal integer strings for Long.parseLong.
                    userData.put("role_create_time", Long.parseLong(roleCreateTime));
                    userData.put("role_update_time", Long.parseLong(serverTime));
                    LogUtil.getInstance().showLog(String.format("name: %s flag: %d roleCreateTime: %s serverTime: %s", roleName, flag, roleCreateTime, serverTime));

                    try {
                        ChannelInterface.uploadUserData(mActivity, userData);
                    } catch (JunhaiRuntimeException e) {
                        LogUtil.getInstance().showJunhaiException(e);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case ConstantDefines.SDK_LOGIN_VERIFICATION: {    //登陆结果验证回调
                LogUtil.getInstance().showLog("登陆验证");
                try {
                    // The raw data string is passed to the SDK without being parsed.
                    ChannelInterface.onLoginRsp(data);
                } catch (JunhaiRuntimeException e) {
                    LogUtil.getInstance().showJunhaiException(e);
                }
                break;
            }
            // Any other flag, including SDK_RECORD_PAY, is only logged above and otherwise
            // ignored.
            default:
                break;
        }
    }

}
