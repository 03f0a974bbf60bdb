/*
 * Contract for tab completers: each implementation receives the command service through init. The
 * default hasPermission decides whether a player may use a command.
 */
package me.belnetia.blade.completer;

import me.belnetia.blade.command.container.BladeCommand;
import me.belnetia.blade.command.service.BladeCommandService;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public interface TabCompleter {

    void init(@NotNull BladeCommandService commandService);

    default boolean isDefault() {
        return false;
    }

    default boolean hasPermission(@NotNull Player player, @NotNull BladeCommand command) {
        // A permission of exactly "op" is checked against operator status instead of a permission
        // node.
        if ("op".equals(command.getPermission())) return player.isOp();
        if (command.getPermission() != null && !command.getPermission().trim().isEmpty())
            return player.hasPermission(command.getPermission());
        // A null or blank permission lets every player through.
        return true;
    }

}
