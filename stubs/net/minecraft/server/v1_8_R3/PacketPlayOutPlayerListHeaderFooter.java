// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

/**
 * Sets the header and the footer of the tab list.
 */
public class PacketPlayOutPlayerListHeaderFooter implements Packet {

    /**
     * The server's packet has private IChatBaseComponent fields.
     */
    public ChatComponentText a;
    public ChatComponentText b;
}
