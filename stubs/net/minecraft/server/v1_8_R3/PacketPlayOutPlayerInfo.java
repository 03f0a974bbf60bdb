// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

import java.util.List;

/**
 * Adds a player to, or changes a player in, the tab list.
 */
public class PacketPlayOutPlayerInfo implements Packet {

    public final EnumPlayerInfoAction a;
    /**
     * The server's packet keeps private PlayerInfoData entries instead.
     */
    public final List<EntityPlayer> b;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction a, EntityPlayer... b) {
        this.a = a;
        this.b = List.of(b);
    }

    public static PacketPlayOutPlayerInfo addPlayer(EntityPlayer entityPlayer) {
        return new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);
    }

    /**
     * What the packet does to the tab list.
     */
    public enum EnumPlayerInfoAction {
        ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER
    }
}
