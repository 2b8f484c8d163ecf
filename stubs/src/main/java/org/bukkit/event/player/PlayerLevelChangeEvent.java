// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired once a player's level has changed from oldLevel to newLevel. */
public class PlayerLevelChangeEvent extends Event {
    private final Player player;
    private final int oldLevel;

    public PlayerLevelChangeEvent(Player player, int oldLevel, int newLevel) {
        this.player = player;
        this.oldLevel = oldLevel;
    }

    public Player getPlayer() {
        return player;
    }

    public int getOldLevel() {
        return oldLevel;
    }
}
