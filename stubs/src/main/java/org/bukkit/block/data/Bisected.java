// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.block.data;

public interface Bisected extends BlockData {
    void setHalf(Half half);

    enum Half {
        TOP, BOTTOM
    }
}
