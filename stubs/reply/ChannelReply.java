package reply;

import channel.ResultCallback;

/**
 * Stand-in for the app engine's plug-in API: the engine's side of a reply to a channel call.
 */
public interface ChannelReply extends ResultCallback {
    void success(Object result);

    void notImplemented();
}
