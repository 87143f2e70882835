/*
 * Finds the launcher through the package manager's launch intent, loads that class by name, runs
 * it to resumed, sends one login through UserSystemManager, and finally runs the main looper so
 * anything the login posted is delivered.
 */
package com.quasaza.guangyv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.veltevio.jni.usersystem.UserSystemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program with Robolectric as its host (run by the README's start command, not by the test run).
 * Android's part: the application and the launcher activity named by the manifest. The native game's part:
 * one login request.
 */
@RunWith(RobolectricTestRunner.class)
public class GuangyvStart {

	@Test
	public void start() throws Exception {
		// Sends Android log output to standard out, so the run's log lines show on the console.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// If the manifest declared no launcher, launch would be null and this line would throw
		// NullPointerException.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		UserSystemManager.login();
		shadowOf(app.getMainLooper()).idle();
	}
}
