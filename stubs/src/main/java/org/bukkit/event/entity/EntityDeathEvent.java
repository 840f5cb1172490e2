// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class EntityDeathEvent {
    public final LivingEntity entity;
    public final EntityType entityType;

    public EntityDeathEvent(LivingEntity entity) {
        this.entity = entity;
        entityType = entity.type;
    }
}
