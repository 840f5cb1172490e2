// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, DIAMOND_PICKAXE, IRON_PICKAXE, DIAMOND_SWORD, IRON_SWORD }
