/*
 * Covers startup and quitting: the manifest's application and launcher, the channel id after init,
 * back opening the quit dialog, the 500 ms repeat guard, confirming, which goes to the background
 * and then exits the process, and back before a successful init.
 */
package com.quasaza.guangyv;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.veltevio.jni.notification.PushNotificationCenter;
import com.veltevio.sdk.access.GPApiFactory;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuangyvTest {

	/**
	 * Runs the activity to resumed; tests read the channel id right after it, relying on setup
	 * having already run the init answer posted to the main looper.
	 */
	private static Guangyv start() {
		return Robolectric.buildActivity(Guangyv.class).setup().get();
	}

	/**
	 * Runs the main looper after the click so anything the click posted, such as the dismissal, is
	 * done before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses back on the activity once the clock has moved past the 500 ms guard. */
	private static boolean pressBackLater(Guangyv activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Returns whether the activity consumed the back press.
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void appStartsFromTheManifest() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's application must be GYApplication and must be the same object its
		// getInstance returns.
		assertTrue(app instanceof GYApplication);
		assertSame(app, GYApplication.getInstance());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Guangyv.class.getName(), launch.getComponent().getClassName());

		Guangyv activity = Robolectric.buildActivity(Guangyv.class, launch).setup().get();
		// Init finished during setup, so the channel id is already set.
		assertEquals("xxzhushou", activity.getChannelId());
		// Registered with the application: its quit dialog belongs to this activity.
		pressBackLater(activity);
		// The dialog's context wraps the activity, so it is unwrapped once before comparing.
		assertSame(activity, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
	}

	@Test
	public void backPressWithin500msIsDroppedAndCancelKeepsPlaying() {
		Guangyv activity = start();
		// The first press comes a second after setup, past the guard, so it opens the quit dialog.
		assertTrue(pressBackLater(activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());

		// Only 300 ms pass after that press, which is under the 500 ms guard.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The press is still consumed, yet no new dialog replaces the old one and the activity
		// keeps running.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void confirmGoesToBackgroundThenShutsDownAndFinishes() throws Exception {
		Guangyv activity = start();
		pressBackLater(activity);
		// Allows every permission but turns System.exit into a SecurityException, so the JVM
		// survives the app's exit and the test can catch it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
			// Confirming moves the game to the background at once, while finishing and exit come
			// later.
			assertTrue(PushNotificationCenter.getInstance().isBackstage());
			assertFalse(activity.isFinishing());
			SecurityException exit = null;
			// Real sleeps between looper runs leave time for work on other threads to post the
			// exit; 100 rounds of 20 ms allow about two seconds.
			for (int i = 0; i < 100 && exit == null; i++) {
				Thread.sleep(20);
				try {
					shadowOf(Looper.getMainLooper()).idle();
				} catch (SecurityException e) {
					exit = e;
				}
			}
			assertNotNull(exit);
		} finally {
			// Removed in finally, so later tests in this JVM can exit normally even if an
			// assertion failed.
			System.setSecurityManager(null);
		}
		// By the time exit was called, the activity was finishing.
		assertTrue(activity.isFinishing());
		// After shutdown, a second channel exit is refused with JunhaiRuntimeException.
		assertThrows(JunhaiRuntimeException.class, () -> ChannelInterface.exit(activity, (code, data) -> { }));
	}

	@Test
	public void backPressBeforeInitSucceedsOpensNothing() {
		// The next SDK init answers 4, so the startup init fails.
		GPApiFactory.getGPApi().setNextInitErrCode(4);
		start();
		// Moves past the 500 ms guard, so the guard cannot be the reason no dialog appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Calls the application's key handler directly; false means back was not consumed.
		assertFalse(GYApplication.getInstance().onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
