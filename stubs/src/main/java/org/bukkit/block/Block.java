// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();

    void setType(Material type);

    Location getLocation();

    BlockState getState();

    BlockData getBlockData();

    void setBlockData(BlockData data);
}
