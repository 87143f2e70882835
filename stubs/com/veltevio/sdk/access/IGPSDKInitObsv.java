// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): init observer.
package com.veltevio.sdk.access;

public interface IGPSDKInitObsv {
	void onInitFinish(GPSDKInitResult result);
}
