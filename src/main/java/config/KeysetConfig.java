package config;

/**
 * What a KeysetStore is made from: the context, the keyset's name, the preferences file's name
 * (null for the default file) and the keyset.
 */
public final class KeysetConfig {
    public Object context;
    /**
     * Required: with the name left null, building a store throws IllegalArgumentException.
     */
    public Object keysetName;
    public Object prefFileName;
    public Object keyset;
}
