// Plain stand-in for the Minecraft server's API (Bukkit), which no registry here serves.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/**
 * Gives access to the running server, which the host (or a test) sets.
 */
public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        // Replaces any earlier server, whereas Bukkit throws once one is set.
        Bukkit.server = server;
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
