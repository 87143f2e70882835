// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): the payment result.
package com.veltevio.sdk.access;

public class GPPayResult {
	public int mErrCode;

	@Override
	public String toString() {
		return "GPPayResult{mErrCode=" + mErrCode + "}";
	}
}
