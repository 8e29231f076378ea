package plugin;

import android.content.Context;

import java.util.Map;

import channel.CallHandler;

/**
 * Stand-in for the app engine's plug-in API: what the engine hands a plug-in when it attaches it.
 * The messenger maps a channel name to the handler registered for it.
 */
public final class PluginBinding {
    public final Context applicationContext;
    public final Map<String, CallHandler> messenger;

    public PluginBinding(Context applicationContext, Map<String, CallHandler> messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }
}
