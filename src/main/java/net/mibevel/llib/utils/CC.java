package net.mibevel.llib.utils;

import org.bukkit.ChatColor;

/**
 * Colour code helper.
 */
public class CC {

    /**
     * Turns '&' colour codes into the server's '§' codes.
     */
    public static String translate(String text) {
        // Only '&' before a valid code changes: "&cRed" becomes "§cRed", and a lone '&' stays.
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
