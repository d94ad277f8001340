// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);

    void setLine(int index, String line);
}
