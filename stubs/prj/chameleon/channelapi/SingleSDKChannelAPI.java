// Stand-in for the channel framework (no registry serves it): the base of a single-SDK channel adapter.
package prj.chameleon.channelapi;

import android.app.Activity;

public class SingleSDKChannelAPI {

	public static class Config {
		public String appID;
		public String appKey;
	}

	public abstract static class SingleSDK {
		public final Config config = new Config();
		public UserInfo userInfo;
		public String mGameChannelId;
		protected IAccountActionListener mAccountActionListener;

		public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

		public void onCreate(Activity activity) {
		}

		public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
			mAccountActionListener = accountActionListener;
		}

		public abstract void logout(Activity activity, IDispatcherCb cb);

		public boolean isSupportSwitchAccount() {
			return false;
		}

		/** Reports 1 (not supported) unless the channel switches accounts. */
		public void switchAccount(Activity activity, IDispatcherCb cb) {
			cb.onFinished(1, null);
		}

		public abstract void exit(Activity activity, IDispatcherCb cb);

		public void onDestroy(Activity activity) {
		}

		public abstract void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
				String productName, String productID, String payInfo, int productCount, int realPayMoney,
				String notifyUrl, IDispatcherCb cb);

		public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
				String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange,
				String notifyUrl, IDispatcherCb cb);
	}
}
