package net.mibevel.llib;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

/**
 * A plugin built on the library, enabled the way the server enables it.
 */
public class TestPlugin extends LyraPlugin {

    public static TestPlugin enable(String serverVersion, Player... onlinePlayers) {
        // These players are what the server reports as online, and so who receives broadcast
        // packets.
        return enable(new CraftServer(serverVersion, onlinePlayers));
    }

    public static TestPlugin enable(Server server) {
        // Set before onEnable so that version detection and ReflectionUtil read this server; it
        // stays in place for every later Bukkit call.
        Bukkit.setServer(server);
        TestPlugin plugin = new TestPlugin();
        plugin.onEnable();
        return plugin;
    }
}
