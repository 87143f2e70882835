// Stand-in for the channel's sign-in and billing SDK (no registry serves it; no network): hands out its one API object.
package com.veltevio.sdk.access;

public class GPApiFactory {

	private static final GPApi sApi = new GPApi();

	public static GPApi getGPApi() {
		return sApi;
	}
}
