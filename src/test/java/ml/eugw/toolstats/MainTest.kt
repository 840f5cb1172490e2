/*
 * Exercises the plug-in through the stubbed Bukkit classes. Each test writes
 * plugins/ToolStats/config.yml, redirects System.out, then loads and enables the plug-in, puts a
 * tool in the player's main hand, and fires block-break or entity-death events. It then checks the
 * item's lore and enchantments, the player's experience and the captured console text. stop runs
 * after every test to disable the plug-in and restore System.out; plugin is lateinit, so each test
 * must call start first.
 */
package ml.eugw.toolstats

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.Material.*
import org.bukkit.enchantments.Enchantment.*
import org.bukkit.entity.EntityType.*
import org.bukkit.entity.*
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MainTest {
    /**
     * One static manager serves every test, so its listener map outlives a test; stop must disable
     * the plug-in or its old listener would also count the next test's events.
     */
    private val manager = Bukkit.getPluginManager()
    private val console = System.out
    private val out = ByteArrayOutputStream()
    private val player = Player()
    private lateinit var plugin: JavaPlugin
    /**
     * Read afresh on each access, so after hold it is the new stack's meta, whose lore stays null
     * until the plug-in sets it.
     */
    private val meta get() = player.inventory.itemInMainHand.itemMeta

    private fun start(config: String = "") {
        File("plugins/ToolStats").mkdirs()
        File("plugins/ToolStats/config.yml").writeText(config)
        // Redirected before loading so every console line from loading on, and the stub's sound
        // messages, land in out; autoflush keeps out current for each assertion.
        System.setOut(PrintStream(out, true))
        plugin = manager.loadPlugin(javaClass.classLoader)
        manager.enablePlugin(plugin)
    }

    @AfterEach
    fun stop() {
        manager.disablePlugin(plugin)
        System.setOut(console)
    }

    private fun hold(type: Material) {
        player.inventory.itemInMainHand = ItemStack(type)
    }

    private fun breakBlocks(times: Int) = repeat(times) { manager.callEvent(BlockBreakEvent(player)) }

    private fun kill(type: EntityType, killer: Player? = player) = manager.callEvent(EntityDeathEvent(LivingEntity(type, killer)))

    @Test
    fun enableRegistersTheListenerAndDisableRemovesIt() {
        start()
        hold(DIAMOND_PICKAXE)
        breakBlocks(1)
        manager.disablePlugin(plugin)
        breakBlocks(1)
        assertEquals(listOf("§7Blocks destroyed: 1"), meta.lore)
        assertEquals("§7[§eToolStats§7] Loading...\n§7[§eToolStats§7] Enabled\n§7[§eToolStats§7] Disabled\n", out.toString())
    }

    @Test
    fun breakingCountsWithListedToolsOnly() {
        start()
        hold(DIAMOND_PICKAXE)
        breakBlocks(2)
        // This break is cancelled, so it must leave the count at 2.
        manager.callEvent(BlockBreakEvent(player).apply { cancelled = true })
        assertEquals(listOf("§7Blocks destroyed: 2"), meta.lore)
        hold(DIAMOND_SWORD)
        breakBlocks(1)
        assertEquals(null, meta.lore)
    }

    @Test
    fun killsCountPlayersAndMobsApart() {
        start()
        hold(IRON_SWORD)
        kill(PLAYER)
        kill(ZOMBIE)
        kill(ZOMBIE)
        // With no killer this death counts for nobody, so mobs stay at 2.
        kill(ZOMBIE, null)
        assertEquals(listOf("§7Players killed: 1", "§7Mobs killed: 2"), meta.lore)
        hold(DIAMOND_PICKAXE)
        kill(ZOMBIE)
        assertEquals(null, meta.lore)
    }

    @Test
    fun rewardsArriveAtExactlyTheCount() {
        start("destroy-up: {count: 2}")
        hold(DIAMOND_PICKAXE)
        breakBlocks(1)
        assertEquals(0, player.totalExperience + meta.enchants.size)
        // These are breaks two and three: the reward comes at two and not again at three, as the
        // single level-up sound checked below confirms.
        breakBlocks(2)
        assertEquals(mapOf(DIG_SPEED to 6), meta.enchants)
        assertEquals(100, player.totalExperience)
        // Splitting on the message gives one more part than it has occurrences, so 1 means the
        // sound played exactly once.
        assertEquals(1, out.toString().split("Sound played: ENTITY_PLAYER_LEVELUP").size - 1)
    }

    @Test
    fun adminConfigOverridesDefaultsKeyByKey() {
        // Only the listed keys are overridden; every other key, such as the kill lines' text,
        // still comes from the bundled defaults.
        start("destroyed: '&aMined'\nkill-up: {count: 1, ench: {enabled: false}}\nkill-up-mobs: {count: 1, enabled: false}")
        hold(IRON_PICKAXE)
        breakBlocks(1)
        // The &a in the admin's text shows as §a.
        assertEquals(listOf("§aMined: 1"), meta.lore)
        hold(DIAMOND_SWORD)
        kill(PLAYER)
        kill(ZOMBIE)
        assertEquals(listOf("§7Players killed: 1", "§7Mobs killed: 1"), meta.lore)
        assertEquals(0, meta.enchants.size)
        assertEquals(200, player.totalExperience)
    }
}
