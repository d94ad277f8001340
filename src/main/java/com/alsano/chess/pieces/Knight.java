/*
 * Represents a chess knight as a statue of blocks in a Bukkit world and lists the fields it can
 * move to. Constructing a Knight calls buildKnight, which places the statue from a field location
 * using the inherited direction (0 to 3) and colour flag, and keeps the placed blocks as
 * pieceBlocks. move erases the statue and any captured occupant, updates the origin and target
 * Field objects, and builds a brand-new Knight on the target field rather than shifting the
 * existing blocks. getAllPossibleFields tests the eight L-shaped jumps against the A–H, 1–8 board
 * and the colour of any piece standing on each target.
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
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Stairs;
import org.bukkit.util.Vector;

/**
 * A Knight object belongs to one placed statue: its pieceBlocks list is filled once, at
 * construction, and never re-pointed, so a move replaces the object with a new Knight instead of
 * updating this one.
 */
public class Knight extends Piece {
    /**
     * fieldLoc is the point the statue is built from; direction picks one of four quarter-turn
     * orientations, and blackWhite true gives quartz (white) while false gives blackstone (black).
     */
    public Knight(Location fieldLoc, int direction, boolean blackWhite) {
        super(fieldLoc, direction, blackWhite);
        // buildKnight reads the inherited direction and blackWhite fields, so it must run after
        // the super call; placing the blocks in the world is a side effect of creating a Knight.
        this.pieceBlocks = buildKnight(fieldLoc);
    }

    @Override
    public String toString() {
        // true maps to "White Knight" and false to "Black Knight", matching the quartz and
        // blackstone materials that buildKnight uses.
        return (blackWhite ? "White " : "Black ") + "Knight";
    }

    /**
     * The order of steps matters: this statue and any captured piece's blocks are set to AIR
     * before the new Knight is constructed, because that constructor places the new statue and a
     * later erase over the same blocks would wipe parts of it. The origin field's piece reference
     * is cleared and the target's is overwritten by setPiece.
     */
    @Override
    public void move(Board board, FieldLocation moveFromLoc, FieldLocation moveToLoc) {
        // Only the world blocks change here; this object's pieceBlocks still holds the same Block
        // references, now air.
        pieceBlocks.forEach(block -> block.setType(Material.AIR));
        // Cleared before the new Knight is stored, so the board never lists this knight on both
        // fields.
        board.getField(moveFromLoc).setPiece(null);
        // No colour check happens here: whatever piece occupies the target field has all its
        // blocks erased before the new statue is built.
        if (board.getField(moveToLoc).getPiece() != null) board.getField(moveToLoc).getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
        // The new statue is built from a block of the target field: index 0 of its field block
        // list when white and index 24 when black, keeping the same direction and colour.
        board.getField(moveToLoc).setPiece(
                new Knight(board.getField(moveToLoc).getFieldBlocks().get(blackWhite ? 0 : 24).getLocation(), direction, blackWhite));
    }

    /**
     * Returns the fields a knight on loc can jump to, in the fixed order of the eight checks
     * below. Each check first keeps the target inside columns 'A' to 'H' and rows 1 to 8, and &&
     * short-circuits, so getField is never asked for an off-board square. A target is accepted
     * when it is empty or its piece's colour differs from the piece on loc; that piece is read
     * only for occupied targets, so loc must hold a piece then. Example: a knight on B1 yields A3,
     * C3 and D2, each only if empty or enemy.
     */
    @Override
    public List<Field> getAllPossibleFields(Board board, FieldLocation loc, boolean all) {
        // Starts empty, so a knight whose targets are all blocked or off the board gets an empty
        // list, not null.
        List<Field> fields = new ArrayList<>();

        // Offset (-1, +2). Column arithmetic works on char codes, so 'A' minus 1 becomes '@',
        // which fails the >= 'A' test.
        if (loc.getRow() + 2 <= 8 && (char) (loc.getColumn() - 1) >= 'A' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() + 2)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() + 2)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() + 2)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() + 2)));
        // Offset (+1, +2). From column H the target column is 'I', which fails the <= 'H' test.
        if (loc.getRow() + 2 <= 8 && (char) (loc.getColumn() + 1) <= 'H' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() + 2)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() + 2)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() + 2)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() + 2)));
        // Offset (-2, +1). From column B this gives '@', so the jump is rejected before getField
        // is called.
        if (loc.getRow() + 1 <= 8 && (char) (loc.getColumn() - 2) >= 'A' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() + 1)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() + 1)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() + 1)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() + 1)));
        // Offset (-2, -1). From row 1 the target row is 0, rejected by the >= 1 test.
        if (loc.getRow() - 1 >= 1 && (char) (loc.getColumn() - 2) >= 'A' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() - 1)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() - 1)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() - 1)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() - 2), loc.getRow() - 1)));
        // Offset (+1, -2). Both row and column limits must hold for the field to be added.
        if (loc.getRow() - 2 >= 1 && (char) (loc.getColumn() + 1) <= 'H' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() - 2)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() - 2)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() - 2)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() + 1), loc.getRow() - 2)));
        // Offset (-1, -2). Each of the eight L offsets appears exactly once across the checks, so
        // the list never holds the same field twice.
        if (loc.getRow() - 2 >= 1 && (char) (loc.getColumn() - 1) >= 'A' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() - 2)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() - 2)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() - 2)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() - 1), loc.getRow() - 2)));
        // Offset (+2, +1). From column G the target is 'I', which is rejected.
        if (loc.getRow() + 1 <= 8 && (char) (loc.getColumn() + 2) <= 'H' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() + 1)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() + 1)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() + 1)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() + 1)));
        // Offset (+2, -1), the last of the eight; because the checks run in this fixed order, the
        // list order is the same each time for a given position.
        if (loc.getRow() - 1 >= 1 && (char) (loc.getColumn() + 2) <= 'H' &&
                (board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() - 1)).getPiece() == null ||
                board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() - 1)).getPiece().getBlackWhite() ||
                !board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() - 1)).getPiece().getBlackWhite()))
            fields.add(board.getField(new FieldLocation((char) (loc.getColumn() + 2), loc.getRow() - 1)));

        return fields;
    }

    /**
     * Building Algorithm
     * It steps through each Location and builds each Block
     * @param loc Base Location, from where you want to build the Knight
     * @return List with all formed Blocks
     */
    public List<Block> buildKnight(Location loc) {
        // Blocks are appended in placement order: the 3 by 3 base first, then the layers one to
        // seven blocks above it, 38 blocks in all.
        List<Block> knightBlocks = new ArrayList<>();
        // The base corner is one block above loc and one block diagonally off it, a different
        // diagonal per direction, for example +1 x and -1 z for direction 0. Any direction outside
        // 0 to 3 makes every ternary in this method yield a null vector, so only those four values
        // are handled.
        Location currentLoc = loc.clone().add(direction == 0 ? new Vector(1, 1, -1) : direction == 1 ? new Vector(1, 1, 1) :
                direction == 2 ? new Vector(-1, 1, 1) : direction == 3 ? new Vector(-1, 1, -1) : null);

        //Base
        Location firstRowLocation = currentLoc.clone();

        // firstRowLocation is a clone, so walking it leaves currentLoc at the corner for the body
        // offsets; the inner loop steps along a row and the outer step moves to the next row.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Block block = loc.getWorld().getBlockAt(firstRowLocation);
                block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
                knightBlocks.add(block);
                // Direction 0 walks +x, 1 walks +z, 2 walks -x and 3 walks -z.
                firstRowLocation.add(direction == 0 ? new Vector(1, 0, 0) : direction == 1 ? new Vector(0, 0, 1) :
                        direction == 2 ? new Vector(-1, 0, 0) : direction == 3 ? new Vector(0, 0, -1) : null);
            }
            // After three inner steps the cursor is three blocks past the row start; this step
            // goes back and shifts one row sideways. For direction 0 from corner (x, z): the first
            // row covers x to x+2 at z, then (-3, 0, -1) lands on (x, z-1), so the square spans x
            // to x+2 and z down to z-2.
            firstRowLocation.add(direction == 0 ? new Vector(-3, 0, -1) : direction == 1 ? new Vector(1, 0, -3) :
                    direction == 2 ? new Vector(3, 0, 1) : direction == 3 ? new Vector(-1, 0, 3) : null);
        }

        //Body
        Location restRowLoc = currentLoc;

        // restRowLoc is the same object as currentLoc, but every use clones it before add, so all
        // body offsets are measured from the fixed corner. Each offset is written for direction 0
        // as (a, y, b); directions 1, 2 and 3 use (-b, y, a), (-a, y, -b) and (b, y, -a), a
        // quarter turn each, and facings turn NORTH, EAST, SOUTH, WEST in step. Example: (2, 1, 0)
        // becomes (0, 1, 2), (-2, 1, 0) and (0, 1, -2).
        Block block = loc.getWorld().getBlockAt(restRowLoc.clone().add(0, 1, 0));  //SIMPLE
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        // setType must come first: only then does getBlockData return stairs data, so the
        // Directional and Stairs casts succeed; on the block's previous material the casts would
        // throw ClassCastException.
        Directional data = (Directional) block.getBlockData();
        Stairs stair = (Stairs) data;
        stair.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        // The Stairs reference aliases data, so setFacing has already changed data; setBlockData
        // writes it back, since editing BlockData alone does not change the placed block.
        block.setBlockData(data);
        knightBlocks.add(block);
        // Layer y+1 in the direction-0 frame, square x 0 to 2 and z 0 to -2: stairs on the four
        // corners, the two on the z = 0 side facing NORTH so they face the square's middle row.
        Block block2 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, 0) : direction == 1 ? new Vector(0, 1, 2) :
                direction == 2 ? new Vector(-2, 1, 0) : direction == 3 ? new Vector(0, 1, -2) : null));    //SIMPLE
        block2.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data2 = (Directional) block2.getBlockData();
        Stairs stair2 = (Stairs) data2;
        stair2.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block2.setBlockData(data2);
        knightBlocks.add(block2);
        Block block3 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -2) : direction == 1 ? new Vector(2, 1, 0) :
                direction == 2 ? new Vector(0, 1, 2) : direction == 3 ? new Vector(-2, 1, 0) : null));    //SIMPLE
        block3.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data3 = (Directional) block3.getBlockData();
        Stairs stair3 = (Stairs) data3;
        // The two corners on the z = -2 side face SOUTH under direction 0, again toward the middle
        // row, mirroring the first two.
        stair3.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block3.setBlockData(data3);
        knightBlocks.add(block3);
        Block block4 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -2) : direction == 1 ? new Vector(2, 1, 2) :
                direction == 2 ? new Vector(-2, 1, 2) : direction == 3 ? new Vector(-2, 1, -2) : null));   //SIMPLE
        block4.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data4 = (Directional) block4.getBlockData();
        Stairs stair4 = (Stairs) data4;
        stair4.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block4.setBlockData(data4);
        knightBlocks.add(block4);
        // Full blocks fill the four edge centres of this layer: (1, 0), (2, -1), (1, -2) and (0,
        // -1) in the direction-0 frame.
        Block block5 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, 0) : direction == 1 ? new Vector(0, 1, 1) :
                direction == 2 ? new Vector(-1, 1, 0) : direction == 3 ? new Vector(0, 1, -1) : null));
        block5.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block5);
        Block block6 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -1) : direction == 1 ? new Vector(1, 1, 2) :
                direction == 2 ? new Vector(-2, 1, 1) : direction == 3 ? new Vector(-1, 1, -2) : null));
        block6.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block6);
        Block block7 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, -2) : direction == 1 ? new Vector(2, 1, 1) :
                direction == 2 ? new Vector(-1, 1, 2) : direction == 3 ? new Vector(-2, 1, -1) : null));
        block7.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block7);
        Block block8 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -1) : direction == 1 ? new Vector(1, 1, 0) :
                direction == 2 ? new Vector(0, 1, 1) : direction == 3 ? new Vector(-1, 1, 0) : null));
        block8.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block8);

        // Layer y+2: one stair on each edge centre, each facing the centre column (1, -1); under
        // direction 0 the z = 0 stair faces NORTH, x = 0 faces EAST, x = 2 faces WEST and z = -2
        // faces SOUTH.
        Block block1 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, 0) : direction == 1 ? new Vector(0, 2, 1) :
                direction == 2 ? new Vector(-1, 2, 0) : direction == 3 ? new Vector(0, 2, -1) : null));     //SIMPLE
        block1.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data1 = (Directional) block1.getBlockData();
        Stairs stair1 = (Stairs) data1;
        stair1.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block1.setBlockData(data1);
        knightBlocks.add(block1);
        Block block21 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 2, -1) : direction == 1 ? new Vector(1, 2, 0) :
                direction == 2 ? new Vector(0, 2, 1) : direction == 3 ? new Vector(-1, 2, 0) : null));
        block21.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data21 = (Directional) block21.getBlockData();
        Stairs stair21 = (Stairs) data21;
        stair21.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block21.setBlockData(data21);
        knightBlocks.add(block21);
        Block block31 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 2, -1) : direction == 1 ? new Vector(1, 2, 2) :
                direction == 2 ? new Vector(-2, 2, 1) : direction == 3 ? new Vector(-1, 2, -2) : null));
        block31.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data31 = (Directional) block31.getBlockData();
        Stairs stair31 = (Stairs) data31;
        stair31.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block31.setBlockData(data31);
        knightBlocks.add(block31);
        Block block41 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, -2) : direction == 1 ? new Vector(2, 2, 1) :
                direction == 2 ? new Vector(-1, 2, 2) : direction == 3 ? new Vector(-2, 2, -1) : null));
        block41.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data41 = (Directional) block41.getBlockData();
        Stairs stair41 = (Stairs) data41;
        stair41.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block41.setBlockData(data41);
        knightBlocks.add(block41);

        // Layer y+3: slabs on the four edge centres with no type set, so they keep the state
        // setType gives them, plus a full block on the centre column.
        Block block9 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, 0) : direction == 1 ? new Vector(0, 3, 1) :
                direction == 2 ? new Vector(-1, 3, 0) : direction == 3 ? new Vector(0, 3, -1) : null));     //SIMPLE Slabs
        block9.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        knightBlocks.add(block9);
        Block block22 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 3, -1) : direction == 1 ? new Vector(1, 3, 0) :
                direction == 2 ? new Vector(0, 3, 1) : direction == 3 ? new Vector(-1, 3, 0) : null));
        block22.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        knightBlocks.add(block22);
        Block block32 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 3, -1) : direction == 1 ? new Vector(1, 3, 2) :
                direction == 2 ? new Vector(-2, 3, 1) : direction == 3 ? new Vector(-1, 3, -2) : null));
        block32.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        knightBlocks.add(block32);
        Block block42 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, -2) : direction == 1 ? new Vector(2, 3, 1) :
                direction == 2 ? new Vector(-1, 3, 2) : direction == 3 ? new Vector(-2, 3, -1) : null));
        block42.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        knightBlocks.add(block42);
        Block block51 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, -1) : direction == 1 ? new Vector(1, 3, 1) :
                direction == 2 ? new Vector(-1, 3, 1) : direction == 3 ? new Vector(-1, 3, -1) : null));
        block51.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block51);

        // Layer y+4 narrows to two blocks: the centre column continues and a slab sits on the z =
        // 0 side under direction 0.
        Block block10 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, -1) : direction == 1 ? new Vector(1, 4, 1) :
                direction == 2 ? new Vector(-1, 4, 1) : direction == 3 ? new Vector(-1, 4, -1) : null));
        block10.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block10);
        Block block23 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, 0) : direction == 1 ? new Vector(0, 4, 1) :
                direction == 2 ? new Vector(-1, 4, 0) : direction == 3 ? new Vector(0, 4, -1) : null));
        block23.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        BlockData data5 = block23.getBlockData();
        Slab slab = (Slab) data5;
        // TOP puts the slab in the upper half of its block space, unlike the y+3 slabs, which are
        // left untouched.
        slab.setType(Slab.Type.TOP);
        block23.setBlockData(data5);
        knightBlocks.add(block23);

        Block block11 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, 0) : direction == 1 ? new Vector(0, 5, 1) :
                direction == 2 ? new Vector(-1, 5, 0) : direction == 3 ? new Vector(0, 5, -1) : null));     //SIMPLE
        // Layer y+5: the centre column block plus stairs on the z = 0 and z = -2 sides.
        block11.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data6 = (Directional) block11.getBlockData();
        Stairs stair5 = (Stairs) data6;
        stair5.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block11.setBlockData(data6);
        knightBlocks.add(block11);
        Block block24 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, -2) : direction == 1 ? new Vector(2, 5, 1) :
                direction == 2 ? new Vector(-1, 5, 2) : direction == 3 ? new Vector(-2, 5, -1) : null));     //SIMPLE
        block24.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data22 = (Directional) block24.getBlockData();
        Stairs stair22 = (Stairs) data22;
        stair22.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        // Half TOP turns this stair upside down; it is the one stair in the statue whose half is
        // set.
        stair22.setHalf(Bisected.Half.TOP);
        block24.setBlockData(data22);
        knightBlocks.add(block24);
        Block block33 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, -1) : direction == 1 ? new Vector(1, 5, 1) :
                direction == 2 ? new Vector(-1, 5, 1) : direction == 3 ? new Vector(-1, 5, -1) : null));
        block33.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block33);

        // Layer y+6: full blocks at (1, 6, 0) and the centre, a stair on the z = -2 side, and two
        // buttons on the x = 0 and x = 2 sides.
        Block block12 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, 0) : direction == 1 ? new Vector(0, 6, 1) :
                direction == 2 ? new Vector(-1, 6, 0) : direction == 3 ? new Vector(0, 6, -1) : null));
        block12.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block12);
        Block block25 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, -1) : direction == 1 ? new Vector(1, 6, 1) :
                direction == 2 ? new Vector(-1, 6, 1) : direction == 3 ? new Vector(-1, 6, -1) : null));
        block25.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        knightBlocks.add(block25);

        Block block34 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, -2) : direction == 1 ? new Vector(2, 6, 1) :
                direction == 2 ? new Vector(-1, 6, 2) : direction == 3 ? new Vector(-2, 6, -1) : null));
        block34.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data32 = (Directional) block34.getBlockData();
        Stairs stair32 = (Stairs) data32;
        stair32.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block34.setBlockData(data32);
        knightBlocks.add(block34);
        Block block43 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 6, -1) : direction == 1 ? new Vector(1, 6, 0) :
                direction == 2 ? new Vector(0, 6, 1) : direction == 3 ? new Vector(-1, 6, 0) : null));     //Buttons
        // Buttons are stone for both colours; unlike every other part, their material does not
        // depend on blackWhite.
        block43.setType(Material.STONE_BUTTON);
        Directional data7 = (Directional) block43.getBlockData();
        // Each button faces away from the centre column: the x = 0 one faces WEST and the x = 2
        // one EAST under direction 0.
        data7.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block43.setBlockData(data7);
        knightBlocks.add(block43);
        Block block52 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 6, -1) : direction == 1 ? new Vector(1, 6, 2) :
                direction == 2 ? new Vector(-2, 6, 1) : direction == 3 ? new Vector(-1, 6, -2) : null));     //Buttons
        block52.setType(Material.STONE_BUTTON);
        Directional data51 = (Directional) block52.getBlockData();
        data51.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block52.setBlockData(data51);
        knightBlocks.add(block52);

        // Layer y+7, the top: two stairs, the z = 0 one facing NORTH and the centre one facing
        // SOUTH under direction 0.
        Block block13 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 7, 0) : direction == 1 ? new Vector(0, 7, 1) :
                direction == 2 ? new Vector(-1, 7, 0) : direction == 3 ? new Vector(0, 7, -1) : null));      //SIMPLE
        block13.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data8 = (Directional) block13.getBlockData();
        Stairs stair6 = (Stairs) data8;
        stair6.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block13.setBlockData(data8);
        knightBlocks.add(block13);
        Block block26 = loc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 7, -1) : direction == 1 ? new Vector(1, 7, 1) :
                direction == 2 ? new Vector(-1, 7, 1) : direction == 3 ? new Vector(-1, 7, -1) : null));      //SIMPLE
        block26.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data23 = (Directional) block26.getBlockData();
        Stairs stair23 = (Stairs) data23;
        stair23.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block26.setBlockData(data23);
        knightBlocks.add(block26);

        // move sets every block in this list to AIR, so a block placed above but not added here
        // would be left standing after a move.
        return knightBlocks;
    }
}
