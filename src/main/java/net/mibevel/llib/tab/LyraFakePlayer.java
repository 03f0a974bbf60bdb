/*
 * Creates a server-side player entity that has no real client behind it and gives it a random UUID
 * and a random 15-character salted profile name. The entity is made invisible, and a player-info
 * packet for it is sent to every player online at that moment. All server internals are reached by
 * reflection through ReflectionUtil, and @SneakyThrows rethrows their checked exceptions
 * unchecked. The text and index values are only stored for callers; building the entity does not
 * use them.
 */
package net.mibevel.llib.tab;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import lombok.SneakyThrows;

import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.reflection.ReflectionUtil;
import net.mibevel.llib.utils.SaltUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LyraFakePlayer {

    /**
     * Read once, when the class is first initialised, and used only for the server version check.
     */
    private static final LyraPlugin plugin = LyraPlugin.getLyraPlugin();

    private final UUID uuid;
    private int index;
    private final String text;
    private GameProfile gameProfile;
    private Object entityPlayer;

    public LyraFakePlayer(String text) {
        this.uuid = UUID.randomUUID();
        this.text = text;
        // The packet is sent only during construction, so players who join later do not receive it
        // from this class.
        this.createPlayer();
    }

    @SneakyThrows
    private void createPlayer() {
        gameProfile = new GameProfile(uuid, SaltUtil.getRandomSaltedString(15));
        // getServer is static, so it is invoked with a null target.
        Object minecraftServer = ReflectionUtil.getNMSClass("MinecraftServer").getMethod("getServer").invoke(null);

        // The first entry in the server's worlds list serves both as the entity's world and as the
        // world of its interaction manager.
        entityPlayer = ReflectionUtil.getNMSClass("EntityPlayer").getConstructor(
                ReflectionUtil.getNMSClass("MinecraftServer"),
                ReflectionUtil.getNMSClass("WorldServer"),
                GameProfile.class,
                ReflectionUtil.getNMSClass("PlayerInteractManager")
        ).newInstance(

                minecraftServer,
                ((List) minecraftServer.getClass().getField("worlds").get(minecraftServer)).get(0),
                gameProfile,
                ReflectionUtil.getNMSClass("PlayerInteractManager").getConstructor(ReflectionUtil.getNMSClass("World"))
                        .newInstance(((List) minecraftServer.getClass().getField("worlds").get(minecraftServer)).get(0))
        );

        // Set invisible before the info packet is built and sent.
        entityPlayer.getClass().getMethod("setInvisible", boolean.class).invoke(entityPlayer, true);

        Object infoPacket;
        Class<?> packetClass = ReflectionUtil.getNMSClass("PacketPlayOutPlayerInfo");

        // Minor version 7 builds the packet with the static addPlayer factory; later versions use
        // the constructor that takes an action and a player array, and pass the first declared
        // constant of the action enum.
        if (plugin.getVersion().getMinorVersion() == 7) {
            infoPacket = packetClass.getMethod("addPlayer", ReflectionUtil.getNMSClass("EntityPlayer")).invoke(null, entityPlayer);
        } else {
            // The constructor takes the players as varargs, so an array holds the one player.
            Object entityPlayers = Array.newInstance(ReflectionUtil.getNMSClass("EntityPlayer"), 1);
            Array.set(entityPlayers, 0, entityPlayer);
            infoPacket = packetClass.getConstructor(
                    ReflectionUtil.getNMSClass("PacketPlayOutPlayerInfo.EnumPlayerInfoAction"),
                    entityPlayers.getClass()
            ).newInstance(
                    ReflectionUtil.getNMSClass("PacketPlayOutPlayerInfo.EnumPlayerInfoAction").getEnumConstants()[0],
                    entityPlayers
            );
        }

        for (Player player : Bukkit.getOnlinePlayers()) {
            sendPacket(player, infoPacket);
        }
    }

    @SneakyThrows
    private void sendPacket(Player player, Object packet) {
        Object entityPlayer = player.getClass().getMethod("getHandle").invoke(player);
        Field playerConnectionField = entityPlayer.getClass().getField("playerConnection");
        playerConnectionField.setAccessible(true);

        Object playerConnection = playerConnectionField.get(entityPlayer);

        playerConnection.getClass().getMethod("sendPacket", ReflectionUtil.getNMSClass("Packet")).invoke(playerConnection, packet);
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Object getEntityPlayer() {
        return entityPlayer;
    }

    /**
     * Index starts at 0 and changes only through this setter.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
