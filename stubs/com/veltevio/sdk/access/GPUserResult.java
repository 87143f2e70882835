// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): the login result.
package com.veltevio.sdk.access;

public class GPUserResult {
	public int mErrCode;
}
