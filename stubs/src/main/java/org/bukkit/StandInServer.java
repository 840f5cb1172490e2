// Stand-in for a Bukkit server: it runs a plug-in's jar and delivers the events read from standard input.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Scanner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {
    public static void main(String[] args) throws Exception {
        PluginManager manager = Bukkit.getPluginManager();
        URL jar = new File(args[0]).toURI().toURL();
        JavaPlugin plugin = manager.loadPlugin(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()));
        manager.enablePlugin(plugin);
        Player player = new Player();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" +");
            switch (words[0]) {
                case "hold" -> player.inventory.itemInMainHand = new ItemStack(Material.valueOf(words[1]));
                case "break" -> manager.callEvent(new BlockBreakEvent(player));
                case "kill" -> manager.callEvent(new EntityDeathEvent(new LivingEntity(EntityType.valueOf(words[1]), player)));
                case "die" -> manager.callEvent(new EntityDeathEvent(new LivingEntity(EntityType.valueOf(words[1]), null)));
                default -> System.out.println("Unknown action: " + words[0]);
            }
            var meta = player.inventory.itemInMainHand.itemMeta;
            System.out.println("Lore: " + meta.getLore() + ", enchantments: " + meta.enchants + ", experience: " + player.totalExperience);
        }
        manager.disablePlugin(plugin);
    }
}
