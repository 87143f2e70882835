/*
 * On each creation, after the base activity is set up, the application singleton is pointed at
 * this activity and a new user system is built for it, replacing any earlier one, with debug
 * logging only when BuildConfig.DEBUG is true.
 */
package com.quasaza.guangyv;

import android.os.Bundle;

import com.veltevio.GYBaseActivity;
import com.veltevio.jni.usersystem.UserSystemManager;

/**
 * The launcher activity: registers itself with the application and starts the user system.
 */
public class Guangyv extends GYBaseActivity {

	private boolean mDestroy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GYApplication.getInstance().setActivity(this);
		UserSystemManager.init(this, BuildConfig.DEBUG);
	}

	public void setDestroy(boolean destroy) {
		mDestroy = destroy;
	}
}
