// Plain stand-in for the Minecraft server (1.7.10), which no registry here serves.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Creates or changes a scoreboard team on 1.7: a name, the members in "e" and the friendly flags
 * in "g".
 */
public class PacketPlayOutScoreboardTeam {

    /**
     * These are public here; the server's packet declares its fields private.
     */
    public String a;
    public Collection<String> e = new ArrayList<>();
    public int g;
}
