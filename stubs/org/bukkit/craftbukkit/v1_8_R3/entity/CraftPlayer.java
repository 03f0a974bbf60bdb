// Plain stand-in for the Minecraft server (CraftBukkit 1.8.8), which no registry here serves.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A player online: a name, an operator flag and the permissions it holds.
 */
public class CraftPlayer implements Player {

    private final String name;
    private final boolean op;
    private final List<String> permissions;

    public CraftPlayer(String name, boolean op, String... permissions) {
        this.name = name;
        this.op = op;
        this.permissions = Arrays.asList(permissions);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
