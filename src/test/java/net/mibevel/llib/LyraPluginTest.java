/*
 * Enables twice with different version texts. Each enable replaces the static plugin instance, and
 * the major and minor numbers are the first two numbers of the MC version, so 1.8.8 gives 1 and 8
 * and 1.16.5 gives 1 and 16.
 */
package net.mibevel.llib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LyraPluginTest {

    @Test
    void enableKeepsTheInstanceAndDetectsTheServerVersion() {
        TestPlugin plugin = TestPlugin.enable("git-Spigot-db6de12-18fbb24 (MC: 1.8.8)");
        assertSame(plugin, LyraPlugin.getLyraPlugin());
        assertEquals(1, plugin.getVersion().getMajorVersion());
        assertEquals(8, plugin.getVersion().getMinorVersion());

        plugin = TestPlugin.enable("git-Paper-794 (MC: 1.16.5)");
        assertSame(plugin, LyraPlugin.getLyraPlugin());
        assertEquals(1, plugin.getVersion().getMajorVersion());
        assertEquals(16, plugin.getVersion().getMinorVersion());
    }
}
