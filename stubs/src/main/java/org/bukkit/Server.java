// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();
}
