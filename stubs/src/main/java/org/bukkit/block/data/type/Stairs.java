// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.Directional;

public interface Stairs extends Bisected, Directional {
    void setShape(Shape shape);

    enum Shape {
        OUTER_LEFT, OUTER_RIGHT
    }
}
