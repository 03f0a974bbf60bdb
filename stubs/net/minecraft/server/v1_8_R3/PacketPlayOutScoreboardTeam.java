// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or changes a scoreboard team: a name, prefix and suffix (text or chat components), the
 * name tag visibility and the members, in "g" on 1.8 and in "h" on later versions.
 */
public class PacketPlayOutScoreboardTeam implements Packet {

    /**
     * One class serves all versions here, but the server's field types differ per version.
     */
    public String a;
    public Object c;
    public Object d;
    public int e;
    public List<String> g = new ArrayList<>();
    public List<String> h = new ArrayList<>();
}
