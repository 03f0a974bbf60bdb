// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

/**
 * The server's side of a player: its profile, its connection and whether it is invisible.
 */
public class EntityPlayer {

    private final GameProfile profile;
    private boolean invisible;
    /**
     * Set from the start, unlike the server's player.
     */
    public PlayerConnection playerConnection = new PlayerConnection();

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager interactManager) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }
}
