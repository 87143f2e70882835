// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): payment observer.
package com.veltevio.sdk.access;

public interface IGPPayObsv {
	void onPayFinish(GPPayResult result);
}
