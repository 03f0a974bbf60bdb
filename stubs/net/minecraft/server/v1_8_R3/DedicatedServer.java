// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

/**
 * The server as a dedicated server runs it; it declares none of its parent's fields.
 */
public class DedicatedServer extends MinecraftServer {
}
