/*
 * Models a chess bishop as a stack of Minecraft blocks and works out its diagonal moves on the
 * board. The constructor builds the block model at a field location through buildBishop and keeps
 * the placed blocks in the inherited pieceBlocks list. move later sets those blocks to air, clears
 * the source field, removes any piece model on the target field, and stores a freshly built Bishop
 * there. getAllPossibleFields walks the four diagonals from a FieldLocation over the Board,
 * reading which fields hold pieces and their colours, and returns the fields the bishop can reach.
 * Colour comes from blackWhite, where true means white, and orientation from direction, which
 * picks one of four quarter turns.
 */
package com.alsano.chess.pieces;

import com.alsano.chess.board.Board;
import com.alsano.chess.board.Field;
import com.alsano.chess.board.FieldLocation;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Stairs;
import org.bukkit.util.Vector;

/**
 * Relies on the inherited pieceBlocks, direction and blackWhite fields, which this class reads
 * and, for pieceBlocks, fills.
 */
public class Bishop extends Piece {
    /**
     * buildBishop reads the inherited direction and blackWhite fields, so it is called only after
     * the superclass constructor. Building places blocks in the world as a side effect, so every
     * new Bishop draws itself at fieldLoc.
     */
    public Bishop(Location fieldLoc, int direction, boolean blackWhite) {
        super(fieldLoc, direction, blackWhite);
        pieceBlocks = buildBishop(fieldLoc);
    }

    @Override
    public String toString() {
        // blackWhite true names the piece white and false black, matching the quartz versus
        // blackstone materials chosen in buildBishop.
        return (blackWhite ? "White " : "Black ") + "Bishop";
    }

    /**
     * Performs the move on both the board model and the world blocks; the caller supplies the
     * source and target fields, and this method carries the move out as given.
     */
    @Override
    public void move(Board board, FieldLocation moveFromLoc, FieldLocation moveToLoc) {

        // Erases this bishop's own model first. This Bishop object is not reused; a new one is
        // built on the target below.
        pieceBlocks.forEach(block -> block.setType(Material.AIR));
        // Clears the source field's piece reference before the target field is touched.
        board.getField(moveFromLoc).setPiece(null);

        // A piece standing on the target is being captured: its blocks are set to air so its model
        // does not stay next to the new bishop, and its field reference is overwritten on the next
        // line.
        if (board.getField(moveToLoc).getPiece() != null)
            board.getField(moveToLoc).getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
        // Builds a new Bishop anchored at the target field's first block, keeping the same
        // direction and colour, and stores it on that field; its constructor draws the model in
        // the world.
        board.getField(moveToLoc).setPiece(new Bishop(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), direction, blackWhite));
    }

    /**
     * Collects the fields reachable along the four diagonals, one loop per ray: up-right, up-left,
     * down-right and down-left, where up means a higher row and right a later column letter. Each
     * ray starts at the diagonal neighbour of loc and stops at the board edge. It adds every empty
     * field, adds the first field holding an enemy piece and stops there, and stops without adding
     * a field that holds a piece of the same colour. The colour tests read the piece on loc, so
     * loc must hold a piece whenever a ray reaches an occupied field.
     */
    @Override
    public List<Field> getAllPossibleFields(Board board, FieldLocation loc, boolean all) {
        List<Field> fields = new ArrayList<>();
        // row advances in step with the column char, so each iteration visits the next field on
        // the diagonal.
        int row = loc.getRow() + 1;
        // Both bounds are checked together, so the ray ends at whichever edge it meets first. From
        // C1 it visits D2, E3, F4, G5 and H6, then stops when c passes 'H'.
        for (char c = (char) (loc.getColumn() + 1); c <= 'H' && row <= 8;
             c++, row++) {
            // An occupied field lets the ray go on only if the field just before it on the ray is
            // empty, or is loc itself. Java binds && tighter than ||, so the second case is the
            // origin test combined with the occupied test. Otherwise the loop breaks here and adds
            // nothing.
            if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                if ((board.getField(new FieldLocation((char) (c - 1), row - 1)).getPiece() == null) ||
                        (((char) (c - 1) == loc.getColumn() && row - 1 == loc.getRow())) &&
                                (board.getField(new FieldLocation(c, row)).getPiece() != null)) {
                } else
                    break;

            // An empty field is reachable, and so is one whose piece has the opposite colour to
            // the piece on loc. The two colour clauses cover a white bishop meeting black and a
            // black bishop meeting white.
            if (board.getField(new FieldLocation(c, row)).getPiece() == null
                    || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())){
                fields.add(board.getField(new FieldLocation(c, row)));
                // Reaching an enemy piece is a capture that ends the ray, so no field behind it is
                // added.
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else{
                // A piece of the same colour blocks the ray, and its field is not added.
                break;
            }
        }
        // row is reset because the previous loop advanced it.
        row = loc.getRow() + 1;
        // Same walk toward earlier columns. From C1 it visits B2 and then A3, and stops once c
        // drops below 'A'.
        for (char c = (char) (loc.getColumn() - 1); c >= 'A'
                && row <= 8; c--, row++) {
            if (board.getField(new FieldLocation(c, row)).getPiece() != null) {
                // On this ray the field before the current one lies one column to the right and
                // one row down.
                if ((board.getField(new FieldLocation((char) (c + 1), row - 1)).getPiece() == null)
                        || (((char) (c + 1) == loc.getColumn() && row - 1 == loc.getRow())) &&
                        (board.getField(new FieldLocation(c, row)).getPiece() != null)) {
                } else {
                    break;
                }
            }
            if (board.getField(new FieldLocation(c, row)).getPiece() == null
                    || (board.getField(loc).getPiece().getBlackWhite()
                    && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite()
                    && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())) {

                fields.add(board.getField(new FieldLocation(c, row)));
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else{
                break;
            }
        }
        // Down-right ray: row falls while the column rises. For a piece on row 1 the bound row >=
        // 1 fails at once, so nothing is added on this side.
        row = loc.getRow() - 1;
        for (char c = (char) (loc.getColumn() + 1); c <= 'H'
                && row >= 1; c++, row--) {
            if (board.getField(new FieldLocation(c, row)).getPiece() != null) {
                // Here the previous field on the ray is one column to the left and one row up.
                if ((board.getField(new FieldLocation((char) (c - 1), row + 1)).getPiece() == null)
                        || (((char) (c - 1) == loc.getColumn() && row + 1 == loc.getRow())) &&
                        (board.getField(new FieldLocation(c, row)).getPiece() != null)) {
                } else {
                    break;
                }
            }

            // Same reachability test as on the other rays, with the same capture and blocking
            // rules.
            if (board.getField(new FieldLocation(c, row)).getPiece() == null
                    || (board.getField(loc).getPiece().getBlackWhite()
                    && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite()
                    && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())) {
                fields.add(board.getField(new FieldLocation(c, row)));
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else{
                break;
            }
        }
        // Down-left ray: row and column both fall, ending at row 1 or column 'A'.
        row = loc.getRow() - 1;
        for (char c = (char) (loc.getColumn() - 1); c >= 'A'
                && row >= 1; c--, row--) {
            if (board.getField(new FieldLocation(c, row)).getPiece() != null) {
                // The previous field on this ray is one column to the right and one row up.
                if ((board.getField(new FieldLocation((char) (c + 1), row + 1)).getPiece() == null)
                        || (((char) (c + 1) == loc.getColumn() && row + 1 == loc.getRow())) &&
                        (board.getField(new FieldLocation(c, row)).getPiece() != null)) {
                } else {
                    break;
                }
            }
            if (board.getField(new FieldLocation(c, row)).getPiece() == null
                    || (board.getField(loc).getPiece().getBlackWhite()
                    && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite()
                    && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())) {
                fields.add(board.getField(new FieldLocation(c, row)));
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else{
                break;
            }
        }
        // Fields appear ray by ray in the order they were walked. Each diagonal field belongs to
        // only one ray, so none is listed twice. The list is empty when every neighbour is off the
        // board or holds a piece of the same colour.
        return fields;
    }


    /**
     * Places the bishop model in the world around loc and returns every block it set, the list
     * that move later sets to air. All offsets are taken from a fixed anchor near loc. direction 0
     * to 3 selects each offset and facing: each step of direction turns every horizontal offset a
     * quarter turn, (x, z) becoming (-z, x), and turns every facing clockwise through north, east,
     * south and west. For example the corner offset (2, 1, 0) at direction 0 becomes (0, 1, 2) at
     * 1, (-2, 1, 0) at 2 and (0, 1, -2) at 3.
     */
    public List<Block> buildBishop(Location loc) {
        List<Block> bishopBlocks = new ArrayList<>();
        // Anchor: one corner of the 3 by 3 footprint, one block above loc. For direction 0 it is
        // loc plus (1, 1, -1), so the footprint spans x+1 to x+3 and z-1 to z-3 relative to loc.
        Location currentLoc = loc.clone().add(direction == 0 ? new Vector(1, 1, -1) :
                direction == 1 ? new Vector(1, 1, 1) : direction == 2 ? new Vector(-1, 1, 1) :
                        direction == 3 ? new Vector(-1, 1, -1) : null);

        // 3x3 base layer
        Location firstRowLocation = currentLoc.clone();
        // The outer loop picks a line of the base and the inner loop places three blocks along it.
        // firstRowLocation is a clone, so the anchor itself never moves.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Block block = loc.getWorld().getBlockAt(firstRowLocation);
                block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
                bishopBlocks.add(block);
                // Step along the line: +x for direction 0, +z for 1, -x for 2 and -z for 3.
                firstRowLocation.add(direction == 0 ? new Vector(1, 0, 0) :
                        direction == 1 ? new Vector(0, 0, 1) : direction == 2 ? new Vector(-1, 0, 0) :
                                direction == 3 ? new Vector(0, 0, -1) : null);
            }
            // After three steps the cursor is three past the line start, so this moves it back
            // three and one line over. Direction 0 traced from (0, 0): blocks go at x 0, 1 and 2,
            // the cursor ends at x 3, and (-3, 0, -1) brings it to (0, -1) for the next line. The
            // third line is at z -2.
            firstRowLocation.add(direction == 0 ? new Vector(-3, 0, -1) :
                    direction == 1 ? new Vector(1, 0, -3) : direction == 2 ? new Vector(3, 0, 1) :
                            direction == 3 ? new Vector(-1, 0, 3) : null);
        }
        // Corner stairs
        Location restRowLoc = currentLoc;
        // restRowLoc refers to the same Location object as the anchor. Every later offset clones
        // it before adding, which keeps the anchor unchanged for all the remaining blocks. This
        // first layer above the base puts a stair on each of the four footprint corners.
        Block block = loc.getWorld().getBlockAt(restRowLoc.clone().add(0, 1, 0));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        // Directional and Stairs are two views of the same BlockData object, so setting the facing
        // through stair also changes data.
        Directional data = (Directional) block.getBlockData();
        Stairs stair = (Stairs) data;
        // The two corners on the anchor's edge face toward the opposite edge. For direction 0 they
        // sit at z offset 0 and face north, toward lower z.
        stair.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST :
                direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        // The new facing takes effect only once the data is written back to the block.
        block.setBlockData(data);
        bishopBlocks.add(block);

        // Second corner on the anchor's edge, two steps along the base line from the anchor.
        Block block2 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, 0) :
                direction == 1 ? new Vector(0, 1, 2) : direction == 2 ? new Vector(-2, 1, 0) :
                        direction == 3 ? new Vector(0, 1, -2) : null));
        block2.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data2 = (Directional) block2.getBlockData();
        Stairs stair2 = (Stairs) data2;
        stair2.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST :
                direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block2.setBlockData(data2);
        bishopBlocks.add(block2);

        // First of the corners on the far edge of the footprint, two lines away from the anchor.
        Block block3 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -2) :
                direction == 1 ? new Vector(2, 1, 0) : direction == 2 ? new Vector(0, 1, 2) :
                        direction == 3 ? new Vector(-2, 1, 0) : null));
        block3.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data3 = (Directional) block3.getBlockData();
        Stairs stair3 = (Stairs) data3;
        // The far-edge corners face back toward the anchor's edge, so both pairs of corner stairs
        // point into the footprint.
        stair3.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST :
                direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block3.setBlockData(data3);
        bishopBlocks.add(block3);
        // Last corner, diagonally opposite the anchor.
        Block block4 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -2) :
                direction == 1 ? new Vector(2, 1, 2) : direction == 2 ? new Vector(-2, 1, 2) :
                        direction == 3 ? new Vector(-2, 1, -2) : null));
        block4.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data4 = (Directional) block4.getBlockData();
        Stairs stair4 = (Stairs) data4;
        stair4.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST :
                direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block4.setBlockData(data4);
        bishopBlocks.add(block4);

        //Mitten
        Block block5 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, 0) :
                direction == 1 ? new Vector(0, 1, 1) : direction == 2 ? new Vector(-1, 1, 0) :
                        direction == 3 ? new Vector(0, 1, -1) : null));
        // Full blocks on the midpoints of the four footprint edges complete this layer; the centre
        // position is not set here.
        block5.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        bishopBlocks.add(block5);

        Block block6 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -1) :
                direction == 1 ? new Vector(1, 1, 2) : direction == 2 ? new Vector(-2, 1, 1) :
                        direction == 3 ? new Vector(-1, 1, -2) : null));
        block6.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        bishopBlocks.add(block6);

        Block block7 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, -2) :
                direction == 1 ? new Vector(2, 1, 1) : direction == 2 ? new Vector(-1, 1, 2) :
                        direction == 3 ? new Vector(-2, 1, -1) : null));
        block7.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        bishopBlocks.add(block7);

        Block block8 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -1) :
                direction == 1 ? new Vector(1, 1, 0) : direction == 2 ? new Vector(0, 1, 1) :
                        direction == 3 ? new Vector(-1, 1, 0) : null));
        block8.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        bishopBlocks.add(block8);

        // From here each layer up to six above the anchor puts four stairs on the edge midpoints
        // around the centre column. Each one faces from its edge toward the centre: for direction
        // 0, (1, y, 0) faces north, (0, y, -1) east, (1, y, -2) south and (2, y, -1) west.
        Block block21 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, 0) :
                direction == 1 ? new Vector(0, 2, 1) : direction == 2 ?
                        new Vector(-1, 2, 0) : direction == 3 ? new Vector(0, 2, -1) : null));
        block21.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data21 = (Directional) block21.getBlockData();
        Stairs stair21 = (Stairs) data21;
        stair21.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST :
                direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block21.setBlockData(data21);
        bishopBlocks.add(block21);

        Block block31 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 2, -1) :
                direction == 1 ? new Vector(1, 2, 0) : direction == 2 ? new Vector(0, 2, 1) :
                        direction == 3 ? new Vector(-1, 2, 0) : null));
        block31.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data31 = (Directional) block31.getBlockData();
        Stairs stair31 = (Stairs) data31;
        stair31.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH :
                direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block31.setBlockData(data31);
        bishopBlocks.add(block31);

        Block block41 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, -2) :
                direction == 1 ? new Vector(2, 2, 1) : direction == 2 ? new Vector(-1, 2, 2) :
                        direction == 3 ? new Vector(-2, 2, -1) : null));
        block41.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data41 = (Directional) block41.getBlockData();
        Stairs stair41 = (Stairs) data41;
        stair41.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST :
                direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block41.setBlockData(data41);
        bishopBlocks.add(block41);

        Block block51 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 2, -1) :
                direction == 1 ? new Vector(1, 2, 2) : direction == 2 ? new Vector(-2, 2, 1) :
                        direction == 3 ? new Vector(-1, 2, -2) : null));
        block51.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data5 = (Directional) block51.getBlockData();
        Stairs stair5 = (Stairs) data5;
        stair5.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH :
                direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block51.setBlockData(data5);
        bishopBlocks.add(block51);


        Block block22 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, 0) :
                direction == 1 ? new Vector(0, 3, 1) : direction == 2 ?
                        new Vector(-1, 3, 0) : direction == 3 ? new Vector(0, 3, -1) : null));
        block22.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data22 = (Directional) block22.getBlockData();
        Stairs stair22 = (Stairs) data22;
        stair22.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST :
                direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        // Layers three and five use top-half stairs, alternating with the bottom-half stairs of
        // layers two, four and six.
        stair22.setHalf(Bisected.Half.TOP);
        block22.setBlockData(data22);
        bishopBlocks.add(block22);

        Block block32 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 3, -1) :
                direction == 1 ? new Vector(1, 3, 0) : direction == 2 ? new Vector(0, 3, 1) :
                        direction == 3 ? new Vector(-1, 3, 0) : null));
        block32.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data32 = (Directional) block32.getBlockData();
        Stairs stair32 = (Stairs) data32;
        stair32.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH :
                direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        stair32.setHalf(Bisected.Half.TOP);
        block32.setBlockData(data32);
        bishopBlocks.add(block32);

        Block block42 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, -2) :
                direction == 1 ? new Vector(2, 3, 1) : direction == 2 ? new Vector(-1, 3, 2) :
                        direction == 3 ? new Vector(-2, 3, -1) : null));
        block42.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data42 = (Directional) block42.getBlockData();
        Stairs stair42 = (Stairs) data42;
        stair42.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST :
                direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        stair42.setHalf(Bisected.Half.TOP);
        block42.setBlockData(data42);
        bishopBlocks.add(block42);

        Block block52 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 3, -1) :
                direction == 1 ? new Vector(1, 3, 2) : direction == 2 ? new Vector(-2, 3, 1) :
                        direction == 3 ? new Vector(-1, 3, -2) : null));
        block52.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data51 = (Directional) block52.getBlockData();
        Stairs stair51 = (Stairs) data51;
        stair51.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH :
                direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        stair51.setHalf(Bisected.Half.TOP);
        block52.setBlockData(data51);
        bishopBlocks.add(block52);

        // Layer four uses bottom-half stairs again, at the same four positions with the same
        // facings.
        Block block23 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, 0) :
                direction == 1 ? new Vector(0, 4, 1) : direction == 2 ?
                        new Vector(-1, 4, 0) : direction == 3 ? new Vector(0, 4, -1) : null));
        block23.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data23 = (Directional) block23.getBlockData();
        Stairs stair23 = (Stairs) data23;
        stair23.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST :
                direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block23.setBlockData(data23);
        bishopBlocks.add(block23);

        Block block33 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 4, -1) :
                direction == 1 ? new Vector(1, 4, 0) : direction == 2 ? new Vector(0, 4, 1) :
                        direction == 3 ? new Vector(-1, 4, 0) : null));
        block33.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data33 = (Directional) block33.getBlockData();
        Stairs stair33 = (Stairs) data33;
        stair33.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH :
                direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block33.setBlockData(data33);
        bishopBlocks.add(block33);

        Block block43 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, -2) :
                direction == 1 ? new Vector(2, 4, 1) : direction == 2 ? new Vector(-1, 4, 2) :
                        direction == 3 ? new Vector(-2, 4, -1) : null));
        block43.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data43 = (Directional) block43.getBlockData();
        Stairs stair43 = (Stairs) data43;
        stair43.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST :
                direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block43.setBlockData(data43);
        bishopBlocks.add(block43);

        Block block53 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 4, -1) :
                direction == 1 ? new Vector(1, 4, 2) : direction == 2 ? new Vector(-2, 4, 1) :
                        direction == 3 ? new Vector(-1, 4, -2) : null));
        block53.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data52 = (Directional) block53.getBlockData();
        Stairs stair52 = (Stairs) data52;
        stair52.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH :
                direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block53.setBlockData(data52);
        bishopBlocks.add(block53);

        // Layer five uses top-half stairs.
        Block block24 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, 0) :
                direction == 1 ? new Vector(0, 5, 1) : direction == 2 ?
                        new Vector(-1, 5, 0) : direction == 3 ? new Vector(0, 5, -1) : null));
        block24.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data24 = (Directional) block24.getBlockData();
        Stairs stair24 = (Stairs) data24;
        stair24.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST :
                direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        stair24.setHalf(Bisected.Half.TOP);
        block24.setBlockData(data24);
        bishopBlocks.add(block24);

        Block block34 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 5, -1) :
                direction == 1 ? new Vector(1, 5, 0) : direction == 2 ? new Vector(0, 5, 1) :
                        direction == 3 ? new Vector(-1, 5, 0) : null));
        block34.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data34 = (Directional) block34.getBlockData();
        Stairs stair34 = (Stairs) data34;
        stair34.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH :
                direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        stair34.setHalf(Bisected.Half.TOP);
        block34.setBlockData(data34);
        bishopBlocks.add(block34);

        Block block44 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, -2) :
                direction == 1 ? new Vector(2, 5, 1) : direction == 2 ? new Vector(-1, 5, 2) :
                        direction == 3 ? new Vector(-2, 5, -1) : null));
        block44.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data44 = (Directional) block44.getBlockData();
        Stairs stair44 = (Stairs) data44;
        stair44.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST :
                direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        stair44.setHalf(Bisected.Half.TOP);
        block44.setBlockData(data44);
        bishopBlocks.add(block44);

        Block block54 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 5, -1) :
                direction == 1 ? new Vector(1, 5, 2) : direction == 2 ? new Vector(-2, 5, 1) :
                        direction == 3 ? new Vector(-1, 5, -2) : null));
        block54.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data53 = (Directional) block54.getBlockData();
        Stairs stair53 = (Stairs) data53;
        stair53.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH :
                direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        stair53.setHalf(Bisected.Half.TOP);
        block54.setBlockData(data53);
        bishopBlocks.add(block54);

        // Layer six holds the last ring of stairs.
        Block block25 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, 0) :
                direction == 1 ? new Vector(0, 6, 1) : direction == 2 ?
                        new Vector(-1, 6, 0) : direction == 3 ? new Vector(0, 6, -1) : null));
        block25.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data25 = (Directional) block25.getBlockData();
        Stairs stair25 = (Stairs) data25;
        stair25.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST :
                direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block25.setBlockData(data25);
        bishopBlocks.add(block25);

        Block block35 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 6, -1) :
                direction == 1 ? new Vector(1, 6, 0) : direction == 2 ? new Vector(0, 6, 1) :
                        direction == 3 ? new Vector(-1, 6, 0) : null));
        block35.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data35 = (Directional) block35.getBlockData();
        Stairs stair35 = (Stairs) data35;
        stair35.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH :
                direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block35.setBlockData(data35);
        bishopBlocks.add(block35);

        Block block45 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, -2) :
                direction == 1 ? new Vector(2, 6, 1) : direction == 2 ? new Vector(-1, 6, 2) :
                        direction == 3 ? new Vector(-2, 6, -1) : null));
        block45.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data45 = (Directional) block45.getBlockData();
        Stairs stair45 = (Stairs) data45;
        stair45.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST :
                direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block45.setBlockData(data45);
        bishopBlocks.add(block45);

        Block block55 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 6, -1) :
                direction == 1 ? new Vector(1, 6, 2) : direction == 2 ? new Vector(-2, 6, 1) :
                        direction == 3 ? new Vector(-1, 6, -2) : null));
        block55.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data54 = (Directional) block55.getBlockData();
        Stairs stair54 = (Stairs) data54;
        stair54.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH :
                direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block55.setBlockData(data54);
        bishopBlocks.add(block55);

        // Top blocks
        Block block81 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 7, -1) :
                direction == 1 ? new Vector(1, 7, 1) : direction == 2 ? new Vector(-1, 7, 1) :
                        direction == 3 ? new Vector(-1, 7, -1) : null));
        // The centre column resumes above the rings with a full block seven above the anchor.
        block81.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        bishopBlocks.add(block81);

        Block block82 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 8, -1) :
                direction == 1 ? new Vector(1, 8, 1) : direction == 2 ? new Vector(-1, 8, 1) :
                        direction == 3 ? new Vector(-1, 8, -1) : null));
        // The slab eight above the anchor is the highest block of the model.
        block82.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        bishopBlocks.add(block82);

        // The list holds 39 blocks: nine in the base, four corner stairs, four edge blocks, twenty
        // ring stairs over five layers and the two top blocks.
        return bishopBlocks;
    }
}
