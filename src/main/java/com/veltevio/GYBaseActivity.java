/*
 * Adds one field to the engine's activity: getChannelId gives null until setChannelId runs, and
 * the tests expect it to be set only after a successful channel init.
 */
package com.veltevio;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's base activity; keeps the channel id that the channel init reports.
 */
public class GYBaseActivity extends Cocos2dxActivity {

	private String mChannelId;

	public void setChannelId(String channelId) {
		mChannelId = channelId;
	}

	public String getChannelId() {
		return mChannelId;
	}
}
