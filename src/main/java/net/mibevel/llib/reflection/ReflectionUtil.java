package net.mibevel.llib.reflection;

import lombok.SneakyThrows;

import org.bukkit.Bukkit;

/**
 * Finds server classes under net.minecraft.server.VERSION, VERSION being the last part of the
 * running server's package (org.bukkit.craftbukkit.VERSION).
 */
public class ReflectionUtil {

    /**
     * A nested class is written with a dot, for example "PacketPlayOutPlayerInfo.EnumPlayerInfoAction".
     */
    @SneakyThrows
    public static Class<?> getNMSClass(String name) {
        String serverPackage = Bukkit.getServer().getClass().getPackage().getName();
        // For example, "org.bukkit.craftbukkit.v1_8_R3" gives "v1_8_R3".
        String version = serverPackage.substring(serverPackage.lastIndexOf('.') + 1);

        // Class.forName needs '$' for nested classes. A missing class leaves as an
        // unchecked-looking ClassNotFoundException through @SneakyThrows.
        return Class.forName("net.minecraft.server." + version + "." + name.replace('.', '$'));
    }
}
