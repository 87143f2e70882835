/*
 * Connects a third-party game SDK to the channel API. init starts the SDK with the app ID and key
 * from config. login copies the SDK's login getters into the inherited userInfo and reports them
 * as JSON. charge and buy both build a GPSDKGamePayment and forward the SDK's pay result. Every
 * operation answers through the IDispatcherCb it was given, with 0 on success and a fixed nonzero
 * code otherwise. Failed payments also show a toast on the UI thread that describes the SDK error
 * code.
 */
package prj.chameleon.xxzhushou;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

/**
 * Each method fetches the SDK through GPApiFactory.getGPApi() on every call and keeps no SDK
 * handle of its own. The only state it writes is the inherited userInfo.
 */
public class XxzhushouChannelAPI extends SingleSDKChannelAPI.SingleSDK {


    @Override
    public void init(final Activity activity, boolean isDebug, final IDispatcherCb cb) {
        Log.d("xxzhushou init");
        GPApiFactory.getGPApi().setLogOpen(false);

        GPApiFactory.getGPApi().initSdk(
                activity, config.appID, config.appKey, new IGPSDKInitObsv() {

                    @Override
                    public void onInitFinish(final GPSDKInitResult gpsdkInitResult) {
                        // The callback is posted to the activity's UI thread, so cb.onFinished
                        // always runs there, whatever thread the SDK reports on.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Only mInitErrCode 0 counts as success. Any other value, negative
                                // or positive, is reported as code 4.
                                if (gpsdkInitResult.mInitErrCode == 0) {
                                    Log.d("xxzhushou init success");
                                    cb.onFinished(0, null);
                                } else {
                                    Log.d("xxzhushou init failed");
                                    cb.onFinished(4, null);
                                }
                            }
                        });

                    }
                });
    }

    @Override
    public void login(final Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("xxzhushou login");
        // The base-class login runs before the SDK login is started.
        super.login(activity, cb, accountActionListener);
        GPApiFactory.getGPApi().login(activity, new IGPUserObsv() {

            @Override
            public void onFinish(GPUserResult gpUserResult) {
                if (gpUserResult.mErrCode == 0) {
                    Log.d("xxzhushou login success");

                    // A fresh UserInfo replaces the old one, so no field from an earlier session
                    // survives. uid, name and sessionID are read from the SDK getters only after
                    // mErrCode is 0.
                    userInfo = new UserInfo();
                    userInfo.uid = GPApiFactory.getGPApi().getLoginUin();
                    userInfo.name = GPApiFactory.getGPApi().getAccountName();
                    userInfo.sessionID = GPApiFactory.getGPApi().getLoginToken();
                    // The last two arguments are always false and an empty string here.
                    JSONObject jsonData = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
                    cb.onFinished(0, jsonData);
                } else {
                    Log.d("xxzhushou login failed");
                    // On failure userInfo is still reset, which drops any previous user. The
                    // callback gets an empty JSONObject rather than null.
                    userInfo = new UserInfo();
                    cb.onFinished(4, new JSONObject());
                }

            }
        });
    }

    @Override
    public void logout(Activity activity, final IDispatcherCb cb) {
        // Code 22 is reported right after logout() returns, without waiting for any SDK callback.
        GPApiFactory.getGPApi().logout();//登出账号，需要重新登录
        cb.onFinished(22, null);
    }

    @Override
    public void charge(final Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, final IDispatcherCb cb) {
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        payParam.mItemName = currencyName; //道具名称
        payParam.mPaymentDes = payInfo;//道具描述
        // Float division keeps fractions: 150 becomes 1.5 rather than the 1 that integer division
        // would give.
        payParam.mItemPrice = realPayMoney / 100f;//价格 单位：元
        payParam.mCurrentActivity = activity;

        payParam.mSerialNumber = orderId;//合作商订单号

        // The SDK item id comes from the rate, so rate 10 is sent as "10".
        payParam.mItemId = String.valueOf(rate);
        // The same orderId is sent both as the serial number and as the reserved field.
        payParam.mReserved = orderId;//cp自定义信息 服务器回调时会透传回来
        GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv() {//支付回调监听器
                    @Override
                    public void onPayFinish(final GPPayResult gpPayResult) {
                        // Only mErrCode 0 is success. Every other code shows a toast and reports
                        // code 11.
                        if (gpPayResult.mErrCode == 0) {
                            cb.onFinished(0, null);
                        } else {
                            // showPayResult only posts the toast to the UI thread, so
                            // cb.onFinished below may run before the toast appears.
                            showPayResult(activity, gpPayResult);
                            cb.onFinished(11, null);
                        }
                    }
                }
        );
    }

    @Override
    public void buy(final Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, final IDispatcherCb cb) {
        Log.d("xxzhushou buy");
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        payParam.mItemName = productName; //道具名称
        payParam.mPaymentDes = payInfo;//道具描述
        payParam.mItemPrice = realPayMoney / 100f;//价格 单位：元
        payParam.mCurrentActivity = activity;

        payParam.mSerialNumber = orderId;//合作商订单号

        // Unlike charge, the item id here is the caller's productID, and productCount is not sent.
        payParam.mItemId = productID;
        payParam.mReserved = orderId;//cp自定义信息 服务器回调时会透传回来
        // Each payment field is logged before the request, so a rejected order can be matched
        // against what was sent.
        Log.d("payParam.mItemName = " + payParam.mItemName);
        Log.d("payParam.mPaymentDes = " + payParam.mPaymentDes);
        Log.d("payParam.mItemPrice = " + payParam.mItemPrice);
        Log.d("payParam.mCurrentActivity = " + payParam.mCurrentActivity);
        Log.d("payParam.mSerialNumber = " + payParam.mSerialNumber);
        Log.d("payParam.mItemId = " + payParam.mItemId);
        Log.d("payParam.mReserved = " + payParam.mReserved);
        GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv() {//支付回调监听器
                    @Override
                    public void onPayFinish(final GPPayResult gpPayResult) {
                        if (gpPayResult.mErrCode == 0) {
                            cb.onFinished(0, null);
                        } else {
                            showPayResult(activity, gpPayResult);
                            cb.onFinished(11, null);
                        }
                    }
                }
        );
    }

    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        Log.d("xxzhushou exit");
        // Code 26 is reported at once, without calling the SDK.
        cb.onFinished(26, null);
    }

    /**
     * Maps the SDK pay error code to a short message. The toast is built inside runOnUiThread
     * because Toast.makeText needs a thread with a Looper.
     */
    private void showPayResult(final Activity activity, final GPPayResult gpPayResult) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (gpPayResult.mErrCode) {
                    //参数错误
                    case -2:
                        show(activity, "参数错误");
                        break;
                    //未登陆
                    case -1:
                        show(activity, "无登陆");
                        break;
                    //用户被限制
                    case 1:
                        show(activity, "用户被限制");
                        break;
                    //余额不足
                    case 2:
                        show(activity, "余额不足");
                        break;
                    //该订单已经完成
                    case 3:
                        show(activity, "该订单已经完成");
                        break;
                    //用户取消
                    case 4:
                        show(activity, "用户取消");
                        break;
                    //服务器错误
                    case 5:
                        show(activity, "服务器错误");
                        break;
                    //后台正在轮循购买
                    case 6:
                        show(activity, "后台正在轮循购买");
                        break;
                    //后台购买成功
                    case 7:
                        show(activity, "后台购买成功");
                        break;
                    //后台购买超时
                    case 8:
                        show(activity, "后台购买超时");
                        break;
                    // Code 1000 gets its own message. Any code without a case falls to default,
                    // which shows the result's toString(), for example for code 9.
                    case 1000:
                        show(activity, "其他错误");
                        break;
                    default:
                        show(activity, "fail " + gpPayResult.toString());
                        break;
                }
            }
        });
    }

    /**
     * Shows the message for LENGTH_SHORT. It is only called from the runnable posted by
     * showPayResult.
     */
    private static void show(Context context, CharSequence cs) {
        Toast toast = Toast.makeText(context, cs, Toast.LENGTH_SHORT);
        toast.show();
    }
}
