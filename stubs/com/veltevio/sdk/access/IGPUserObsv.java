// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): login observer.
package com.veltevio.sdk.access;

public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}
