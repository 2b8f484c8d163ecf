// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.command;

/** A command that plugin.yml declares; the stand-in server hands it the sender's input. */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
