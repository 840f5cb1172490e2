// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

import java.util.Arrays;

public enum Enchantment {
    DIG_SPEED, DAMAGE_ALL, LOOT_BONUS_MOBS;

    public static Enchantment getByName(String name) {
        return Arrays.stream(values()).filter(e -> e.name().equals(name)).findFirst().orElse(null);
    }
}
