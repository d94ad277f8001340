// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    boolean hasPlayedBefore();

    UUID getUniqueId();

    String getName();
}
