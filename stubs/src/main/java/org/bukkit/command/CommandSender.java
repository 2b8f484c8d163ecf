// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
