// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit;

/** Only the particles that the plugin's defaults name. */
public enum Particle {
    TOTEM, SOUL
}
