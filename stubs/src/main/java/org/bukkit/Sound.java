// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit;

/** Only the sound that the plugin's defaults name. */
public enum Sound {
    ENTITY_VEX_AMBIENT
}
