package net.mibevel.llib.nametag;

import java.lang.reflect.Field;
import java.util.List;

import lombok.SneakyThrows;
import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.reflection.ReflectionUtil;
import net.mibevel.llib.utils.CC;

import org.bukkit.entity.Player;

/**
 * Wraps one scoreboard team packet built by reflection; every setter edits the same packet, and
 * update sends its current state.
 */
public class NameTag {

    //<editor-fold desc="Fields">
    private final String name;
    private final Object teamPacket;
    //</editor-fold>

    //<editor-fold desc="Constructors">

    /**
     * Creates a new NameTag backed by a scoreboard team packet with the given name
     */
    @SneakyThrows
    public NameTag(String name) {
        this.name = name;

        //create the new PacketPlayOutScoreboardTeam instance of net.minecraft.server.VERSION package
        this.teamPacket = ReflectionUtil.getNMSClass("PacketPlayOutScoreboardTeam").newInstance();

        //Update the name of our new team packet; field "a" holds the team name in this packet class.
        Field nameField = teamPacket.getClass().getDeclaredField("a");
        nameField.setAccessible(true);
        nameField.set(teamPacket, name);
    }

    @SneakyThrows
    public void update(Player player) {
        // getHandle turns the Bukkit player into the server player so its connection can send the
        // packet.
        Object entityPlayer = player.getClass().getMethod("getHandle").invoke(player);

        Field playerConnectionField = entityPlayer.getClass().getField("playerConnection");
        playerConnectionField.setAccessible(true);

        Object playerConnection = playerConnectionField.get(entityPlayer);

        // sendPacket is looked up by the generic Packet type, so the team packet must be a
        // subclass of it.
        playerConnection.getClass().getMethod("sendPacket", ReflectionUtil.getNMSClass("Packet")).invoke(playerConnection, teamPacket);
    }
    //</editor-fold>

    //<editor-fold desc="Setters">

    //<editor-fold desc="Basic Methods">

    @SneakyThrows
    public void setVisibility(boolean friendlyInvis) {
        // On 1.7 field "e" holds the members (see getPlayerField) and the flags are in field "g".
        Field field = teamPacket.getClass().getDeclaredField(LyraPlugin.getLyraPlugin().getVersion().getMinorVersion() == 7 ? "g" : "e");
        field.setAccessible(true);

        // Writes 2 when the flag is true and 0 otherwise.
        field.set(teamPacket, friendlyInvis ? 2 : 0);
    }

    @SneakyThrows
    public void addPlayer(Player player) {
        // Returns null on unsupported minor versions, so this then throws a NullPointerException.
        Field field = getPlayerField();
        field.setAccessible(true);

        @SuppressWarnings ("unchecked")
        List<String> list = (List<String>) field.get(teamPacket);

        // Duplicates are not checked; adding a player twice stores the name twice.
        list.add(player.getName());

        field.set(teamPacket, list);
    }

    @SneakyThrows
    public void removePlayer(Player player) {
        Field field = getPlayerField();
        field.setAccessible(true);

        @SuppressWarnings ("unchecked")
        List<String> list = (List<String>) field.get(teamPacket);

        // Removes only the first matching name.
        list.remove(player.getName());

        field.set(teamPacket, list);
    }
    //</editor-fold>

    //<editor-fold desc="Prefix">

    @SneakyThrows
    public void setPrefix(String prefix) {
        Field field = this.getPrefix();
        field.setAccessible(true);

        // Any 1.13 or later version needs a chat component here, while older ones take a
        // translated plain string.
        if (LyraPlugin.getLyraPlugin().getVersion().getMajorVersion() <= 1 && LyraPlugin.getLyraPlugin().getVersion().getMinorVersion() >= 13) {
            field.set(teamPacket, getChatComponentText(prefix));
        } else {
            field.set(teamPacket, CC.translate(prefix));
        }

    }

    @SneakyThrows
    public Field getPrefix() {
        return teamPacket.getClass().getDeclaredField("c");
    }
    //</editor-fold>

    //<editor-fold desc="Suffix">

    @SneakyThrows
    public void setSuffix(String suffix) {
        Field field = this.getSuffix();
        field.setAccessible(true);

        if (LyraPlugin.getLyraPlugin().getVersion().getMajorVersion() <= 1 && LyraPlugin.getLyraPlugin().getVersion().getMinorVersion() >= 13) {
            field.set(teamPacket, getChatComponentText(suffix));
        } else {
            field.set(teamPacket, CC.translate(suffix));
        }

    }

    @SneakyThrows
    public Object getChatComponentText(String message) {
        // Colour codes are translated before wrapping, so callers pass raw text.
        return ReflectionUtil.getNMSClass("ChatComponentText").getConstructor(String.class).newInstance(CC.translate(message));
    }

    @SneakyThrows
    public Field getSuffix() {
        return teamPacket.getClass().getDeclaredField("d");
    }
    //</editor-fold>

    //</editor-fold>

    //<editor-fold desc="Getters">

    //<editor-fold desc="Player Field">

    /**
     * Gets the player field based on version
     *
     * @return player field, or null for unsupported versions
     */
    @SneakyThrows
    public Field getPlayerField() {
        // Field names differ by version: "e" for 1.7, "g" for 1.8 and "h" for 1.9 to 1.16; 1.17
        // and unknown versions give null.
        switch (LyraPlugin.getLyraPlugin().getVersion().getMinorVersion()) {
            case 7:
                return teamPacket.getClass().getDeclaredField("e");
            case 8:
                return teamPacket.getClass().getDeclaredField("g");
            case 16:
            case 15:
            case 14:
            case 13:
            case 12:
            case 11:
            case 10:
            case 9:
                return teamPacket.getClass().getDeclaredField("h");
            default:
                return null;
        }
    }
    //</editor-fold>

    public String getName() {
        return name;
    }

    public Object getTeamPacket() {
        return teamPacket;
    }
    //</editor-fold>

}
