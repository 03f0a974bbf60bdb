/*
 * Checks the default completer's permission rule, and that setting a completer on the service
 * replaces the default and inits it with that service.
 */
package me.belnetia.blade.completer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.belnetia.blade.command.container.BladeCommand;
import me.belnetia.blade.command.service.BladeCommandService;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class TabCompleterTest {

    private final CraftPlayer operator = new CraftPlayer("Admin", true);
    /**
     * Not an operator, but holds the server.fly permission.
     */
    private final CraftPlayer member = new CraftPlayer("Member", false, "server.fly");

    @Test
    void hasPermissionFollowsTheCommandsPermission() {
        TabCompleter completer = new BladeCommandService().getTabCompleter();

        // For "op" the operator passes and the member does not; for server.fly it is the other way
        // round, so being an operator does not stand in for a named permission.
        assertTrue(completer.hasPermission(operator, new BladeCommand("op")));
        assertFalse(completer.hasPermission(member, new BladeCommand("op")));

        assertTrue(completer.hasPermission(member, new BladeCommand("server.fly")));
        assertFalse(completer.hasPermission(operator, new BladeCommand("server.fly")));

        // With a blank or a null permission even a player with no right to "op" passes.
        assertTrue(completer.hasPermission(member, new BladeCommand(" ")));
        assertTrue(completer.hasPermission(member, new BladeCommand(null)));
    }

    @Test
    void serviceStartsWithTheDefaultAndInitsACompleterThatIsSet() {
        BladeCommandService service = new BladeCommandService();
        assertTrue(service.getTabCompleter().isDefault());

        BladeCommandService[] initWith = new BladeCommandService[1];
        // A lambda works because init is the interface's one abstract method; it records the
        // service it is given.
        TabCompleter completer = commandService -> initWith[0] = commandService;
        service.setTabCompleter(completer);

        assertSame(completer, service.getTabCompleter());
        assertSame(service, initWith[0]);
    }
}
