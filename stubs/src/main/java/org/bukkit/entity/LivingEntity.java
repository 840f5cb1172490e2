// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class LivingEntity {
    public final EntityType type;
    public final Player killer;

    public LivingEntity(EntityType type, Player killer) {
        this.type = type;
        this.killer = killer;
    }
}
