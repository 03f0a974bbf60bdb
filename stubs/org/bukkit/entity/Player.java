// Plain stand-in for the Minecraft server's API (Bukkit), which no registry here serves.
package org.bukkit.entity;

/**
 * A player online on the server.
 */
public interface Player {

    String getName();

    boolean isOp();

    boolean hasPermission(String name);
}
