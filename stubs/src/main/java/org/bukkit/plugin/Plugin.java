// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();
}
