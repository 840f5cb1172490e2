// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * A new sender each call; Bukkit returns the server's one.
     */
    public static ConsoleCommandSender getConsoleSender() {
        return new ConsoleCommandSender();
    }
}
