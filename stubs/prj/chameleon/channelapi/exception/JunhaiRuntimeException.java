// Stand-in for the channel framework (no registry serves it): thrown by ChannelInterface calls that need
// the channel SDK while no init has succeeded.
package prj.chameleon.channelapi.exception;

public class JunhaiRuntimeException extends RuntimeException {
	public JunhaiRuntimeException(String message) {
		super(message);
	}
}
