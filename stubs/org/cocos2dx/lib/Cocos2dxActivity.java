// Stand-in for the Cocos2d-x engine (no registry serves it): a plain Activity that hands keys and its
// destruction to an application implementing Cocos2dxBaseAppInterface. No renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.KeyEvent;

public class Cocos2dxActivity extends Activity {

	private Cocos2dxBaseAppInterface appInterface() {
		return getApplication() instanceof Cocos2dxBaseAppInterface ? (Cocos2dxBaseAppInterface) getApplication() : null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Cocos2dxBaseAppInterface app = appInterface();
		return (app != null && app.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Cocos2dxBaseAppInterface app = appInterface();
		return (app != null && app.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		Cocos2dxBaseAppInterface app = appInterface();
		if (app != null) {
			app.beforeDestroy();
		}
		super.onDestroy();
	}
}
