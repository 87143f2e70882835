// Stand-in for the channel framework (no registry serves it): hands each call to the channel adapter.
// Calls that need the channel SDK throw JunhaiRuntimeException while no init has succeeded.
// uploadUserData and onLoginRsp stand for the framework's own server and only log what they receive.
package prj.chameleon.channelapi;

import android.app.Activity;

import com.ijunhai.sdk.common.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class ChannelInterface {

	private static SingleSDKChannelAPI.SingleSDK sChannel;
	private static boolean sInitSucceeded = false;

	static void setChannelAPI(SingleSDKChannelAPI.SingleSDK channel) {
		sChannel = channel;
		sInitSucceeded = false;
	}

	private static SingleSDKChannelAPI.SingleSDK initedChannel() {
		if (!sInitSucceeded) {
			throw new JunhaiRuntimeException("the channel has not been initialised");
		}
		return sChannel;
	}

	public static void init(Activity activity, boolean isDebug, final IDispatcherCb cb) {
		sChannel.init(activity, isDebug, new IDispatcherCb() {
			@Override
			public void onFinished(int retCode, JSONObject data) {
				if (retCode == 0) {
					sInitSucceeded = true;
				}
				cb.onFinished(retCode, data);
			}
		});
	}

	public static void onCreate(Activity activity) {
		sChannel.onCreate(activity);
	}

	public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
		initedChannel().login(activity, cb, accountActionListener);
	}

	public static void logout(Activity activity, IDispatcherCb cb) {
		initedChannel().logout(activity, cb);
	}

	public static boolean isSupportSwitchAccount() {
		return sChannel.isSupportSwitchAccount();
	}

	public static void switchAccount(Activity activity, IDispatcherCb cb) {
		initedChannel().switchAccount(activity, cb);
	}

	public static void exit(Activity activity, IDispatcherCb cb) {
		initedChannel().exit(activity, cb);
	}

	/** Shuts the channel down: calls that need the SDK throw again until the next successful init. */
	public static void onDestroy(Activity activity) {
		initedChannel().onDestroy(activity);
		sInitSucceeded = false;
	}

	public static void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
			String productName, String productID, String payInfo, int productCount, int realPayMoney,
			String notifyUrl, IDispatcherCb cb) {
		initedChannel().buy(activity, orderId, roleId, roleName, serverId, productName, productID, payInfo,
				productCount, realPayMoney, notifyUrl, cb);
	}

	public static void uploadUserData(Activity activity, HashMap<String, Object> userData) {
		initedChannel();
		Log.d("uploadUserData " + new JSONObject(userData));
	}

	public static void onLoginRsp(String data) {
		initedChannel();
		Log.d("onLoginRsp " + data);
	}

	public static String getChannelID() {
		return sChannel.mGameChannelId;
	}
}
