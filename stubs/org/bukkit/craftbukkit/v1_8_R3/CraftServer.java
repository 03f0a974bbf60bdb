// Plain stand-in for the Minecraft server (CraftBukkit 1.8.8), which no registry here serves.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * The running server: its version text and the players online.
 */
public class CraftServer implements Server {

    private final String version;
    private final List<Player> onlinePlayers;

    public CraftServer(String version, Player... onlinePlayers) {
        this.version = version;
        this.onlinePlayers = Arrays.asList(onlinePlayers);
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // Fixed at construction, whereas the server's list follows joins and quits.
        return onlinePlayers;
    }
}
