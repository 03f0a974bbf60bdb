// Plain stand-in for the Minecraft server (CraftBukkit 1.8.8), which no registry here serves.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;
import org.bukkit.entity.Player;

/**
 * A player online: a name, an operator flag, the permissions it holds and its server player.
 */
public class CraftPlayer implements Player {

    private final String name;
    private final boolean op;
    private final List<String> permissions;
    private final EntityPlayer handle;

    public CraftPlayer(String name, boolean op, String... permissions) {
        this.name = name;
        this.op = op;
        this.permissions = Arrays.asList(permissions);

        MinecraftServer server = MinecraftServer.getServer();
        WorldServer world = server.worlds.get(0);
        this.handle = new EntityPlayer(server, world, new GameProfile(UUID.randomUUID(), name), new PlayerInteractManager(world));
    }

    public EntityPlayer getHandle() {
        return handle;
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
        // Only the listed names count. On Bukkit, an operator also holds every permission whose
        // default is op.
        return permissions.contains(name);
    }
}
