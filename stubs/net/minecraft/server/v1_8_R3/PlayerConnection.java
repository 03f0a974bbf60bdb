// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's connection; it keeps the packets that it was sent, in order.
 */
public class PlayerConnection {

    private final List<Packet> sentPackets = new ArrayList<>();

    public void sendPacket(Packet packet) {
        // Records the packet instead of sending it to a client.
        sentPackets.add(packet);
    }

    public List<Packet> getSentPackets() {
        return sentPackets;
    }
}
