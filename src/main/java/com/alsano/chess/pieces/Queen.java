/*
 * Models a queen on a board made of world blocks. Each Queen object tracks its colour and facing,
 * and owns the list of blocks that make up its statue: a 3×3 footprint with twelve layers.
 * Building the statue happens in the constructor, so creating a Queen changes the world at once. A
 * move erases this statue and any captured piece's blocks, then builds a new Queen on the target
 * field, which is how the statue reappears there. Legal targets come from scanning the eight
 * straight and diagonal rays out from a square until the board edge or the first occupied field.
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
 * A Piece subtype whose world blocks live in the inherited pieceBlocks list. That list holds
 * exactly the blocks buildQueen placed, so it is all that move has to clear.
 */
public class Queen extends Piece {

    /**
     * fieldLoc is the anchor the statue is built from. direction (0 to 3) picks which way the
     * model is laid out and faces. blackWhite true selects the light quartz materials.
     */
    public Queen(Location fieldLoc, int direction, boolean blackWhite) {
        super(fieldLoc, direction, blackWhite);
        // buildQueen reads the inherited direction and blackWhite fields, so it is called after
        // the super constructor, not before.
        this.pieceBlocks = buildQueen(fieldLoc);
    }

    /**
     * true maps to "White", matching the SMOOTH_QUARTZ materials buildQueen uses for true. false
     * gives "Black Queen".
     */
    public String toString() {
        return (this.blackWhite ? "White " : "Black ") + "Queen";
    }

    /**
     * Moves by replacement rather than relocation. This statue is erased, the source field
     * emptied, any occupant of the target erased from the world and overwritten, and a new Queen
     * with the same direction and colour is built at the target. This object is not placed
     * anywhere afterwards, so callers must read the piece back from the target field. No legality
     * check happens here, so the target is expected to come from getAllPossibleFields.
     */
    @Override
    public void move(Board board, FieldLocation moveFromLoc, FieldLocation moveToLoc) {
        // Setting every listed block to air removes the whole statue, because pieceBlocks holds
        // each block buildQueen placed and nothing else.
        pieceBlocks.forEach(block -> block.setType(Material.AIR));
        // The source field is cleared before the target is touched, so the board never shows this
        // queen on two fields once the new piece is set.
        board.getField(moveFromLoc).setPiece(null);
        // A captured piece's blocks are cleared before the new statue is built. Doing it
        // afterwards would turn to air any block the two models share, leaving holes in the
        // arriving queen.
        if (board.getField(moveToLoc).getPiece() != null)
            board.getField(moveToLoc).getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
        // The first block of the target field's block list is used as the anchor, the role
        // fieldLoc plays in the constructor. setPiece overwrites a captured piece in the field,
        // and the new constructor places the statue at once.
        board.getField(moveToLoc).setPiece(new Queen(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, this.blackWhite));
    }

    /**
     * Collects reachable fields along eight rays: up and down the column, right and left along the
     * row, then the four diagonals. Each ray walks outward one field at a time and adds empty
     * fields. It stops at the first occupied field, adding it only when that piece's colour
     * differs from the piece standing on loc. Example: a white queen on D4, with a white piece on
     * D6 and a black one on F6, gets D5 going up and E5, F6 going up-right.
     */
    @Override
    public List<Field> getAllPossibleFields(Board board, FieldLocation loc, boolean all) {
        // The list is new for each call but holds the board's own Field objects, in the ray order
        // below.
        List<Field> fields = new ArrayList<>();
        // Rows rise from loc.getRow()+1 to 8, so from row 8 this ray is empty. For an occupied
        // target the first bracketed test holds, because the field before it is either the origin
        // or an empty field already passed. The second test is true for an empty target or an
        // opposite colour; a same-coloured piece falls to the else branch and ends the ray. The
        // colour comes from the piece on loc, so loc must hold a piece once any occupied field is
        // met.
        for (int i = loc.getRow() + 1; i <= 8; i++)
            if ((board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() == null || board.getField(new FieldLocation(loc.getColumn(), i - 1)).getPiece() == null || (i - 1 == loc.getRow() && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null))
                    && (board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite()))) {
                // An opponent's field is added as a capture, and the break that follows means
                // nothing behind a blocking piece is ever returned.
                fields.add(board.getField(new FieldLocation(loc.getColumn(), i)));
                if (board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null)
                    break;
            } else
                break;
        // The same walk downward, rows loc.getRow()-1 down to 1. Here the neighbour tested is the
        // field one row higher, the one the walk just came from, and i+1 == loc.getRow() marks the
        // step off the origin.
        for (int i = loc.getRow() - 1; i >= 1; i--)
            if ((board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() == null || ((board.getField(new FieldLocation(loc.getColumn(), i + 1)).getPiece() == null || i + 1 == loc.getRow()) && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null))
                    && (board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite()))) {
                fields.add(board.getField(new FieldLocation(loc.getColumn(), i)));
                if (board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null)
                    break;
            } else
                break;
        // Rightward along the row. The char column is stepped as a number, so from 'D' the walk
        // visits 'E', 'F', 'G', 'H'. From 'H' the starting value 'I' already fails c <= 'H' and
        // nothing is added.
        for (char c = (char) (loc.getColumn() + 1); c <= 'H'; c++)
            if ((board.getField(new FieldLocation(c, loc.getRow())).getPiece() == null || ((board.getField(new FieldLocation((char) (c - 1), loc.getRow())).getPiece() == null || (char) (c - 1) == loc.getColumn()) && board.getField(new FieldLocation(c, loc.getRow())).getPiece() != null))
                    && (board.getField(new FieldLocation(c, loc.getRow())).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(c, loc.getRow())).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(c, loc.getRow())).getPiece().getBlackWhite()))) {
                fields.add(board.getField(new FieldLocation(c, loc.getRow())));
                if (board.getField(new FieldLocation(c, loc.getRow())).getPiece() != null)
                    break;
            } else
                break;
        // Leftward along the row, ending after 'A'. The neighbour tested is c+1, the field just
        // passed, and from 'A' the ray is empty.
        for (char c = (char) (loc.getColumn() - 1); c >= 'A'; c--)
            if ((board.getField(new FieldLocation(c, loc.getRow())).getPiece() == null || ((board.getField(new FieldLocation((char) (c + 1), loc.getRow())).getPiece() == null || (char) (c + 1) == loc.getColumn()) && board.getField(new FieldLocation(c, loc.getRow())).getPiece() != null))
                    && (board.getField(new FieldLocation(c, loc.getRow())).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(c, loc.getRow())).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(c, loc.getRow())).getPiece().getBlackWhite()))) {
                fields.add(board.getField(new FieldLocation(c, loc.getRow())));
                if (board.getField(new FieldLocation(c, loc.getRow())).getPiece() != null)
                    break;
            } else
                break;
        // Diagonal rays keep row in a separate variable stepped together with c, and each loop
        // ends when either one leaves the board. Up-right from D4 visits E5, F6, G7, H8; from G7
        // it visits only H8, because row would next reach 9.
        int row = loc.getRow() + 1;
        // The origin test needs both coordinates to match loc, since on a diagonal neither column
        // nor row alone identifies the first step.
        for (char c = (char) (loc.getColumn() + 1); c <= 'H' && row <= 8; c++, row++)
            if ((board.getField(new FieldLocation(c, row)).getPiece() == null || ((board.getField(new FieldLocation((char) (c - 1), row - 1)).getPiece() == null || ((char) (c - 1) == loc.getColumn() && row - 1 == loc.getRow())) && board.getField(new FieldLocation(c, row)).getPiece() != null))
                    && (board.getField(new FieldLocation(c, row)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite()))) {
                fields.add(board.getField(new FieldLocation(c, row)));
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else
                break;
        // row is reset because the previous loop left it past its end. Up-left lowers the column
        // while raising the row: from D4 the path is C5, B6, A7.
        row = loc.getRow() + 1;
        for (char c = (char) (loc.getColumn() - 1); c >= 'A' && row <= 8; c--, row++)
            if ((board.getField(new FieldLocation(c, row)).getPiece() == null || ((board.getField(new FieldLocation((char) (c + 1), row - 1)).getPiece() == null || ((char) (c + 1) == loc.getColumn() && row - 1 == loc.getRow())) && board.getField(new FieldLocation(c, row)).getPiece() != null))
                    && (board.getField(new FieldLocation(c, row)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite()))) {
                fields.add(board.getField(new FieldLocation(c, row)));
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else
                break;
        // Down-right raises the column and lowers the row, so from D4 the path is E3, F2, G1; the
        // neighbour tested is (c-1, row+1).
        row = loc.getRow() - 1;
        for (char c = (char) (loc.getColumn() + 1); c <= 'H' && row >= 1; c++, row--)
            if ((board.getField(new FieldLocation(c, row)).getPiece() == null || ((board.getField(new FieldLocation((char) (c - 1), row + 1)).getPiece() == null || ((char) (c - 1) == loc.getColumn() && row + 1 == loc.getRow())) && board.getField(new FieldLocation(c, row)).getPiece() != null))
                    && (board.getField(new FieldLocation(c, row)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite()))) {
                fields.add(board.getField(new FieldLocation(c, row)));
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else
                break;
        // Down-left lowers both, so from D4 the path is C3, B2, A1; the neighbour tested is (c+1,
        // row+1).
        row = loc.getRow() - 1;
        for (char c = (char) (loc.getColumn() - 1); c >= 'A' && row >= 1; c--, row--)
            if ((board.getField(new FieldLocation(c, row)).getPiece() == null || ((board.getField(new FieldLocation((char) (c + 1), row + 1)).getPiece() == null || ((char) (c + 1) == loc.getColumn() && row + 1 == loc.getRow())) && board.getField(new FieldLocation(c, row)).getPiece() != null))
                    && (board.getField(new FieldLocation(c, row)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite())
                    || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(c, row)).getPiece().getBlackWhite()))) {
                fields.add(board.getField(new FieldLocation(c, row)));
                if (board.getField(new FieldLocation(c, row)).getPiece() != null)
                    break;
            } else
                break;
        // The list is empty only when, in all eight directions, the adjacent field holds a
        // same-coloured piece or lies off the board.
        return fields;
    }

    /**
     * Places the statue in the world and returns its 52 blocks in placement order. A 3×3 base sits
     * one block above loc, and eleven more layers rise from it, built around the base's centre
     * column. Every offset and facing is written out for each of the four directions. Each
     * direction's offset is the previous one turned a quarter turn about the vertical axis, (x, z)
     * becoming (-z, x), and facings turn NORTH, EAST, SOUTH, WEST the same way. direction must be
     * 0 to 3, the only values the ternary chains handle.
     */
    public List<Block> buildQueen(Location loc) {
        List<Block> queenBlocks = new ArrayList<Block>();
        Block block;
        // currentLoc is the base grid's corner, one block up and one diagonal step from loc. For
        // direction 0 it is loc + (1, 1, -1), so with loc at (10, 64, 10) the corner is (11, 65,
        // 9). The grid and every later offset extend from this corner into that same quadrant.
        Location currentLoc = loc.clone().add(this.direction == 0 ? new Vector(1, 1, -1) : direction == 1 ? new Vector(1, 1, 1) : direction == 2 ? new Vector(-1, 1, 1) : direction == 3 ? new Vector(-1, 1, -1) : null);
        Directional data;
        Stairs stair;
        // The base walks a clone, because add changes the Location it is called on; currentLoc
        // therefore stays at the corner for the upper layers.
        Location firstRowLocation = currentLoc.clone();
        // Nine base blocks in three rows of three. For direction 0 each inner step is +x, and each
        // row ends with (-3, 0, -1), back to the row start one block further in -z. The base
        // therefore covers corner offsets x 0..2 and z 0..-2.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                block = loc.getWorld().getBlockAt(firstRowLocation);
                block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
                queenBlocks.add(block);
                firstRowLocation.add(this.direction == 0 ? new Vector(1, 0, 0) : direction == 1 ? new Vector(0, 0, 1) : direction == 2 ? new Vector(-1, 0, 0) : direction == 3 ? new Vector(0, 0, -1) : null);
            }
            firstRowLocation.add(this.direction == 0 ? new Vector(-3, 0, -1) : direction == 1 ? new Vector(1, 0, -3) : direction == 2 ? new Vector(3, 0, 1) : direction == 3 ? new Vector(-1, 0, 3) : null);
        }
        // restRowLoc is the same object as currentLoc, not a copy. Every use below clones it
        // before add, which keeps the corner fixed for all the layer offsets.
        Location restRowLoc = currentLoc;
        // Layer 1: stairs on the four base corners, at (0,1,0), (2,1,0), (0,1,-2) and (2,1,-2) for
        // direction 0. The two on the corner's row face NORTH and the two two rows away face
        // SOUTH.
        block = loc.getWorld().getBlockAt(restRowLoc.clone().add(0, 1, 0));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        // Facing is set on the block data read from the block and reaches the world only when
        // setBlockData is called with it. The Stairs cast relies on setType having just made the
        // block a stairs material.
        data = (Directional) block.getBlockData();
        stair = (Stairs) data;
        stair.setFacing(this.direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block.setBlockData(data);
        queenBlocks.add(block);
        // Same corner stair on the far end of the first row. Its x offset of 2 for direction 0
        // becomes z 2 for direction 1, following the quarter-turn rule.
        Block block2 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 1, 0) : direction == 1 ? new Vector(0, 1, 2) : direction == 2 ? new Vector(-2, 1, 0) : direction == 3 ? new Vector(0, 1, -2) : null));
        block2.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data2 = (Directional) block2.getBlockData();
        Stairs stair2 = (Stairs) data2;
        stair2.setFacing(this.direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block2.setBlockData(data2);
        queenBlocks.add(block2);
        // The back-row corners face the opposite way, SOUTH for direction 0, so the stairs on
        // opposite sides of the base mirror each other.
        Block block3 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 1, -2) : direction == 1 ? new Vector(2, 1, 0) : direction == 2 ? new Vector(0, 1, 2) : direction == 3 ? new Vector(-2, 1, 0) : null));
        block3.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data3 = (Directional) block3.getBlockData();
        Stairs stair3 = (Stairs) data3;
        stair3.setFacing(this.direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block3.setBlockData(data3);
        queenBlocks.add(block3);
        Block block4 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 1, -2) : direction == 1 ? new Vector(2, 1, 2) : direction == 2 ? new Vector(-2, 1, 2) : direction == 3 ? new Vector(-2, 1, -2) : null));
        block4.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data4 = (Directional) block4.getBlockData();
        Stairs stair4 = (Stairs) data4;
        stair4.setFacing(this.direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block4.setBlockData(data4);
        queenBlocks.add(block4);
        // The four edge midpoints of layer 1 get full blocks. The centre position (1, 1, -1) is
        // not set in this layer.
        Block block5 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 1, 0) : direction == 1 ? new Vector(0, 1, 1) : direction == 2 ? new Vector(-1, 1, 0) : direction == 3 ? new Vector(0, 1, -1) : null));
        block5.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block5);
        Block block6 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 1, -1) : direction == 1 ? new Vector(1, 1, 2) : direction == 2 ? new Vector(-2, 1, 1) : direction == 3 ? new Vector(-1, 1, -2) : null));
        block6.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block6);
        Block block7 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 1, -2) : direction == 1 ? new Vector(2, 1, 1) : direction == 2 ? new Vector(-1, 1, 2) : direction == 3 ? new Vector(-2, 1, -1) : null));
        block7.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block7);
        Block block8 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 1, -1) : direction == 1 ? new Vector(1, 1, 0) : direction == 2 ? new Vector(0, 1, 1) : direction == 3 ? new Vector(-1, 1, 0) : null));
        block8.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block8);
        // Layer 2: four stairs on the edge midpoints. For direction 0 they face NORTH, EAST, SOUTH
        // and WEST in that order, around the centre column at (1, y, -1) that the single blocks
        // and the slab use.
        Block block21 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 2, 0) : direction == 1 ? new Vector(0, 2, 1) : direction == 2 ? new Vector(-1, 2, 0) : direction == 3 ? new Vector(0, 2, -1) : null));
        block21.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data21 = (Directional) block21.getBlockData();
        Stairs stair21 = (Stairs) data21;
        stair21.setFacing(this.direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block21.setBlockData(data21);
        queenBlocks.add(block21);
        Block block31 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 2, -1) : direction == 1 ? new Vector(1, 2, 0) : direction == 2 ? new Vector(0, 2, 1) : direction == 3 ? new Vector(-1, 2, 0) : null));
        block31.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data31 = (Directional) block31.getBlockData();
        Stairs stair31 = (Stairs) data31;
        stair31.setFacing(this.direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block31.setBlockData(data31);
        queenBlocks.add(block31);
        Block block41 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 2, -2) : direction == 1 ? new Vector(2, 2, 1) : direction == 2 ? new Vector(-1, 2, 2) : direction == 3 ? new Vector(-2, 2, -1) : null));
        block41.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data41 = (Directional) block41.getBlockData();
        Stairs stair41 = (Stairs) data41;
        stair41.setFacing(this.direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block41.setBlockData(data41);
        queenBlocks.add(block41);
        Block block51 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 2, -1) : direction == 1 ? new Vector(1, 2, 2) : direction == 2 ? new Vector(-2, 2, 1) : direction == 3 ? new Vector(-1, 2, -2) : null));
        block51.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data5 = (Directional) block51.getBlockData();
        Stairs stair5 = (Stairs) data5;
        stair5.setFacing(this.direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block51.setBlockData(data5);
        queenBlocks.add(block51);
        // Layer 3: a single full block on the centre column, with nothing on the edges at this
        // height.
        Block block52 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 3, -1) : direction == 1 ? new Vector(1, 3, 1) : direction == 2 ? new Vector(-1, 3, 1) : direction == 3 ? new Vector(-1, 3, -1) : null));
        block52.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block52);
        // Layer 4 repeats layer 2's edge stairs with the same facings but set to the top half, so
        // they sit upside down.
        Block block22 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 4, 0) : direction == 1 ? new Vector(0, 4, 1) : direction == 2 ? new Vector(-1, 4, 0) : direction == 3 ? new Vector(0, 4, -1) : null));
        block22.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data22 = (Directional) block22.getBlockData();
        Stairs stair22 = (Stairs) data22;
        stair22.setFacing(this.direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        // The half is set before setBlockData below, so the data written to the world carries both
        // the facing and the top half.
        stair22.setHalf(Bisected.Half.TOP);
        block22.setBlockData(data22);
        queenBlocks.add(block22);
        Block block32 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 4, -1) : direction == 1 ? new Vector(1, 4, 0) : direction == 2 ? new Vector(0, 4, 1) : direction == 3 ? new Vector(-1, 4, 0) : null));
        block32.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data32 = (Directional) block32.getBlockData();
        Stairs stair32 = (Stairs) data32;
        stair32.setFacing(this.direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        stair32.setHalf(Bisected.Half.TOP);
        block32.setBlockData(data32);
        queenBlocks.add(block32);
        Block block42 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 4, -2) : direction == 1 ? new Vector(2, 4, 1) : direction == 2 ? new Vector(-1, 4, 2) : direction == 3 ? new Vector(-2, 4, -1) : null));
        block42.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data42 = (Directional) block42.getBlockData();
        Stairs stair42 = (Stairs) data42;
        stair42.setFacing(this.direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        stair42.setHalf(Bisected.Half.TOP);
        block42.setBlockData(data42);
        queenBlocks.add(block42);
        Block block53 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 4, -1) : direction == 1 ? new Vector(1, 4, 2) : direction == 2 ? new Vector(-2, 4, 1) : direction == 3 ? new Vector(-1, 4, -2) : null));
        block53.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data51 = (Directional) block53.getBlockData();
        Stairs stair51 = (Stairs) data51;
        stair51.setFacing(this.direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        stair51.setHalf(Bisected.Half.TOP);
        block53.setBlockData(data51);
        queenBlocks.add(block53);
        // Layer 5: full blocks on the four edge midpoints.
        Block block23 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 5, 0) : direction == 1 ? new Vector(0, 5, 1) : direction == 2 ? new Vector(-1, 5, 0) : direction == 3 ? new Vector(0, 5, -1) : null));
        block23.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block23);
        Block block33 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 5, -1) : direction == 1 ? new Vector(1, 5, 0) : direction == 2 ? new Vector(0, 5, 1) : direction == 3 ? new Vector(-1, 5, 0) : null));
        block33.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block33);
        Block block43 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 5, -2) : direction == 1 ? new Vector(2, 5, 1) : direction == 2 ? new Vector(-1, 5, 2) : direction == 3 ? new Vector(-2, 5, -1) : null));
        block43.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block43);
        Block block54 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 5, -1) : direction == 1 ? new Vector(1, 5, 2) : direction == 2 ? new Vector(-2, 5, 1) : direction == 3 ? new Vector(-1, 5, -2) : null));
        block54.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block54);
        // Layer 6: bottom-half edge stairs again, with facings as in layer 2.
        Block block24 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 6, 0) : direction == 1 ? new Vector(0, 6, 1) : direction == 2 ? new Vector(-1, 6, 0) : direction == 3 ? new Vector(0, 6, -1) : null));
        block24.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data23 = (Directional) block24.getBlockData();
        Stairs stair23 = (Stairs) data23;
        stair23.setFacing(this.direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block24.setBlockData(data23);
        queenBlocks.add(block24);
        Block block34 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 6, -1) : direction == 1 ? new Vector(1, 6, 0) : direction == 2 ? new Vector(0, 6, 1) : direction == 3 ? new Vector(-1, 6, 0) : null));
        block34.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data33 = (Directional) block34.getBlockData();
        Stairs stair33 = (Stairs) data33;
        stair33.setFacing(this.direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block34.setBlockData(data33);
        queenBlocks.add(block34);
        Block block44 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 6, -2) : direction == 1 ? new Vector(2, 6, 1) : direction == 2 ? new Vector(-1, 6, 2) : direction == 3 ? new Vector(-2, 6, -1) : null));
        block44.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data43 = (Directional) block44.getBlockData();
        Stairs stair43 = (Stairs) data43;
        stair43.setFacing(this.direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block44.setBlockData(data43);
        queenBlocks.add(block44);
        Block block55 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 6, -1) : direction == 1 ? new Vector(1, 6, 2) : direction == 2 ? new Vector(-2, 6, 1) : direction == 3 ? new Vector(-1, 6, -2) : null));
        block55.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data52 = (Directional) block55.getBlockData();
        Stairs stair52 = (Stairs) data52;
        stair52.setFacing(this.direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block55.setBlockData(data52);
        queenBlocks.add(block55);
        // Layer 7: upside-down edge stairs, as in layer 4.
        Block block25 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 7, 0) : direction == 1 ? new Vector(0, 7, 1) : direction == 2 ? new Vector(-1, 7, 0) : direction == 3 ? new Vector(0, 7, -1) : null));
        block25.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data24 = (Directional) block25.getBlockData();
        Stairs stair24 = (Stairs) data24;
        stair24.setFacing(this.direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        stair24.setHalf(Bisected.Half.TOP);
        block25.setBlockData(data24);
        queenBlocks.add(block25);
        Block block35 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 7, -1) : direction == 1 ? new Vector(1, 7, 0) : direction == 2 ? new Vector(0, 7, 1) : direction == 3 ? new Vector(-1, 7, 0) : null));
        block35.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data34 = (Directional) block35.getBlockData();
        Stairs stair34 = (Stairs) data34;
        stair34.setFacing(this.direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        stair34.setHalf(Bisected.Half.TOP);
        block35.setBlockData(data34);
        queenBlocks.add(block35);
        Block block45 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 7, -2) : direction == 1 ? new Vector(2, 7, 1) : direction == 2 ? new Vector(-1, 7, 2) : direction == 3 ? new Vector(-2, 7, -1) : null));
        block45.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data44 = (Directional) block45.getBlockData();
        Stairs stair44 = (Stairs) data44;
        stair44.setFacing(this.direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        stair44.setHalf(Bisected.Half.TOP);
        block45.setBlockData(data44);
        queenBlocks.add(block45);
        Block block56 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 7, -1) : direction == 1 ? new Vector(1, 7, 2) : direction == 2 ? new Vector(-2, 7, 1) : direction == 3 ? new Vector(-1, 7, -2) : null));
        block56.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data53 = (Directional) block56.getBlockData();
        Stairs stair53 = (Stairs) data53;
        stair53.setFacing(this.direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        stair53.setHalf(Bisected.Half.TOP);
        block56.setBlockData(data53);
        queenBlocks.add(block56);
        // Layers 8 and 9: two rings of full blocks on the edge midpoints.
        Block block26 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 8, 0) : direction == 1 ? new Vector(0, 8, 1) : direction == 2 ? new Vector(-1, 8, 0) : direction == 3 ? new Vector(0, 8, -1) : null));
        block26.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block26);
        Block block36 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 8, -1) : direction == 1 ? new Vector(1, 8, 0) : direction == 2 ? new Vector(0, 8, 1) : direction == 3 ? new Vector(-1, 8, 0) : null));
        block36.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block36);
        Block block46 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 8, -2) : direction == 1 ? new Vector(2, 8, 1) : direction == 2 ? new Vector(-1, 8, 2) : direction == 3 ? new Vector(-2, 8, -1) : null));
        block46.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block46);
        Block block57 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 8, -1) : direction == 1 ? new Vector(1, 8, 2) : direction == 2 ? new Vector(-2, 8, 1) : direction == 3 ? new Vector(-1, 8, -2) : null));
        block57.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block57);
        Block block27 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 9, 0) : direction == 1 ? new Vector(0, 9, 1) : direction == 2 ? new Vector(-1, 9, 0) : direction == 3 ? new Vector(0, 9, -1) : null));
        block27.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block27);
        Block block37 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 9, -1) : direction == 1 ? new Vector(1, 9, 0) : direction == 2 ? new Vector(0, 9, 1) : direction == 3 ? new Vector(-1, 9, 0) : null));
        block37.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block37);
        Block block47 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 9, -2) : direction == 1 ? new Vector(2, 9, 1) : direction == 2 ? new Vector(-1, 9, 2) : direction == 3 ? new Vector(-2, 9, -1) : null));
        block47.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block47);
        Block block58 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 9, -1) : direction == 1 ? new Vector(1, 9, 2) : direction == 2 ? new Vector(-2, 9, 1) : direction == 3 ? new Vector(-1, 9, -2) : null));
        block58.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block58);
        // Layer 10: edge stairs facing the opposite way to layer 2, so for direction 0 the front
        // one faces SOUTH instead of NORTH.
        Block block28 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 10, 0) : direction == 1 ? new Vector(0, 10, 1) : direction == 2 ? new Vector(-1, 10, 0) : direction == 3 ? new Vector(0, 10, -1) : null));
        block28.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data25 = (Directional) block28.getBlockData();
        Stairs stair25 = (Stairs) data25;
        stair25.setFacing(this.direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block28.setBlockData(data25);
        queenBlocks.add(block28);
        Block block38 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(0, 10, -1) : direction == 1 ? new Vector(1, 10, 0) : direction == 2 ? new Vector(0, 10, 1) : direction == 3 ? new Vector(-1, 10, 0) : null));
        block38.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data35 = (Directional) block38.getBlockData();
        Stairs stair35 = (Stairs) data35;
        stair35.setFacing(this.direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block38.setBlockData(data35);
        queenBlocks.add(block38);
        Block block48 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 10, -2) : direction == 1 ? new Vector(2, 10, 1) : direction == 2 ? new Vector(-1, 10, 2) : direction == 3 ? new Vector(-2, 10, -1) : null));
        block48.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data45 = (Directional) block48.getBlockData();
        Stairs stair45 = (Stairs) data45;
        stair45.setFacing(this.direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block48.setBlockData(data45);
        queenBlocks.add(block48);
        Block block59 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(2, 10, -1) : direction == 1 ? new Vector(1, 10, 2) : direction == 2 ? new Vector(-2, 10, 1) : direction == 3 ? new Vector(-1, 10, -2) : null));
        block59.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data54 = (Directional) block59.getBlockData();
        Stairs stair54 = (Stairs) data54;
        stair54.setFacing(this.direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block59.setBlockData(data54);
        queenBlocks.add(block59);
        // Layer 10 also gets a full block on the centre column, directly under the slab.
        Block block81 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 10, -1) : direction == 1 ? new Vector(1, 10, 1) : direction == 2 ? new Vector(-1, 10, 1) : direction == 3 ? new Vector(-1, 10, -1) : null));
        block81.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        queenBlocks.add(block81);
        // Layer 11: a single slab on the centre column, 12 blocks above loc's level and the last
        // block in the list.
        Block block82 = loc.getWorld().getBlockAt(restRowLoc.clone().add(this.direction == 0 ? new Vector(1, 11, -1) : direction == 1 ? new Vector(1, 11, 1) : direction == 2 ? new Vector(-1, 11, 1) : direction == 3 ? new Vector(-1, 11, -1) : null));
        block82.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        queenBlocks.add(block82);

        // The caller stores this list as pieceBlocks, and move clears exactly these blocks.
        return queenBlocks;
    }
}
