/*
 * Bukkit plugin entry point that prepares configuration, creates listener objects and binds the
 * skills command when the server enables the plugin, and only logs a message when it is disabled.
 * onEnable first copies the bundled config.yml through JavaPlugin, then has the Config class set
 * up its own file and registers defaults for level-up and level-down effects plus per-level stats
 * for levels 0 through 60. The defaults are copied and saved before the three listener objects and
 * the command handlers are created. All state lives in the Config class and in the objects created
 * here; this class keeps no fields.
 */
package me.almerex.skills;

import me.almerex.skills.Commands.CommandManager;
import me.almerex.skills.Commands.CommandTabCompletion;
import me.almerex.skills.Config.Config;
import me.almerex.skills.Listeners.Effects.NewLevel;
import me.almerex.skills.Listeners.Effects.OldLevel;
import me.almerex.skills.Listeners.PlayerExperienceLevel;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates this class itself from the main class named in plugin.yml, so it needs a public
 * no-argument constructor, which the implicit default constructor supplies.
 */
public final class Skills extends JavaPlugin {
    /**
     * Runs once per enable; every step below happens in order on the server thread, and a thrown
     * exception stops the rest of the setup.
     */
    @Override
    public void onEnable() {
        // Applies to JavaPlugin's own config.yml, not to the Config class used below; with
        // copyDefaults on, values bundled in the jar's config.yml fill in any keys the saved file
        // lacks.
        getConfig().options().copyDefaults(true);
        // saveDefaultConfig writes the bundled config.yml to the plugin's data folder only when no
        // file exists there yet, so an edited file on disk is never overwritten.
        saveDefaultConfig();
        // Config.setup runs before the first Config.get call, so every addDefault below works on
        // whatever object setup prepared.
        Config.setup();
        // With Bukkit's configuration API, addDefault only registers a fallback value; an existing
        // entry in the file keeps its value, and the fallback reaches the file only through the
        // copyDefaults and save calls at the end of this method.
        Config.get().addDefault("Effects.enable",true);
        // Particle and sound types are stored as plain strings here; nothing in this method checks
        // that they name real particle or sound constants.
        Config.get().addDefault("Effects.level-up.effect.type","TOTEM");
        Config.get().addDefault("Effects.level-up.effect.count",25);
        Config.get().addDefault("Effects.level-up.effect.offsetX",0.3);
        Config.get().addDefault("Effects.level-up.effect.offsetY",0.7);
        Config.get().addDefault("Effects.level-up.effect.offsetZ",0.3);
        Config.get().addDefault("Effects.level-up.sound.type","ENTITY_VEX_AMBIENT");
        // Volume and pitch are registered as integers (2 and 1), unlike the particle offsets,
        // which are doubles.
        Config.get().addDefault("Effects.level-up.sound.volume",2);
        Config.get().addDefault("Effects.level-up.sound.pitch",1);
        // The level-down block mirrors level-up key for key, differing only in particle type
        // (SOUL) and count (50 instead of 25).
        Config.get().addDefault("Effects.level-down.effect.type","SOUL");
        Config.get().addDefault("Effects.level-down.effect.count",50);
        Config.get().addDefault("Effects.level-down.effect.offsetX",0.3);
        Config.get().addDefault("Effects.level-down.effect.offsetY",0.7);
        Config.get().addDefault("Effects.level-down.effect.offsetZ",0.3);
        Config.get().addDefault("Effects.level-down.sound.type","ENTITY_VEX_AMBIENT");
        Config.get().addDefault("Effects.level-down.sound.volume",2);
        Config.get().addDefault("Effects.level-down.sound.pitch",1);
        // Each level from 0 through 60 gets three keys under "Level.<n>": enable, max-health and
        // attack-damage. A level with no entry here gets no default at all.
        Config.get().addDefault("Level.0.enable",true);
        Config.get().addDefault("Level.0.max-health",20.0);
        Config.get().addDefault("Level.0.attack-damage",1.00);
        Config.get().addDefault("Level.1.enable",true);
        Config.get().addDefault("Level.1.max-health",20.0);
        Config.get().addDefault("Level.1.attack-damage",1.00);
        Config.get().addDefault("Level.2.enable",true);
        Config.get().addDefault("Level.2.max-health",20.0);
        Config.get().addDefault("Level.2.attack-damage",1.00);
        // From level 3, max-health rises by 2.0 and attack-damage by 0.01 every three levels, so
        // level 3 gives 22.0 and 1.01, and level 7 falls in the 6–8 band with 24.0 and 1.02.
        Config.get().addDefault("Level.3.enable",true);
        Config.get().addDefault("Level.3.max-health",22.0);
        Config.get().addDefault("Level.3.attack-damage",1.01);
        Config.get().addDefault("Level.4.enable",true);
        Config.get().addDefault("Level.4.max-health",22.0);
        Config.get().addDefault("Level.4.attack-damage",1.01);
        Config.get().addDefault("Level.5.enable",true);
        Config.get().addDefault("Level.5.max-health",22.0);
        Config.get().addDefault("Level.5.attack-damage",1.01);
        Config.get().addDefault("Level.6.enable",true);
        Config.get().addDefault("Level.6.max-health",24.0);
        Config.get().addDefault("Level.6.attack-damage",1.02);
        Config.get().addDefault("Level.7.enable",true);
        Config.get().addDefault("Level.7.max-health",24.0);
        Config.get().addDefault("Level.7.attack-damage",1.02);
        Config.get().addDefault("Level.8.enable",true);
        Config.get().addDefault("Level.8.max-health",24.0);
        Config.get().addDefault("Level.8.attack-damage",1.02);
        Config.get().addDefault("Level.9.enable",true);
        Config.get().addDefault("Level.9.max-health",26.0);
        Config.get().addDefault("Level.9.attack-damage",1.03);
        Config.get().addDefault("Level.10.enable",true);
        Config.get().addDefault("Level.10.max-health",26.0);
        Config.get().addDefault("Level.10.attack-damage",1.03);
        Config.get().addDefault("Level.11.enable",true);
        Config.get().addDefault("Level.11.max-health",26.0);
        Config.get().addDefault("Level.11.attack-damage",1.03);
        Config.get().addDefault("Level.12.enable",true);
        Config.get().addDefault("Level.12.max-health",28.0);
        Config.get().addDefault("Level.12.attack-damage",1.04);
        Config.get().addDefault("Level.13.enable",true);
        Config.get().addDefault("Level.13.max-health",28.0);
        Config.get().addDefault("Level.13.attack-damage",1.04);
        Config.get().addDefault("Level.14.enable",true);
        Config.get().addDefault("Level.14.max-health",28.0);
        Config.get().addDefault("Level.14.attack-damage",1.04);
        Config.get().addDefault("Level.15.enable",true);
        Config.get().addDefault("Level.15.max-health",30.0);
        Config.get().addDefault("Level.15.attack-damage",1.05);
        Config.get().addDefault("Level.16.enable",true);
        Config.get().addDefault("Level.16.max-health",30.0);
        Config.get().addDefault("Level.16.attack-damage",1.05);
        Config.get().addDefault("Level.17.enable",true);
        Config.get().addDefault("Level.17.max-health",30.0);
        Config.get().addDefault("Level.17.attack-damage",1.05);
        Config.get().addDefault("Level.18.enable",true);
        Config.get().addDefault("Level.18.max-health",32.0);
        Config.get().addDefault("Level.18.attack-damage",1.06);
        Config.get().addDefault("Level.19.enable",true);
        Config.get().addDefault("Level.19.max-health",32.0);
        Config.get().addDefault("Level.19.attack-damage",1.06);
        Config.get().addDefault("Level.20.enable",true);
        Config.get().addDefault("Level.20.max-health",32.0);
        Config.get().addDefault("Level.20.attack-damage",1.06);
        Config.get().addDefault("Level.21.enable",true);
        Config.get().addDefault("Level.21.max-health",34.0);
        Config.get().addDefault("Level.21.attack-damage",1.07);
        Config.get().addDefault("Level.22.enable",true);
        Config.get().addDefault("Level.22.max-health",34.0);
        Config.get().addDefault("Level.22.attack-damage",1.07);
        Config.get().addDefault("Level.23.enable",true);
        Config.get().addDefault("Level.23.max-health",34.0);
        Config.get().addDefault("Level.23.attack-damage",1.07);
        Config.get().addDefault("Level.24.enable",true);
        Config.get().addDefault("Level.24.max-health",36.0);
        Config.get().addDefault("Level.24.attack-damage",1.08);
        Config.get().addDefault("Level.25.enable",true);
        Config.get().addDefault("Level.25.max-health",36.0);
        Config.get().addDefault("Level.25.attack-damage",1.08);
        Config.get().addDefault("Level.26.enable",true);
        Config.get().addDefault("Level.26.max-health",36.0);
        Config.get().addDefault("Level.26.attack-damage",1.08);
        Config.get().addDefault("Level.27.enable",true);
        Config.get().addDefault("Level.27.max-health",38.0);
        Config.get().addDefault("Level.27.attack-damage",1.09);
        Config.get().addDefault("Level.28.enable",true);
        Config.get().addDefault("Level.28.max-health",38.0);
        Config.get().addDefault("Level.28.attack-damage",1.09);
        Config.get().addDefault("Level.29.enable",true);
        Config.get().addDefault("Level.29.max-health",38.0);
        Config.get().addDefault("Level.29.attack-damage",1.09);
        Config.get().addDefault("Level.30.enable",true);
        // Level 30 reaches the top values, 40.0 and 1.10; every level from 30 through 60 repeats
        // them, so the stats stop growing here.
        Config.get().addDefault("Level.30.max-health",40.0);
        Config.get().addDefault("Level.30.attack-damage",1.10);
        Config.get().addDefault("Level.31.enable",true);
        Config.get().addDefault("Level.31.max-health",40.0);
        Config.get().addDefault("Level.31.attack-damage",1.10);
        Config.get().addDefault("Level.32.enable",true);
        Config.get().addDefault("Level.32.max-health",40.0);
        Config.get().addDefault("Level.32.attack-damage",1.10);
        Config.get().addDefault("Level.33.enable",true);
        Config.get().addDefault("Level.33.max-health",40.0);
        Config.get().addDefault("Level.33.attack-damage",1.10);
        Config.get().addDefault("Level.34.enable",true);
        Config.get().addDefault("Level.34.max-health",40.0);
        Config.get().addDefault("Level.34.attack-damage",1.10);
        Config.get().addDefault("Level.35.enable",true);
        Config.get().addDefault("Level.35.max-health",40.0);
        Config.get().addDefault("Level.35.attack-damage",1.10);
        Config.get().addDefault("Level.36.enable",true);
        Config.get().addDefault("Level.36.max-health",40.0);
        Config.get().addDefault("Level.36.attack-damage",1.10);
        Config.get().addDefault("Level.37.enable",true);
        Config.get().addDefault("Level.37.max-health",40.0);
        Config.get().addDefault("Level.37.attack-damage",1.10);
        Config.get().addDefault("Level.38.enable",true);
        Config.get().addDefault("Level.38.max-health",40.0);
        Config.get().addDefault("Level.38.attack-damage",1.10);
        Config.get().addDefault("Level.39.enable",true);
        Config.get().addDefault("Level.39.max-health",40.0);
        Config.get().addDefault("Level.39.attack-damage",1.10);
        Config.get().addDefault("Level.40.enable",true);
        Config.get().addDefault("Level.40.max-health",40.0);
        Config.get().addDefault("Level.40.attack-damage",1.10);
        Config.get().addDefault("Level.41.enable",true);
        Config.get().addDefault("Level.41.max-health",40.0);
        Config.get().addDefault("Level.41.attack-damage",1.10);
        Config.get().addDefault("Level.42.enable",true);
        Config.get().addDefault("Level.42.max-health",40.0);
        Config.get().addDefault("Level.42.attack-damage",1.10);
        Config.get().addDefault("Level.43.enable",true);
        Config.get().addDefault("Level.43.max-health",40.0);
        Config.get().addDefault("Level.43.attack-damage",1.10);
        Config.get().addDefault("Level.44.enable",true);
        Config.get().addDefault("Level.44.max-health",40.0);
        Config.get().addDefault("Level.44.attack-damage",1.10);
        Config.get().addDefault("Level.45.enable",true);
        Config.get().addDefault("Level.45.max-health",40.0);
        Config.get().addDefault("Level.45.attack-damage",1.10);
        Config.get().addDefault("Level.46.enable",true);
        Config.get().addDefault("Level.46.max-health",40.0);
        Config.get().addDefault("Level.46.attack-damage",1.10);
        Config.get().addDefault("Level.47.enable",true);
        Config.get().addDefault("Level.47.max-health",40.0);
        Config.get().addDefault("Level.47.attack-damage",1.10);
        Config.get().addDefault("Level.48.enable",true);
        Config.get().addDefault("Level.48.max-health",40.0);
        Config.get().addDefault("Level.48.attack-damage",1.10);
        Config.get().addDefault("Level.49.enable",true);
        Config.get().addDefault("Level.49.max-health",40.0);
        Config.get().addDefault("Level.49.attack-damage",1.10);
        Config.get().addDefault("Level.50.enable",true);
        Config.get().addDefault("Level.50.max-health",40.0);
        Config.get().addDefault("Level.50.attack-damage",1.10);
        Config.get().addDefault("Level.51.enable",true);
        Config.get().addDefault("Level.51.max-health",40.0);
        Config.get().addDefault("Level.51.attack-damage",1.10);
        Config.get().addDefault("Level.52.enable",true);
        Config.get().addDefault("Level.52.max-health",40.0);
        Config.get().addDefault("Level.52.attack-damage",1.10);
        Config.get().addDefault("Level.53.enable",true);
        Config.get().addDefault("Level.53.max-health",40.0);
        Config.get().addDefault("Level.53.attack-damage",1.10);
        Config.get().addDefault("Level.54.enable",true);
        Config.get().addDefault("Level.54.max-health",40.0);
        Config.get().addDefault("Level.54.attack-damage",1.10);
        Config.get().addDefault("Level.55.enable",true);
        Config.get().addDefault("Level.55.max-health",40.0);
        Config.get().addDefault("Level.55.attack-damage",1.10);
        Config.get().addDefault("Level.56.enable",true);
        Config.get().addDefault("Level.56.max-health",40.0);
        Config.get().addDefault("Level.56.attack-damage",1.10);
        Config.get().addDefault("Level.57.enable",true);
        Config.get().addDefault("Level.57.max-health",40.0);
        Config.get().addDefault("Level.57.attack-damage",1.10);
        Config.get().addDefault("Level.58.enable",true);
        Config.get().addDefault("Level.58.max-health",40.0);
        Config.get().addDefault("Level.58.attack-damage",1.10);
        Config.get().addDefault("Level.59.enable",true);
        Config.get().addDefault("Level.59.max-health",40.0);
        Config.get().addDefault("Level.59.attack-damage",1.10);
        Config.get().addDefault("Level.60.enable",true);
        Config.get().addDefault("Level.60.max-health",40.0);
        Config.get().addDefault("Level.60.attack-damage",1.10);
        // Setting copyDefaults on this configuration makes the save below write every registered
        // default whose key is missing from the file, while keys already present stay as the
        // server owner set them.
        Config.get().options().copyDefaults(true);
        // Saving here means the file is complete on disk before any listener or command object is
        // created.
        Config.save();
        // The listener objects each receive the plugin instance and are not stored in any field
        // here, so this method keeps no reference to them.
        new PlayerExperienceLevel(this);
        // NewLevel and OldLevel are created after PlayerExperienceLevel; they are separate objects
        // from it and share only the plugin instance passed to each.
        new NewLevel(this);
        new OldLevel(this);
        // The version text is written directly into this message, so it does not follow the
        // version declared in plugin.yml.
        getServer().getConsoleSender().sendMessage("[Skills] " + ChatColor.GREEN + "Enabled Skills v1.19.2");
        // getCommand returns null unless "skills" is declared under commands in plugin.yml, so
        // that declaration must exist for these two lines to run.
        this.getCommand("skills").setExecutor(new CommandManager());
        // Tab completion is bound to the same command as the executor; a fresh
        // CommandTabCompletion and CommandManager are created, and neither is kept in this class.
        this.getCommand("skills").setTabCompleter(new CommandTabCompletion());
    }
    /**
     * Runs when the server disables the plugin; it does not save the Config file, so values
     * changed in memory after the save in onEnable are not written here.
     */
    @Override
    public void onDisable() {
        // The color code resets nothing after the text, so the console shows the rest of the line
        // in red.
        getServer().getConsoleSender().sendMessage("[Skills] " + ChatColor.RED + "Disabled Skills v1.19.2");
    }
}
