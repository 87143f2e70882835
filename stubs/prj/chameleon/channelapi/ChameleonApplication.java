// Stand-in for the channel framework (no registry serves it): reads the channel settings from the
// manifest's meta-data, creates the channel adapter they name and hands it to ChannelInterface.
package prj.chameleon.channelapi;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChameleonApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			SingleSDKChannelAPI.SingleSDK channel = (SingleSDKChannelAPI.SingleSDK) Class
					.forName(meta.getString("chameleon_channel_api")).getDeclaredConstructor().newInstance();
			channel.config.appID = String.valueOf(meta.get("chameleon_app_id"));
			channel.config.appKey = String.valueOf(meta.get("chameleon_app_key"));
			channel.mGameChannelId = String.valueOf(meta.get("chameleon_channel_id"));
			ChannelInterface.setChannelAPI(channel);
		} catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
			throw new IllegalStateException("channel settings missing from the manifest", e);
		}
	}
}
