package plugin;

/**
 * Stand-in for the app engine's plug-in API: what the engine calls on a plug-in it loads.
 */
public interface EnginePlugin {
    void onAttachedToEngine(PluginBinding binding);

    void onDetachedFromEngine(PluginBinding binding);
}
