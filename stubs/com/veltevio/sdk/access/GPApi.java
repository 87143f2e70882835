// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): a local stand-in
// account signs in, and nothing is ever paid: buy answers 4 (user cancelled) unless a test sets the next result.
package com.veltevio.sdk.access;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class GPApi {

	private static final String TAG = "GPSDK";

	private Integer mNextInitErrCode;
	private Integer mNextLoginErrCode;
	private Integer mNextPayErrCode;
	private String mUin;
	private String mAccountName;
	private String mToken;

	public void setLogOpen(boolean open) {
		Log.d(TAG, "setLogOpen " + open);
	}

	/** For tests: the result of the next initSdk call. */
	public void setNextInitErrCode(int errCode) {
		mNextInitErrCode = errCode;
	}

	/** For tests: the result of the next login call. */
	public void setNextLoginErrCode(int errCode) {
		mNextLoginErrCode = errCode;
	}

	/** For tests: the result of the next buy call that passes its checks. */
	public void setNextPayErrCode(int errCode) {
		mNextPayErrCode = errCode;
	}

	private static int take(Integer next, int otherwise) {
		return next != null ? next : otherwise;
	}

	/** Answers after the call has returned, on the main thread, as a networked init would. */
	public void initSdk(Activity activity, String appId, String appKey, final IGPSDKInitObsv obsv) {
		final GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = take(mNextInitErrCode, isEmpty(appId) || isEmpty(appKey) ? 1 : 0);
		mNextInitErrCode = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				obsv.onInitFinish(result);
			}
		});
	}

	public void login(Activity activity, IGPUserObsv obsv) {
		GPUserResult result = new GPUserResult();
		result.mErrCode = take(mNextLoginErrCode, 0);
		mNextLoginErrCode = null;
		if (result.mErrCode == 0) {
			mUin = "10001";
			mAccountName = "local_player";
			mToken = UUID.randomUUID().toString();
		}
		obsv.onFinish(result);
	}

	public String getLoginUin() {
		return mUin;
	}

	public String getAccountName() {
		return mAccountName;
	}

	public String getLoginToken() {
		return mToken;
	}

	public void logout() {
		mUin = null;
		mAccountName = null;
		mToken = null;
	}

	public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
		Log.d(TAG, "buy item=" + payment.mItemName + " id=" + payment.mItemId + " price=" + payment.mItemPrice
				+ " serial=" + payment.mSerialNumber);
		GPPayResult result = new GPPayResult();
		if (mToken == null) {
			result.mErrCode = -1;
		} else if (payment.mItemPrice <= 0 || isEmpty(payment.mSerialNumber)) {
			result.mErrCode = -2;
		} else {
			result.mErrCode = take(mNextPayErrCode, 4);
			mNextPayErrCode = null;
		}
		obsv.onPayFinish(result);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
