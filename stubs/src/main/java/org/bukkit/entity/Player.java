// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {
    public final PlayerInventory inventory = new PlayerInventory();
    public final Location location = new Location();
    public int totalExperience;

    public Player() {
        super(EntityType.PLAYER, null);
    }

    public void giveExp(int amount) {
        totalExperience += amount;
    }

    /**
     * Only prints the sound; Bukkit plays it at the location.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("Sound played: " + sound);
    }
}
