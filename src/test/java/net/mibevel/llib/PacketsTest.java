/*
 * Each test enables a plugin on a new server with the given players online, drives one library
 * feature and reads what arrived off the players' connections, whose packet lists keep sending
 * order. JUnit makes new players for each test, so each list starts empty.
 */
package net.mibevel.llib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mibevel.llib.nametag.NameTag;
import net.mibevel.llib.tab.LyraFakePlayer;
import net.mibevel.llib.tab.LyraTab;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/**
 * Name tags, tab header and footer and fake tab entries, read off the players' connections.
 */
class PacketsTest {

    private final CraftPlayer alice = new CraftPlayer("Alice", false);
    private final CraftPlayer bob = new CraftPlayer("Bob", false);

    private static List<Packet> received(CraftPlayer player) {
        return player.getHandle().playerConnection.getSentPackets();
    }

    /**
     * Ends with Bob as the only member: Alice is added and then removed, and update sends the team
     * packet to Alice alone.
     */
    private NameTag redTag(String serverVersion) {
        TestPlugin.enable(serverVersion, alice, bob);
        NameTag tag = new NameTag("red");
        tag.setPrefix("&cRed");
        tag.setSuffix("&7!");
        tag.setVisibility(true);
        tag.addPlayer(alice);
        tag.addPlayer(bob);
        tag.removePlayer(alice);
        tag.update(alice);
        return tag;
    }

    @Test
    void nameTagReachesThePlayerItIsUpdatedFor() {
        redTag("git-Spigot (MC: 1.8.8)");

        // Bob is a member yet receives nothing, because update reaches only the player passed to
        // it.
        assertEquals(1, received(alice).size());
        assertTrue(received(bob).isEmpty());
        PacketPlayOutScoreboardTeam packet = (PacketPlayOutScoreboardTeam) received(alice).get(0);
        assertEquals("red", packet.a);
        // Prefix and suffix arrive with & codes turned into § codes; e is 2 after
        // setVisibility(true), and g holds the members.
        assertEquals("§cRed", packet.c);
        assertEquals("§7!", packet.d);
        assertEquals(2, packet.e);
        assertEquals(List.of("Bob"), packet.g);
    }

    @Test
    void nameTagFrom113OnHoldsChatComponentsAndMembersInH() {
        // On 1.16.5 the packet is read from getTeamPacket; the prefix becomes a ChatComponentText
        // and the members move from g to h.
        PacketPlayOutScoreboardTeam packet = (PacketPlayOutScoreboardTeam) redTag("git-Paper (MC: 1.16.5)").getTeamPacket();

        assertEquals("§cRed", ((ChatComponentText) packet.c).getText());
        assertEquals(List.of("Bob"), packet.h);
        assertTrue(packet.g.isEmpty());
    }

    @Test
    void visibilityOn17LeavesTheMembersField() {
        // The v1_7_R4 server package makes the library load the 1.7 packet class, which keeps the
        // members in e and the flag in g.
        TestPlugin.enable(new org.bukkit.craftbukkit.v1_7_R4.CraftServer("git-Spigot (MC: 1.7.10)"));
        NameTag tag = new NameTag("red");
        tag.setVisibility(true);
        tag.addPlayer(bob);

        net.minecraft.server.v1_7_R4.PacketPlayOutScoreboardTeam packet = (net.minecraft.server.v1_7_R4.PacketPlayOutScoreboardTeam) tag.getTeamPacket();
        assertEquals(List.of("Bob"), packet.e);
        assertEquals(2, packet.g);
    }

    @Test
    void tabHeaderAndFooterReachEveryPlayerOnline() {
        TestPlugin.enable("git-Spigot (MC: 1.8.8)", alice, bob);
        // The constructor alone sends the header and footer; nothing else is called.
        new LyraTab("&aHeader", "Footer");

        for (CraftPlayer player : List.of(alice, bob)) {
            assertEquals(1, received(player).size());
            PacketPlayOutPlayerListHeaderFooter packet = (PacketPlayOutPlayerListHeaderFooter) received(player).get(0);
            // Only the & code is translated; plain text passes unchanged.
            assertEquals("§aHeader", packet.a.getText());
            assertEquals("Footer", packet.b.getText());
        }
    }

    @Test
    void fakeEntryReachesEveryPlayerOnline() {
        TestPlugin.enable("git-Spigot (MC: 1.8.8)", alice, bob);
        LyraFakePlayer fakePlayer = new LyraFakePlayer("entry");

        EntityPlayer entityPlayer = (EntityPlayer) fakePlayer.getEntityPlayer();
        // The entry's server player is invisible, shares the wrapper's uuid and has a 15-character
        // name of letters and digits.
        assertTrue(entityPlayer.isInvisible());
        assertEquals(fakePlayer.getUuid(), entityPlayer.getProfile().getId());
        assertTrue(entityPlayer.getProfile().getName().matches("[A-Za-z0-9]{15}"));
        for (CraftPlayer player : List.of(alice, bob)) {
            assertEquals(1, received(player).size());
            PacketPlayOutPlayerInfo packet = (PacketPlayOutPlayerInfo) received(player).get(0);
            // Each online player gets one ADD_PLAYER packet that lists that server player alone.
            assertEquals(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, packet.a);
            assertEquals(List.of(entityPlayer), packet.b);
        }
    }
}
