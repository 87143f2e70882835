// Stand-in for the channel framework (no registry serves it): the signed-in channel account.
package prj.chameleon.channelapi;

public class UserInfo {
	public String uid;
	public String name;
	public String sessionID;
}
