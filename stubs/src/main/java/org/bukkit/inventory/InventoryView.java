// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.inventory;

public interface InventoryView {
    String getTitle();
}
