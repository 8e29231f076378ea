package support;

/**
 * A keyset, as a KeysetStore holds it.
 */
public class KeysetSource {
}
