package channel;

/**
 * Stand-in for the app engine's plug-in API: the reply handed to a call handler.
 */
public interface ResultCallback {
}
