/*
 * No-op completer whose init does nothing and which marks itself as the default by returning true
 * from isDefault.
 */
package me.belnetia.blade.completer.impl;

import me.belnetia.blade.command.service.BladeCommandService;
import me.belnetia.blade.completer.TabCompleter;

public class DefaultTabCompleter implements TabCompleter {

    @Override
    public void init(BladeCommandService commandService) {}

    @Override
    public boolean isDefault() {
        return true;
    }

}
