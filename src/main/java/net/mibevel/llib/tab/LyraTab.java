/*
 * Builds a tab list header and footer packet by reflection and sends it to every player online
 * when the object is constructed. The header and footer text goes through CC.translate, is wrapped
 * in chat components, and is stored in the packet's fields "a" and "b". getHeaderFooterPacket lets
 * callers send the same packet again. The string collection is only held for callers.
 */
package net.mibevel.llib.tab;

import java.lang.reflect.Field;

import lombok.SneakyThrows;

import net.mibevel.llib.reflection.ReflectionUtil;
import net.mibevel.llib.utils.CC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LyraTab {

    private final Object headerFooterPacket;
    private final LyraCollection<String> lyraCollection = new LyraCollection<>();

    @SneakyThrows
    public LyraTab(String header, String footer) {
        headerFooterPacket = ReflectionUtil.getNMSClass("PacketPlayOutPlayerListHeaderFooter").newInstance();

        // The fields are looked up by their declared names, so a server whose packet class lacks
        // "a" or "b" makes the constructor throw through @SneakyThrows.
        Field headerField = headerFooterPacket.getClass().getDeclaredField("a");
        Field footerField = headerFooterPacket.getClass().getDeclaredField("b");

        headerField.setAccessible(true);
        footerField.setAccessible(true);

        headerField.set(headerFooterPacket, getChatComponentText(header));
        footerField.set(headerFooterPacket, getChatComponentText(footer));

        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            sendPacket(onlinePlayer, headerFooterPacket);
        }
    }

    @SneakyThrows
    private void sendPacket(Player player, Object... packet) {
        Object entityPlayer = player.getClass().getMethod("getHandle").invoke(player);
        Field playerConnectionField = entityPlayer.getClass().getField("playerConnection");
        playerConnectionField.setAccessible(true);

        Object playerConnection = playerConnectionField.get(entityPlayer);

        for (Object object : packet) {
            playerConnection.getClass().getMethod("sendPacket", ReflectionUtil.getNMSClass("Packet")).invoke(playerConnection, object);
        }
    }

    /**
     * Each call creates a new component from the text after it passes through CC.translate.
     */
    @SneakyThrows
    public Object getChatComponentText(String text) {
        return ReflectionUtil.getNMSClass("ChatComponentText").getConstructor(String.class).newInstance(CC.translate(text));
    }

    public Object getHeaderFooterPacket() {
        return headerFooterPacket;
    }

    public LyraCollection<String> getLyraCollection() {
        return lyraCollection;
    }
}
