/*
 * Checks that a KeysetStore built from a KeysetConfig exposes the config's own keyset object as
 * its handle, with the default preferences file and with a named one. It also checks that a config
 * without a keyset name is refused.
 */
package app.crypto.keyset;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.KeysetConfig;
import support.KeysetSource;

@RunWith(RobolectricTestRunner.class)
public class KeysetStoreTest {
    private final KeysetConfig config = new KeysetConfig();

    @Test
    public void keysetComesFromTheConfig() {
        config.context = RuntimeEnvironment.getApplication();
        config.keysetName = "master_keyset";
        config.keyset = new KeysetSource();
        assertSame(config.keyset, new KeysetStore(config).keysetHandle);
        // A named preferences file replaces the default, and the same keyset object must still
        // come back.
        config.prefFileName = "keys";
        assertSame(config.keyset, new KeysetStore(config).keysetHandle);
    }

    @Test
    public void nullNameThrows() {
        config.context = RuntimeEnvironment.getApplication();
        // Only the context is set here, so keysetName stays null.
        assertThrows(IllegalArgumentException.class, () -> new KeysetStore(config));
    }
}
