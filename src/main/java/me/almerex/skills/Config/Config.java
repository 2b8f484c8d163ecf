package me.almerex.skills.Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's own settings file, skills.yml in its data folder, separate from config.yml.
 */
public class Config {
    private static File file;
    private static FileConfiguration customFile;

    // Loads skills.yml, or an empty configuration when the file is not there yet. /skills reload
    // calls it again to read the file anew.
    public static void setup() {
        file = new File(Bukkit.getPluginManager().getPlugin("Skills").getDataFolder(), "skills.yml");
        customFile = YamlConfiguration.loadConfiguration(file);
    }
    public static FileConfiguration get() {
        return customFile;
    }
    public static void save() {
        try {
            customFile.save(file);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage("[Skills] " + ChatColor.RED + "Could not save skills.yml: " + e.getMessage());
        }
    }
}
