package me.belnetia.blade.command.service;

import me.belnetia.blade.completer.TabCompleter;
import me.belnetia.blade.completer.impl.DefaultTabCompleter;

/**
 * Command service holding the tab completer; the default completer serves until another is set.
 */
public class BladeCommandService {

    private TabCompleter tabCompleter = new DefaultTabCompleter();

    public TabCompleter getTabCompleter() {
        return tabCompleter;
    }

    /**
     * The new completer's init receives this service.
     */
    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
        // Init runs after the field is set, so getTabCompleter already returns the new completer
        // inside init.
        tabCompleter.init(this);
    }
}
