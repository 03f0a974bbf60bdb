// Plain stand-in for the Minecraft server's API (Bukkit), which no registry here serves.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

/**
 * A plugin that the server loads and enables.
 */
public abstract class JavaPlugin {

    private final Logger logger = Logger.getLogger(getClass().getName());

    public void onEnable() {
    }

    public Logger getLogger() {
        return logger;
    }
}
