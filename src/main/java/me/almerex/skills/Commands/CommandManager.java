/*
 * Checks the argument before the permission and only then reloads through Config.setup, so a
 * sender without skills.reload who types a wrong argument sees the usage line, not the denial.
 * Every path returns true, so Bukkit never adds the usage text from plugin.yml.
 */
package me.almerex.skills.Commands;

import me.almerex.skills.Config.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /skills reload reads skills.yml again, so edits take effect without a restart.
 */
public class CommandManager implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A bare /skills and any first word other than reload, in any case, both land here.
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage("[Skills] " + ChatColor.RED + "Usage: /skills reload");
            return true;
        }
        if (!sender.hasPermission("skills.reload")) {
            sender.sendMessage("[Skills] " + ChatColor.RED + "You do not have permission to reload Skills.");
            return true;
        }
        Config.setup();
        sender.sendMessage("[Skills] " + ChatColor.GREEN + "skills.yml reloaded.");
        return true;
    }
}
