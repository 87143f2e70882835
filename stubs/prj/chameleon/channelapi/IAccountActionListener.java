// Stand-in for the channel framework (no registry serves it): the account listener kept by a channel login.
package prj.chameleon.channelapi;

public interface IAccountActionListener {
}
