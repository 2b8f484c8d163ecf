// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit;

public class Location {
    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** The centre of this location's block: each coordinate at its floor + 0.5. */
    public Location toCenterLocation() {
        return new Location(Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
