// Stand-in for the channel framework (no registry serves it): builds the login JSON handed to the game.
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {

	public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channelId,
			boolean others, String extra) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("name", name);
			json.put("sessionID", sessionID);
			json.put("channelId", channelId);
			json.put("others", others);
			json.put("extra", extra);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
