// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers each @EventHandler method of the listener. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Passes the event to each handler that takes it; one handler's exception is logged and the rest still run. */
    void callEvent(Event event);

    Plugin getPlugin(String name);
}
