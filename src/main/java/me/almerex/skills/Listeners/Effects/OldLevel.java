/*
 * Mirrors the level-up effects for a falling level: the same four checks run, except the last lets
 * only decreases through, and the sound and particles come from the Effects.level-down keys, all
 * re-read on each event.
 */
package me.almerex.skills.Listeners.Effects;

import me.almerex.skills.Config.Config;
import me.almerex.skills.Skills;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class OldLevel implements Listener {
    /**
     * Each instance adds its own registration, so only one should be built.
     */
    public OldLevel(Skills plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler
    public void onLevelChange(PlayerLevelChangeEvent event) {
        if (!Config.get().getBoolean("Effects.enable"))
            return;
        // Checks the flag of the level fallen to, so dropping from 6 to 5 reads Level.5.enable.
        if (!Config.get().getBoolean("Level." + event.getPlayer().getLevel() + ".enable"))
            return;
        if (!event.getPlayer().hasPermission("skills.use"))
            return;
        if (event.getPlayer().getLevel() >= event.getOldLevel())
            return;
        Location location = event.getPlayer().getLocation();
        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();
        // The sound plays at the centre of the player's block, while the particles use the exact
        // coordinates read above.
        event.getPlayer().playSound(event.getPlayer().getLocation().toCenterLocation(), Sound.valueOf(Config.get().getString("Effects.level-down.sound.type")), (float) Config.get().getDouble("Effects.level-down.sound.volume"), (float) Config.get().getDouble("Effects.level-down.sound.pitch"));
        event.getPlayer().spawnParticle(Particle.valueOf(Config.get().getString("Effects.level-down.effect.type")), x, y, z, Config.get().getInt("Effects.level-down.effect.count"), Config.get().getDouble("Effects.level-down.effect.offsetX"), Config.get().getDouble("Effects.level-down.effect.offsetY"), Config.get().getDouble("Effects.level-down.effect.offsetZ"), Config.get().getDouble("Effects.level-down.effect.extra"));
    }
}
