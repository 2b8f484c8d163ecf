// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH, GENERIC_ATTACK_DAMAGE
}
