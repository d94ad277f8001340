// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

/** A world keeps each block's data and, for signs, its lines; a block never set is AIR. */
public class StandInWorld implements World {
    private final String name;
    private final Server server;
    private final Map<List<Integer>, BlockData> blocks = new HashMap<>();
    private final Map<List<Integer>, String[]> signLines = new HashMap<>();

    StandInWorld(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public StandInBlock getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public StandInBlock getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    BlockData getData(StandInBlock block) {
        return blocks.getOrDefault(block.key(), StandInBlockData.create(Material.AIR));
    }

    void setData(StandInBlock block, BlockData data) {
        blocks.put(block.key(), data);
        if (!StandInBlock.isSign(data.getMaterial())) {
            signLines.remove(block.key());
        }
        server.blockChanged(block);
    }

    String[] getLines(StandInBlock block) {
        return signLines.getOrDefault(block.key(), new String[] {"", "", "", ""}).clone();
    }

    void setLines(StandInBlock block, String[] lines) {
        signLines.put(block.key(), lines.clone());
    }
}
