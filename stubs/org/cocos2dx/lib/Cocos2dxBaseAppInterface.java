// Stand-in for the Cocos2d-x engine (no registry serves it): the application-side key and destroy hooks.
package org.cocos2dx.lib;

import android.view.KeyEvent;

public interface Cocos2dxBaseAppInterface {
	void beforeDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);
}
