// Plain stand-in for the Minecraft server's API (Bukkit), which no registry here serves.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/**
 * The running server.
 */
public interface Server {

    String getVersion();

    Collection<? extends Player> getOnlinePlayers();
}
