// Stand-in for the channel framework (no registry serves it): the result of a channel call.
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {
	void onFinished(int retCode, JSONObject data);
}
