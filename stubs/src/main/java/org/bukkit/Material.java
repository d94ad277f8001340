// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit;

import org.bukkit.block.data.BlockData;

import standin.StandInBlockData;

public enum Material {
    AIR, BARRIER, BLACK_CONCRETE, BOOK, EMERALD_BLOCK, GLASS, NAME_TAG, OAK_SIGN, OAK_WALL_SIGN,
    ORANGE_STAINED_GLASS, PAPER, POLISHED_BLACKSTONE, POLISHED_BLACKSTONE_SLAB, POLISHED_BLACKSTONE_STAIRS,
    SMOOTH_QUARTZ, SMOOTH_QUARTZ_SLAB, SMOOTH_QUARTZ_STAIRS, STICK, STONE_BUTTON, WHITE_CONCRETE,
    YELLOW_STAINED_GLASS;

    public BlockData createBlockData() {
        return StandInBlockData.create(this);
    }
}
