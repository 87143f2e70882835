/*
 * Loads two native libraries when the class initializes, starts crash reporting and the speech SDK
 * in onCreate, and keeps the latest instance in a static field for getInstance. A back press is
 * ignored if it comes within 500 ms of the last accepted one; otherwise it asks the channel SDK to
 * exit. The channel callback then either keeps the game running, shuts it down after a 300 ms
 * delay, or falls back to a confirmation dialog whose confirm button runs the same shutdown.
 * setActivity must be called first, because both the back-key path and showDialog use mActivity.
 */
package com.quasaza.guangyv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.veltevio.jni.notification.PushNotificationCenter;
import com.veltevio.jni.usersystem.implement.LogUtil;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxBaseAppInterface;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChameleonApplication;
import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class GYApplication extends ChameleonApplication implements Cocos2dxBaseAppInterface {

	static {
		// Both libraries load once, when the class is first initialized, before any constructor or
		// callback runs.
		System.loadLibrary("guangyu");
		System.loadLibrary("joyaudiosdk");

	}

	/**
	 * Uptime in milliseconds of the last back press that was acted on; presses ignored as too fast
	 * leave it unchanged.
	 */
	private long lastBackTime = 0;
	/**
	 * Must be set through setActivity before showDialog or any back press, since both use it
	 * without a null check.
	 */
	private Activity mActivity = null;
	/**
	 * The constructor and onCreate both assign it, so it holds whichever instance ran last.
	 */
	static GYApplication sharedApplication;

	public GYApplication() {
		Log.e("guangyu", "GYApplication");
		sharedApplication = this;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("guangyu", "onCreate");
		sharedApplication = this;

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		// 设置你申请的应用appid
		SpeechUtility.createUtility(sharedApplication, "appid=YOUR_IFLYTEK_APPID");

		// 关闭语音云SDK日志打印
		 Setting.setShowLog(false);
	}

	public static GYApplication getInstance() {
		Log.e("guangyu", "getInstance");
		if (sharedApplication == null) {
			// A new instance is created only if neither the constructor nor onCreate has run yet.
			sharedApplication = new GYApplication();
		}
		return sharedApplication;
	}

	public void setActivity(Activity act) {
		this.mActivity = act;
	}


	/**
	 * Needs setActivity first.
	 */
	protected void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				PushNotificationCenter.getInstance().switchToBackstage();
				// The 300 ms delay runs on a Timer thread, so the teardown is posted back to the
				// UI thread before the activity is finished.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask(){
					@Override
					public void run() {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LogUtil.getInstance().showLog("延时300毫秒关闭游戏");
								try {
									// Channel teardown runs before finish and the process kill,
									// because nothing after killProcess and System.exit gets to
									// run.
									ChannelInterface.onDestroy(mActivity);
								} catch (JunhaiRuntimeException e) {
									LogUtil.getInstance().showJunhaiException(e);
								}
								if(!mActivity.isFinishing()) {
									mActivity.finish();
								}
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							}
						});
					}
				}, 300);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	@Override
	public void beforeDestroy() {

	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		boolean atLeastOneKeyWasPressed = false;
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			long curTime = SystemClock.uptimeMillis();
			// Example: accepted press at 1000 ms and next press at 1300 ms gives 300 < 500, so it
			// is swallowed and lastBackTime stays 1000; a press at 1600 gives 600 and goes
			// through.
			if (curTime - lastBackTime < 500) {
				Log.e("cocos2d-x debug(java)", "点太快了!");
				atLeastOneKeyWasPressed = true;
			} else {
				lastBackTime = curTime;
				try {
					// The outcome is decided in the callback: code 25 with content other than 33
					// shuts down, and a missing content defaults to 33 and continues the game. Any
					// other code shows the confirmation dialog.
					ChannelInterface.exit(mActivity, new IDispatcherCb() {
						@Override
						public void onFinished(int retCode, JSONObject jsonObject) {
							if (retCode == 25) {
								int result = jsonObject.optInt("content", 33);
								if (result == 33) {
									LogUtil.getInstance().showLog("继续游戏");
								} else {
									LogUtil.getInstance().showLog("退出游戏");
									PushNotificationCenter.getInstance().switchToBackstage();
									final Timer timer = new Timer();
									timer.schedule(new TimerTask() {
										@Override
										public void run() {
											mActivity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													LogUtil.getInstance().showLog("延时300毫秒关闭游戏");
													((Guangyv) mActivity).setDestroy(true);
													try {
														ChannelInterface.onDestroy(mActivity);
													} catch (JunhaiRuntimeException e) {
														LogUtil.getInstance().showJunhaiException(e);
													}
													if (!mActivity.isFinishing()) {
														mActivity.finish();
													}
													android.os.Process.killProcess(android.os.Process.myPid());
													System.exit(0);
												}
											});
										}
									}, 300);
								}
							} else if (retCode == 26) {
								showDialog();
							} else {
								showDialog();
							}
						}
					});
					// Reached only if exit did not throw; an exception leaves the result false and
					// lastBackTime already updated.
					atLeastOneKeyWasPressed = true;
				} catch (JunhaiRuntimeException e) {
					LogUtil.getInstance().showJunhaiException(e);
				}
			}
		}

		return atLeastOneKeyWasPressed;
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		// Every key release is reported as handled, whatever the key.
		return true;
	}

}
