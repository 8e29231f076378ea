package hosting;

/**
 * The host channel that an API client is bound through.
 */
public final class ChannelHost {
}
