// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;

/** A block of a world, equal to another when world and coordinates are equal. */
public class StandInBlock implements Block {
    private final StandInWorld world;
    private final int x;
    private final int y;
    private final int z;

    StandInBlock(StandInWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    static boolean isSign(Material material) {
        return material == Material.OAK_SIGN || material == Material.OAK_WALL_SIGN;
    }

    List<Integer> key() {
        return List.of(x, y, z);
    }

    @Override
    public Material getType() {
        return getBlockData().getMaterial();
    }

    @Override
    public void setType(Material type) {
        setBlockData(type.createBlockData());
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public BlockState getState() {
        return isSign(getType()) ? new SignState() : () -> true;
    }

    @Override
    public BlockData getBlockData() {
        return ((StandInBlockData) world.getData(this)).clone();
    }

    @Override
    public void setBlockData(BlockData data) {
        world.setData(this, ((StandInBlockData) data).clone());
    }

    /** The block's type and data, and a sign's lines. */
    @Override
    public String toString() {
        return getBlockData() + (isSign(getType()) ? " | " + String.join(" | ", world.getLines(this)) : "");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StandInBlock block && block.world == world && block.x == x && block.y == y && block.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    /** A copy of the sign's lines; update() writes them to the block while it is still a sign. */
    private final class SignState implements Sign {
        private final String[] lines = world.getLines(StandInBlock.this);

        @Override
        public String getLine(int index) {
            return lines[index];
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        public boolean update() {
            if (isSign(getType())) {
                world.setLines(StandInBlock.this, lines);
            }
            return true;
        }
    }
}
