package channel;

/**
 * Stand-in for the app engine's plug-in API: receives the calls made on a method channel.
 */
public interface CallHandler {
    void onMethodCall(MethodCall call, ResultCallback result);
}
