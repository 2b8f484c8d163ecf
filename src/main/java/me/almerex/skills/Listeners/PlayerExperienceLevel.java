/*
 * Sets a player's base max health and attack damage from the Level.<n> entry of their current
 * level on any rise or fall, when that level's flag is on and the player holds skills.use;
 * Effects.enable plays no part.
 */
package me.almerex.skills.Listeners;

import me.almerex.skills.Config.Config;
import me.almerex.skills.Skills;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class PlayerExperienceLevel implements Listener {
    public PlayerExperienceLevel(Skills plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler
    public void onLevelChange(PlayerLevelChangeEvent event) {
        if (!Config.get().getBoolean("Level." + event.getPlayer().getLevel() + ".enable"))
            return;
        if (!event.getPlayer().hasPermission("skills.use"))
            return;
        // Levels whose flag is not on keep earlier values: falling from 5 to 3 with Level.3.enable
        // not true leaves the level-5 stats in place.
        event.getPlayer().getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(Config.get().getDouble("Level." + event.getPlayer().getLevel() + ".max-health"));
        event.getPlayer().getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(Config.get().getDouble("Level." + event.getPlayer().getLevel() + ".attack-damage"));
    }
}
