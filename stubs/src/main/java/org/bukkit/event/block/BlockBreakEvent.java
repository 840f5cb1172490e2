// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockBreakEvent {
    public final Player player;
    public boolean cancelled;

    public BlockBreakEvent(Player player) {
        this.player = player;
    }
}
