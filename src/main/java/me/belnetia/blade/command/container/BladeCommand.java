package me.belnetia.blade.command.container;

/**
 * A command with the permission needed to use it.
 */
public class BladeCommand {

    /**
     * TabCompleterTest expects a null or blank permission to let everyone through.
     */
    private final String permission;

    public BladeCommand(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
