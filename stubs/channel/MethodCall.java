package channel;

/**
 * Stand-in for the app engine's plug-in API: one call on a method channel.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
