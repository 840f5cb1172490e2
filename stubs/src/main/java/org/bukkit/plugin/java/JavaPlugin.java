// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    public FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }
}
