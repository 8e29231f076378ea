package api;

/**
 * Holds shared constants only; NONE is a single instance reused by every caller.
 */
public final class ApiOptionDefaults {
    /** The options of a client that takes none. */
    public static final ClientOptions NONE = new ClientOptions();
}
