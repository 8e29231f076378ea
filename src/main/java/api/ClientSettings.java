package api;

/**
 * Settings of an API client.
 */
public final class ClientSettings {
    /**
     * A single shared instance, used where a client needs no particular settings.
     */
    public static final ClientSettings DEFAULT = new ClientSettings();
}
