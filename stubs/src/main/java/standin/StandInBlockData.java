// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Stairs;

/** A material's block data; stairs, slabs, buttons and wall signs carry their properties. */
public class StandInBlockData implements BlockData, Cloneable {
    private final Material material;

    StandInBlockData(Material material) {
        this.material = material;
    }

    public static BlockData create(Material material) {
        String name = material.name();
        if (name.endsWith("_STAIRS")) {
            return new StairsData(material);
        } else if (name.endsWith("_SLAB")) {
            return new SlabData(material);
        } else if (name.endsWith("_BUTTON") || material == Material.OAK_WALL_SIGN) {
            return new DirectionalData(material);
        }
        return new StandInBlockData(material);
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public StandInBlockData clone() {
        try {
            return (StandInBlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return material.name();
    }

    static class DirectionalData extends StandInBlockData implements Directional {
        private BlockFace facing = BlockFace.NORTH;

        DirectionalData(Material material) {
            super(material);
        }

        @Override
        public void setFacing(BlockFace facing) {
            // Any face is accepted, whereas Bukkit throws IllegalArgumentException for a face
            // outside the block's allowed faces.
            this.facing = facing;
        }

        @Override
        public String toString() {
            return super.toString() + " facing=" + facing;
        }
    }

    static class StairsData extends DirectionalData implements Stairs {
        private Half half = Half.BOTTOM;
        /**
         * The shape starts as null and is then left out of toString, whereas new stairs in Bukkit
         * are STRAIGHT.
         */
        private Shape shape;

        StairsData(Material material) {
            super(material);
        }

        @Override
        public void setHalf(Half half) {
            this.half = half;
        }

        @Override
        public void setShape(Shape shape) {
            this.shape = shape;
        }

        @Override
        public String toString() {
            return super.toString() + " half=" + half + (shape == null ? "" : " shape=" + shape);
        }
    }

    static class SlabData extends StandInBlockData implements Slab {
        private Type type = Type.BOTTOM;

        SlabData(Material material) {
            super(material);
        }

        @Override
        public void setType(Type type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return super.toString() + " type=" + type;
        }
    }
}
