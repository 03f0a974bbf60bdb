// Plain stand-in for the Minecraft server's API (Bukkit), which no registry here serves.
package org.bukkit;

/**
 * Chat colour codes.
 */
public final class ChatColor {

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789abcdefklmnor";

    /**
     * Replaces the given character by the colour character wherever a colour or format code
     * follows it; the code is written in lower case.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();

        for (int i = 0; i < chars.length - 1; i++) {
            char code = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == altColorChar && CODES.indexOf(code) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = code;
            }
        }

        return new String(chars);
    }
}
