/*
 * Counts, in an item's lore, how many blocks a listed tool has broken and how many players and
 * mobs a listed weapon has killed. Each handler reads the held item's lore, takes the number after
 * the colon and adds one. It passes the new count to up, which may grant enchantments, experience
 * and a sound, then rewrites the lore. The same ItemMeta flows through both steps, so the final
 * write of itemMeta saves the new counts together with any enchantments that up added.
 */
package ml.eugw.toolstats

import org.bukkit.Bukkit
import org.bukkit.Sound
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.EntityType
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.plugin.java.JavaPlugin

class Main : JavaPlugin(), Listener {

    override fun onEnable() {
        // The plugin registers itself as the listener; without this no @EventHandler method is
        // called.
        Bukkit.getPluginManager().registerEvents(this, this)

        toConsole("Loading...")
        toConsole("Enabled")
    }
    override fun onDisable() {
        toConsole("Disabled")
    }

    fun toConsole(msg: String) {
        // Colour codes use the § character directly, giving grey brackets around a yellow tag.
        Bukkit.getConsoleSender().sendMessage("§7[" + "§e" + "ToolStats" + "§7" + "] " + msg)
    }

    /**
     * Breaks already cancelled by other handlers are skipped, so they never raise the counter.
     */
    @EventHandler(ignoreCancelled = true)
    fun onBreak(e: BlockBreakEvent) {
        val p = e.player
        val i = p.inventory.itemInMainHand
        val m = i.itemMeta
        val lore: MutableList<String> = ArrayList()
        // The material name, such as DIAMOND_PICKAXE, must appear exactly in the config list.
        if (config.getList("destroy-tools").contains(i.type.toString())) {
            // A tool with no lore first gets the counter line at 0 and has it saved, so the
            // re-read below always finds a line with a colon.
            if (m.lore == null) {
                lore.add(config.getString("destroyed").replace("&", "§") + ": 0")
                m.lore = lore
                i.itemMeta = m
            }

            // The number is the text after the first colon. For example, "Destroyed: 41" splits
            // into " 41", which trims to 41, so count becomes 42.
            val tags: List<String> = i.itemMeta.lore[0].split(":");
            val cnt = tags[1].replace("]", "").replace(" ", "");
            val count = cnt.toInt() + 1

            // up runs before the lore is rebuilt, and it mutates m, so its enchantments are kept
            // by the assignment at the end.
            up (1, count, m, e.player)

            lore.clear()
            // The lore is replaced, not edited, so any other lore lines on the tool are lost.
            lore.add(config.getString("destroyed").replace("&", "§") + ": " + count)
            m.lore = lore

            i.itemMeta = m
        }
    }

    @EventHandler
    fun onEntityKill(e: EntityDeathEvent) {
        val killer = e.entity.killer
        // Deaths with no player killer, such as falls or mobs, are ignored, and the check also
        // smart-casts killer.
        if (killer !is Player) {
            return
        }
        val p = killer
        val i = p.inventory.itemInMainHand
        val m = i.itemMeta
        val lore: MutableList<String> = ArrayList()

        if (config.getList("kill-tools").contains(i.type.toString())) {
            // A new weapon gets two lines: index 0 counts players and index 1 counts mobs.
            if (m.lore == null) {
                lore.add("")
                lore.add("")
                lore.set(0, config.getString("killed").replace("&", "§") + ": 0")
                lore.set(1, config.getString("killed-mobs").replace("&", "§") + ": 0")
                m.lore = lore
                i.itemMeta = m

                // The list is emptied so it can be refilled from scratch below.
                lore.clear()
            }

            // This reads m, which already holds the starting lines when they were just added.
            val tagp = m.lore[0].split(":");
            val tage = m.lore[1].split(":");
            val cntp = tagp[1].replace("]", "").replace(" ", "");
            val cnte = tage[1].replace("]", "").replace(" ", "");
            var countp = cntp.toInt()
            var counte = cnte.toInt()
            // Only one counter moves per death. For example, with lore 3 and 7, a zombie kill
            // leaves players at 3 and raises mobs to 8.
            if (e.entityType == EntityType.PLAYER) {
                countp = cntp.toInt() + 1
            } else {
                counte = cnte.toInt() + 1
            }

            // Only the counter that changed may trigger its reward
            if (e.entityType == EntityType.PLAYER) {
                up (2, countp, m, p)
            } else {
                up (3, counte, m, p)
            }

            // Placeholders are added first so that the set calls have indexes 0 and 1 to replace.
            lore.add("")
            lore.add("")
            lore.set(0, config.getString("killed").replace("&", "§") + ": " + countp)
            lore.set(1, config.getString("killed-mobs").replace("&", "§") + ": " + counte)
            m.lore = lore

            i.itemMeta = m
        }
    }

    // counter: 1 = blocks destroyed, 2 = players killed, 3 = mobs killed
    fun up (counter: Int, cnt: Int, mi: ItemMeta, pi: Player) {
        // A reward fires only when the new count equals the configured count exactly, so it
        // triggers once as the counter passes that value. Any counter value other than 1, 2 or 3
        // does nothing.
        when (counter) {
            1 -> {
                if (config.getBoolean("destroy-up.enabled") && cnt == config.getInt("destroy-up.count")) {
                    if (config.getBoolean("destroy-up.ench.enabled")) {
                        // Each entry looks like NAME:LEVEL. The true flag lets the level go beyond
                        // the enchantment's normal maximum.
                        for(index: Int in 0..config.getList("destroy-up.ench.ench").size - 1){
                            val ench = config.getList("destroy-up.ench.ench").get(index).toString().split(":")
                            mi.addEnchant(Enchantment.getByName(ench[0]), ench[1].toInt(), true)
                        }
                    }
                    if (config.getBoolean("destroy-up.exp.enabled")) {
                        // giveExp adds this amount as experience points.
                        pi.giveExp(config.getInt("destroy-up.exp.lvl"))
                    }
                    if (config.getBoolean("destroy-up.sound.enabled")) {
                        // Sound.valueOf needs the exact enum constant name, and the sound plays at
                        // the player's location with volume and pitch of 1.
                        pi.playSound(
                            pi.location,
                            Sound.valueOf(config.getString("destroy-up.sound.sound")),
                            1.0f, 1.0f
                        )
                    }
                }
            }
            2 -> {
                // This branch works like the block branch, but reads its settings from the kill-up
                // section for player kills.
                if (config.getBoolean("kill-up.enabled") && cnt == config.getInt("kill-up.count")) {
                    if (config.getBoolean("kill-up.ench.enabled")) {
                        for(index: Int in 0..config.getList("kill-up.ench.ench").size - 1){
                            val ench = config.getList("kill-up.ench.ench").get(index).toString().split(":")
                            mi.addEnchant(Enchantment.getByName(ench[0]), ench[1].toInt(), true)
                        }
                    }
                    if (config.getBoolean("kill-up.exp.enabled")) {
                        pi.giveExp(config.getInt("kill-up.exp.lvl"))
                    }
                    if (config.getBoolean("kill-up.sound.enabled")) {
                        pi.playSound(
                            pi.location,
                            Sound.valueOf(config.getString("kill-up.sound.sound")),
                            1.0f, 1.0f
                        )
                    }
                }
            }
            3 -> {
                // This branch reads the kill-up-mobs section and fires when the mob counter
                // reaches its threshold.
                if (config.getBoolean("kill-up-mobs.enabled") && cnt == config.getInt("kill-up-mobs.count")) {
                    if (config.getBoolean("kill-up-mobs.ench.enabled")) {
                        for(index: Int in 0..config.getList("kill-up-mobs.ench.ench").size - 1){
                            val ench = config.getList("kill-up-mobs.ench.ench").get(index).toString().split(":")
                            mi.addEnchant(Enchantment.getByName(ench[0]), ench[1].toInt(), true)
                        }
                    }
                    if (config.getBoolean("kill-up-mobs.exp.enabled")) {
                        pi.giveExp(config.getInt("kill-up-mobs.exp.lvl"))
                    }
                    if (config.getBoolean("kill-up-mobs.sound.enabled")) {
                        pi.playSound(
                            pi.location,
                            Sound.valueOf(config.getString("kill-up-mobs.sound.sound")),
                            1.0f, 1.0f
                        )
                    }
                }
            }
        }
    }

}
