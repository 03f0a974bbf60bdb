// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

/**
 * A player's interaction with its world.
 */
public class PlayerInteractManager {

    /**
     * Ignores the world, which the server's class keeps.
     */
    public PlayerInteractManager(World world) {
    }
}
