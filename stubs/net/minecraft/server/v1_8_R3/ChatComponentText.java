// Plain stand-in for the Minecraft server (1.8.8), which no registry here serves.
package net.minecraft.server.v1_8_R3;

/**
 * A chat message of plain text.
 */
public class ChatComponentText {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Returns the bare text, whereas the server's class also prints siblings and style.
        return text;
    }
}
