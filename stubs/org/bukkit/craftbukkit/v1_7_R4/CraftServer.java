// Plain stand-in for the Minecraft server (CraftBukkit 1.7.10), which no registry here serves.
package org.bukkit.craftbukkit.v1_7_R4;

import org.bukkit.entity.Player;

/**
 * The running server on 1.7, whose server classes are under net.minecraft.server.v1_7_R4.
 */
public class CraftServer extends org.bukkit.craftbukkit.v1_8_R3.CraftServer {

    /**
     * Inherits from the 1.8 class, unlike CraftBukkit's.
     */
    public CraftServer(String version, Player... onlinePlayers) {
        super(version, onlinePlayers);
    }
}
