// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): the init result.
package com.veltevio.sdk.access;

public class GPSDKInitResult {
	public int mInitErrCode;
}
