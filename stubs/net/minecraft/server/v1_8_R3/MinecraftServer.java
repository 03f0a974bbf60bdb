// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

import java.util.List;

/**
 * The running server, with its one world; on a dedicated server it is a {@link DedicatedServer}.
 */
public class MinecraftServer {

    private static final MinecraftServer SERVER = new DedicatedServer();

    public final List<WorldServer> worlds = List.of(new WorldServer());

    public static MinecraftServer getServer() {
        return SERVER;
    }
}
