package channel;

import java.util.Map;

/**
 * Stand-in for the app engine's plug-in API: a named method channel on the engine's messenger.
 */
public final class CodecHolder {
    private final Map<String, CallHandler> messenger;
    private final String name;

    public CodecHolder(Map<String, CallHandler> messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Calls for this channel's name are routed to the handler from now on. */
    public void setHandler(CallHandler handler) {
        messenger.put(name, handler);
    }
}
