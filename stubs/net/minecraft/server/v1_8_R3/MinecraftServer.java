// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

import java.util.List;

/**
 * The running server, with its one world.
 */
public class MinecraftServer {

    private static final MinecraftServer SERVER = new MinecraftServer();

    public final List<WorldServer> worlds = List.of(new WorldServer());

    public static MinecraftServer getServer() {
        return SERVER;
    }
}
