// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): one payment request.
package com.veltevio.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
	public String mItemName;
	public String mPaymentDes;
	public float mItemPrice;
	public Activity mCurrentActivity;
	public String mSerialNumber;
	public String mItemId;
	public String mReserved;
}
