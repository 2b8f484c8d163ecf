// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.attribute;

public interface AttributeInstance {
    double getBaseValue();

    void setBaseValue(double value);
}
