package api;

/**
 * Options of an API client.
 */
public final class ClientOptions {
}
