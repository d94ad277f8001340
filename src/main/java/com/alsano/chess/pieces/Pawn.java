/*
 * Models a chess pawn as a physical block structure in a Bukkit world, working with the board's
 * fields to find target squares and to carry out moves. Construction places the pawn's blocks
 * straight away; getAllPossibleFields lists the legal squares by pawn rules, and move applies a
 * chosen square. move works out whether the move is a promotion, an en passant capture, a plain
 * capture, a single step or a double step. It erases the old blocks and puts a freshly built Pawn
 * or Queen on the destination field rather than moving this object. Two flags carry state between
 * turns: alreadyMoved gates the double step, and enPassantable marks a pawn that just advanced two
 * rows, so that enemy pawns beside it can read it. The colour flag blackWhite is true for white,
 * which advances toward row 8, and false for black, which advances toward row 1.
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
 * Each instance owns the blocks that buildPawn returns, held in the inherited pieceBlocks list. A
 * move never shifts those blocks. It turns them to air and builds a new piece object with its own
 * blocks at the destination, so a Pawn object lives for exactly one square.
 */
public class Pawn extends Piece{

    /**
     * While false, getAllPossibleFields also offers the two-row advance. Every pawn that move
     * creates gets true, so after any move the new pawn can only step one row.
     */
    private boolean alreadyMoved;
    /**
     * Set only through the constructor, and true only for a pawn that move created after a two-row
     * advance. Neighbouring enemy pawns read it through getEnPassantable to offer the diagonal
     * square behind this pawn. Only removeEnPassantable clears it again.
     */
    private boolean enPassantable;

    /**
     * Creating a Pawn has a visible effect: the block model is written into the world during
     * construction, before the flags are even assigned.
     */
    public Pawn(Location fieldLoc, int direction, boolean blackWhite, boolean alreadyMoved, boolean enPassantable) {
        super(fieldLoc, direction, blackWhite);
        // buildPawn reads the inherited direction field, so it has to run after the super call. It
        // receives a copy of the location, and its return value becomes the pieceBlocks list that
        // move later erases.
        this.pieceBlocks = buildPawn(fieldLoc.clone(), blackWhite);
        this.alreadyMoved = alreadyMoved;
        this.enPassantable = enPassantable;
    }

    @Override
    public String toString() {
        // A blackWhite of true prints "White Pawn" and false prints "Black Pawn". The same meaning
        // of the flag holds in every method of the class.
        return (blackWhite ? "White " : "Black ") + "Pawn";
    }

    /**
     * Works out the kind of move from the start and destination squares, the pawn's colour and
     * what the destination holds, then replaces this pawn with a new piece. No branch rechecks
     * legality; the outcome depends only on geometry and occupancy. The branches are tested in
     * order, and the order matters, as the comments on each branch explain.
     */
    @Override
    public void move(Board board, FieldLocation moveFromLoc, FieldLocation moveToLoc) {

        // This changes only the old object, which is dropped from the board below. The piece
        // placed at the destination is a new Pawn or Queen that carries its own flags.
        this.alreadyMoved = true;
        // The old model is cleared before any new piece is built. Each new piece places fresh
        // blocks at the destination while the old ones stay behind as air.
        pieceBlocks.forEach(block -> block.setType(Material.AIR));
        // The source field is emptied first. After this, only the destination field and, for en
        // passant, the square beside the start are touched.
        board.getField(moveFromLoc).setPiece(null);
        // Only the blocks of a piece standing on the destination are erased here; the field still
        // refers to that piece. The branches below depend on this. A piece still present means an
        // ordinary capture, and no piece on a diagonal step means en passant.
        if(board.getField(moveToLoc).getPiece() != null) {
            board.getField(moveToLoc).getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
        }

        //Queen spawning
        if(blackWhite && moveToLoc.getRow() == 8) {
            // Promotion is tested before any other case, so a diagonal capture onto the last row
            // also lands here. The captured piece's blocks are already air, and this setPiece call
            // replaces its reference with a Queen. The Queen keeps this pawn's direction and
            // colour and is anchored at the location of the destination field's first block.
            board.getField(moveToLoc).setPiece(new Queen(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite));
        }else if(!blackWhite && moveToLoc.getRow() == 1) {
            // Black's mirror case: a black pawn reaching row 1 is promoted in the same way.
            board.getField(moveToLoc).setPiece(new Queen(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite));

            //En-Passant
        }else if(blackWhite && moveFromLoc.getRow()+1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()-1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece() == null) {
            // A one-row diagonal step onto an empty square can only be en passant. For example,
            // white from E5 to D6 gives column minus one, 'D', which equals the destination
            // column. The captured pawn stands beside the start square on D5, in the destination
            // column and the start row.
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
            // The captured pawn's square is built from the start row and the shifted column. A
            // piece has to stand there, because its blocks are read at once to clear them.
            Field field = board.getField(new FieldLocation((char) (moveFromLoc.getColumn()-1), moveFromLoc.getRow()));
            // Its blocks go to air before the field is emptied, since after setPiece(null) the
            // piece could no longer be reached through the field.
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);
        }else if(blackWhite && moveFromLoc.getRow()+1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()+1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece() == null) {
            // Mirror case toward the higher column: white moving from E5 to F6 removes the black
            // pawn on F5.
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
            Field field = board.getField(new FieldLocation((char) (moveFromLoc.getColumn()+1), moveFromLoc.getRow()));
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);
        }else if(!blackWhite && moveFromLoc.getRow()-1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()+1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece() == null) {
            // Black moves down a row. From D4 to E3 the captured white pawn is on E4, next to the
            // start square.
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
            Field field = board.getField(new FieldLocation((char) (moveFromLoc.getColumn()+1), moveFromLoc.getRow()));
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);
        }else if(!blackWhite && moveFromLoc.getRow()-1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()-1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece() == null) {
            // Black toward the lower column: a move from D4 to C3 removes the white pawn standing
            // on C4.
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
            Field field = board.getField(new FieldLocation((char) (moveFromLoc.getColumn()-1), moveFromLoc.getRow()));
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);

            //Normal Take
        }else if(blackWhite && moveFromLoc.getRow()+1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()-1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece().getBlackWhite() != blackWhite) {
            // An ordinary diagonal capture. getPiece() cannot return null here for a diagonal
            // step, because the en passant branches above already took every diagonal move onto an
            // empty square. For a straight move the row and column tests fail first and
            // short-circuit the call.
            Field field = board.getField(moveToLoc);
            // The captured piece's blocks were already set to air before the branches. This
            // repeats that step and then drops the captured piece from the field.
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);
            // The capturing pawn arrives marked as moved and not en-passantable, since only a
            // two-row advance sets that flag.
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
        }else if(blackWhite && moveFromLoc.getRow()+1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()+1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece().getBlackWhite() != blackWhite) {
            // White capturing toward the higher column: a move from E4 to F5 takes the piece on
            // F5.
            Field field = board.getField(moveToLoc);
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
        }else if(!blackWhite && moveFromLoc.getRow()-1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()+1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece().getBlackWhite() != blackWhite) {
            // Black captures downward. From E5 to F4 the row falls by one and the column rises by
            // one.
            Field field = board.getField(moveToLoc);
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
        }else if(!blackWhite && moveFromLoc.getRow()-1 == moveToLoc.getRow() && (char) (moveFromLoc.getColumn()-1) == moveToLoc.getColumn() && board.getField(moveToLoc).getPiece().getBlackWhite() != blackWhite) {
            // Black capturing toward the lower column: a move from E5 to D4 takes the piece
            // standing on D4.
            Field field = board.getField(moveToLoc);
            field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field.setPiece(null);
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));

            //Normal move
        }else if(moveFromLoc.getRow()+2 != moveToLoc.getRow() && moveFromLoc.getRow()-2 != moveToLoc.getRow()) {
            // Reached by any remaining move whose row difference is not two in either direction,
            // such as E2 to E3 or E7 to E6. The new pawn is not en-passantable.
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, false));
        }else { //two block move
            // Only a row difference of exactly two is left, such as E2 to E4. The new pawn is
            // created en-passantable, so an enemy pawn beside it on row 4 can capture it by moving
            // to E3.
            board.getField(moveToLoc).setPiece(new Pawn(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, blackWhite, true, true));
        }

    }

    /**
     * Collects the target fields for a pawn standing on loc. These are one step forward onto an
     * empty square, two steps for an unmoved pawn when both squares are empty, a diagonal step
     * onto an enemy piece, and en passant beside an en-passantable enemy pawn. White adds to the
     * row and black subtracts from it. Columns are chars, and each shifted column is cast back to
     * char before being compared with 'A' or 'H'.
     */
    @Override
    public List<Field> getAllPossibleFields(Board board, FieldLocation loc, boolean all) {

        // Fields are appended in this order: forward, double step, the two captures, then en
        // passant. The list stays empty when the pawn has no move.
        List<Field> fields = new ArrayList<>();


        if(blackWhite) {
            // A pawn on row 8 gets nothing here. Otherwise the square ahead is added only if no
            // piece of either colour is on it, because a pawn cannot capture straight ahead.
            if(loc.getRow()+1 <= 8) {
                if(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+1)).getPiece() == null) {
                    fields.add(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+1)));
                }
            }
            // Gated on the alreadyMoved flag rather than on the starting row. Both the square
            // passed over and the target must be empty, so a piece on E3 blocks E4 for a white
            // pawn on E2.
            if(!alreadyMoved && loc.getRow()+2 <= 8) {
                if(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+1)).getPiece() == null && board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+2)).getPiece() == null) {
                    fields.add(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+2)));
                }
            }
            // Capture toward the higher column needs a black piece there, meaning getBlackWhite is
            // false. For example, 'G' plus one casts to 'H' and passes, while from 'H' the result
            // 'I' fails the bound, so no square beyond the board is looked up.
            if((char) (loc.getColumn()+1) <= 'H' && loc.getRow()+1 <= 8) {
                if(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()+1)).getPiece() != null && !board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()+1)).getPiece().getBlackWhite()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()+1)));
                }
            }
            // From column 'A' the lower column would be '@', which the >= 'A' test rejects before
            // getField is called.
            if((char) (loc.getColumn()-1) >= 'A' && loc.getRow()+1 <= 8) {
                if(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()+1)).getPiece() != null && !board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()+1)).getPiece().getBlackWhite()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()+1)));
                }
            }
            //En Passant
            Piece piece = null;
            // The neighbour on the same row is read only when getField returns a field. The column
            // tests below keep the board edges out as well.
            if(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow())) != null) {
                piece = board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow())).getPiece();
            }
            // White captures en passant only from row 5, against a black neighbour. For example, a
            // white pawn on E5 next to a black pawn that has just moved from D7 to D5 adds D6, the
            // square the black pawn passed over.
            if(loc.getRow() == 5 && loc.getColumn() > 'A' && piece != null && !piece.getBlackWhite()) {
                // The pattern match both filters out non-pawn neighbours and exposes
                // getEnPassantable. A black pawn that reached D5 by single steps has the flag
                // false, so it is skipped.
                if(piece instanceof Pawn pawn && pawn.getEnPassantable()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()+1)));
                }
            }
            //En Passant
            piece = null;
            // The same test toward the higher column. The column < 'H' condition keeps the right
            // edge out, and the target is again on row 6.
            if(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow())) != null) {
                piece = board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow())).getPiece();
            }
            if(loc.getRow() == 5 && loc.getColumn() < 'H' && piece != null && !piece.getBlackWhite()) {
                if(piece instanceof Pawn pawn && pawn.getEnPassantable()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()+1)));
                }
            }
        }else {
            // Black mirrors white with rows decreasing. It steps forward to row minus one, double
            // steps to row minus two, and captures only white pieces, whose getBlackWhite is true.
            if(loc.getRow()-1 >= 1) {
                if(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-1)).getPiece() == null) {
                    fields.add(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-1)));
                }
            }
            // For example, an unmoved black pawn on D7 with D6 and D5 both empty adds D5. If D6 is
            // occupied, neither D6 nor D5 is offered.
            if(!alreadyMoved && loc.getRow()-2 >= 1) {
                if(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-1)).getPiece() == null && board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-2)).getPiece() == null) {
                    fields.add(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-2)));
                }
            }
            // Black capture toward the higher column: from D7 it targets E6 when a white piece
            // stands there.
            if((char) (loc.getColumn()+1) <= 'H' && loc.getRow()-1 >= 1) {
                if(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()-1)).getPiece() != null && board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()-1)).getPiece().getBlackWhite()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()-1)));
                }
            }
            // Black capture toward the lower column, with the same guard against columns to the
            // left of 'A'.
            if((char) (loc.getColumn()-1) >= 'A' && loc.getRow()-1 >= 1) {
                if(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()-1)).getPiece() != null && board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()-1)).getPiece().getBlackWhite()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()-1)));
                }
            }
            //En Passant
            Piece piece = null;
            // Black captures en passant only from row 4, against a white pawn beside it, and the
            // target is on row 3. For example, black on D4 next to a white pawn that just moved
            // from E2 to E4 adds E3.
            if(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow())) != null) {
                piece = board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow())).getPiece();
            }
            if(loc.getRow() == 4 && loc.getColumn() < 'H' && piece != null && piece.getBlackWhite()) {
                if(piece instanceof Pawn pawn && pawn.getEnPassantable()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()+1), loc.getRow()-1)));
                }
            }
            //En Passant
            piece = null;
            if(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow())) != null) {
                piece = board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow())).getPiece();
            }
            // The same test toward the lower column. column > 'A' keeps the left edge out, and the
            // target is the row 3 square behind the white pawn.
            if(loc.getRow() == 4 && loc.getColumn() > 'A' && piece != null && piece.getBlackWhite()) {
                if(piece instanceof Pawn pawn && pawn.getEnPassantable()) {
                    fields.add(board.getField(new FieldLocation((char) (loc.getColumn()-1), loc.getRow()-1)));
                }
            }
        }
        // Only pawn geometry and occupancy are checked here. The list does not account for checks
        // against either king.
        return fields;
    }

    /**
     * Writes the pawn model into the world block by block and returns every placed block in
     * placing order. That list is what move later turns to air. The model stands on a 3x3
     * footprint one block above fieldLoc and rises through seven layers: a full base, then rings
     * of slabs and stairs around a solid centre, topped by a single slab. The blackWhite parameter
     * picks quartz materials for white and blackstone ones for black.
     */
    public List<Block> buildPawn(Location fieldLoc, boolean blackWhite) {

        List<Block> pawnBlocks = new ArrayList<>();

        // direction chooses one of four orientations, from 0 to 3. Every offset vector and stair
        // facing below repeats the same four-way choice. For direction 0 the origin is fieldLoc
        // plus (1, 1, -1), one footprint corner, one block up. The other three values put the
        // origin at the other corners.
        Location currentLoc = fieldLoc.clone().add(direction == 0 ? new Vector(1, 1, -1) : (direction == 1 ? new Vector(1, 1, 1) : (direction == 2 ? new Vector(-1, 1, 1) : (direction == 3 ? new Vector(-1, 1, -1) : null))));
        Block block;

        //Row 1
        Location firstRowLocation = currentLoc.clone();
        // The base is nine full blocks. The inner loop walks three blocks along one horizontal
        // axis. For direction 0 that means x offsets 1, 2 and 3 from fieldLoc, leaving the cursor
        // at x 4.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                block = fieldLoc.getWorld().getBlockAt(firstRowLocation);
                block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
                pawnBlocks.add(block);
                firstRowLocation.add(direction == 0 ? new Vector(1, 0, 0) : (direction == 1 ? new Vector(0, 0, 1) : (direction == 2 ? new Vector(-1, 0, 0) : (direction == 3 ? new Vector(0, 0, -1) : null))));
            }
            // This correction has to undo exactly the three inner steps and move one row over. For
            // direction 0, adding (-3, 0, -1) returns x to 1 and moves z from -1 to -2, so the
            // base covers x 1 to 3 and z -1 to -3. For direction 1, (1, 0, -3) resets z and
            // advances x.
            firstRowLocation.add(direction == 0 ? new Vector(-3, 0, -1) : (direction == 1 ? new Vector(1, 0, -3) : (direction == 2 ? new Vector(3, 0, 1) : (direction == 3 ? new Vector(-1, 0, 3) : null))));
        }

        //Row 2
        Location secondRowLocation = currentLoc.clone();
        //1
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 1, 0) : (direction == 1 ? new Vector(0, 1, 1) : (direction == 2 ? new Vector(-1, 1, 0) : (direction == 3 ? new Vector(0, 1, -1) : null)))));
        // Layer two sits one above the base. Offsets are taken from the origin, where for
        // direction 0 the footprint centre is (1, -1) in x and z. The four edge midpoints are (1,
        // 0), (2, -1), (0, -1) and (1, -2). The midpoints get slabs and the centre gets a full
        // block, and the layers above reuse the same positions.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        pawnBlocks.add(block);
        //2
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 1, -1) : (direction == 1 ? new Vector(1, 1, 2) : (direction == 2 ? new Vector(-2, 1, 1) : (direction == 3 ? new Vector(-1, 1, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        pawnBlocks.add(block);
        //3
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 1, -1) : (direction == 1 ? new Vector(1, 1, 0) : (direction == 2 ? new Vector(0, 1, 1) : (direction == 3 ? new Vector(-1, 1, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        pawnBlocks.add(block);
        //4
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 1, -2) : (direction == 1 ? new Vector(2, 1, 1) : (direction == 2 ? new Vector(-1, 1, 2) : (direction == 3 ? new Vector(-2, 1, -1) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        pawnBlocks.add(block);
        //5
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 1, -1) : (direction == 1 ? new Vector(1, 1, 1) : (direction == 2 ? new Vector(-1, 1, 1) : (direction == 3 ? new Vector(-1, 1, -1) : null)))));
        // The centre column is solid in every layer from the base up to layer six. Layers two to
        // four use the same full block as the base.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        pawnBlocks.add(block);

        //Row 3
        //1
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 2, 0) : (direction == 1 ? new Vector(0, 2, 1) : (direction == 2 ? new Vector(-1, 2, 0) : (direction == 3 ? new Vector(0, 2, -1) : null)))));
        // Layer three puts stairs on the four edge midpoints, each flipped to the top half.
        // Facings turn with the model: this stair faces NORTH for direction 0, EAST for 1, SOUTH
        // for 2 and WEST for 3.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        // Directional and Stairs are two views of the same data object. The cast only works
        // because setType has just made the block a stairs material. Edits made to this data take
        // effect only once it is passed back through setBlockData.
        Directional directional = (Directional) block.getBlockData();
        Stairs stairs = (Stairs) directional;
        stairs.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        stairs.setHalf(Bisected.Half.TOP);
        block.setBlockData(directional);
        pawnBlocks.add(block);
        //2
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 2, -1) : (direction == 1 ? new Vector(1, 2, 2) : (direction == 2 ? new Vector(-2, 2, 1) : (direction == 3 ? new Vector(-1, 2, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional2 = (Directional) block.getBlockData();
        Stairs stairs2 = (Stairs) directional2;
        // Each midpoint stair faces a different side. This one's facing runs WEST, NORTH, EAST,
        // SOUTH over directions 0 to 3, which is a quarter turn away from the first stair.
        stairs2.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        stairs2.setHalf(Bisected.Half.TOP);
        block.setBlockData(directional2);
        pawnBlocks.add(block);
        //3
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 2, -1) : (direction == 1 ? new Vector(1, 2, 0) : (direction == 2 ? new Vector(0, 2, 1) : (direction == 3 ? new Vector(-1, 2, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional3 = (Directional) block.getBlockData();
        Stairs stairs3 = (Stairs) directional3;
        stairs3.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        stairs3.setHalf(Bisected.Half.TOP);
        block.setBlockData(directional3);
        pawnBlocks.add(block);
        //4
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 2, -2) : (direction == 1 ? new Vector(2, 2, 1) : (direction == 2 ? new Vector(-1, 2, 2) : (direction == 3 ? new Vector(-2, 2, -1) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional4 = (Directional) block.getBlockData();
        Stairs stairs4 = (Stairs) directional4;
        stairs4.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        stairs4.setHalf(Bisected.Half.TOP);
        block.setBlockData(directional4);
        pawnBlocks.add(block);
        //5
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 2, -1) : (direction == 1 ? new Vector(1, 2, 1) : (direction == 2 ? new Vector(-1, 2, 1) : (direction == 3 ? new Vector(-1, 2, -1) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        pawnBlocks.add(block);

        //Row 4
        //1
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 3, 0) : (direction == 1 ? new Vector(0, 3, 1) : (direction == 2 ? new Vector(-1, 3, 0) : (direction == 3 ? new Vector(0, 3, -1) : null)))));
        // Layer four is a full ring of eight bottom slabs around a solid centre. Edge midpoints
        // come first, then the four corners.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        // The slab data built here is reused for every other slab in this layer. BlockData carries
        // its material, so setBlockData also sets the slab material on each later block. That only
        // matches because all the slabs in one pawn share a colour.
        BlockData slabData = block.getBlockData();
        Slab slab = (Slab) slabData;
        slab.setType(Slab.Type.BOTTOM);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //2
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 3, -1) : (direction == 1 ? new Vector(1, 3, 2) : (direction == 2 ? new Vector(-2, 3, 1) : (direction == 3 ? new Vector(-1, 3, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //3
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 3, -1) : (direction == 1 ? new Vector(1, 3, 0) : (direction == 2 ? new Vector(0, 3, 1) : (direction == 3 ? new Vector(-1, 3, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //4
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 3, -2) : (direction == 1 ? new Vector(2, 3, 1) : (direction == 2 ? new Vector(-1, 3, 2) : (direction == 3 ? new Vector(-2, 3, -1) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //5
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 3, 0) : (direction == 1 ? new Vector(0, 3, 0) : (direction == 2 ? new Vector(0, 3, 0) : (direction == 3 ? new Vector(0, 3, 0) : null)))));
        // The corner positions start here. This first corner is (0, 3, 0) for every direction
        // because the origin itself is already a footprint corner.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //6
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 3, 0) : (direction == 1 ? new Vector(0, 3, 2) : (direction == 2 ? new Vector(-2, 3, 0) : (direction == 3 ? new Vector(0, 3, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //7
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 3, -2) : (direction == 1 ? new Vector(2, 3, 2) : (direction == 2 ? new Vector(-2, 3, 2) : (direction == 3 ? new Vector(-2, 3, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //8
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 3, -2) : (direction == 1 ? new Vector(2, 3, 1) : (direction == 2 ? new Vector(-1, 3, 2) : (direction == 3 ? new Vector(-2, 3, -1) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //9
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 3, -2) : (direction == 1 ? new Vector(2, 3, 0) : (direction == 2 ? new Vector(0, 3, 2) : (direction == 3 ? new Vector(-2, 3, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        block.setBlockData(slabData);
        pawnBlocks.add(block);
        //10
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 3, -1) : (direction == 1 ? new Vector(1, 3, 1) : (direction == 2 ? new Vector(-1, 3, 1) : (direction == 3 ? new Vector(-1, 3, -1) : null)))));
        // The centre of layer four is a full block, not a slab, which keeps the centre column
        // solid up into the stair layers.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        pawnBlocks.add(block);

        //Row 5
        //1
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 4, 0) : (direction == 1 ? new Vector(0, 4, 1) : (direction == 2 ? new Vector(-1, 4, 0) : (direction == 3 ? new Vector(0, 4, -1) : null)))));
        // Layer five repeats layer three's ring of top-half stairs on the edge midpoints and adds
        // stairs on all four corners.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional5 = (Directional) block.getBlockData();
        Stairs stairs5 = (Stairs) directional5;
        stairs5.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        stairs5.setHalf(Bisected.Half.TOP);
        block.setBlockData(directional5);
        pawnBlocks.add(block);
        //2
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 4, -1) : (direction == 1 ? new Vector(1, 4, 2) : (direction == 2 ? new Vector(-2, 4, 1) : (direction == 3 ? new Vector(-1, 4, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional6 = (Directional) block.getBlockData();
        Stairs stairs6 = (Stairs) directional6;
        stairs6.setHalf(Bisected.Half.TOP);
        stairs6.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block.setBlockData(directional6);
        pawnBlocks.add(block);
        //3
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 4, -1) : (direction == 1 ? new Vector(1, 4, 0) : (direction == 2 ? new Vector(0, 4, 1) : (direction == 3 ? new Vector(-1, 4, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional7 = (Directional) block.getBlockData();
        Stairs stairs7 = (Stairs) directional7;
        stairs7.setHalf(Bisected.Half.TOP);
        stairs7.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block.setBlockData(directional7);
        pawnBlocks.add(block);
        //4
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 4, -2) : (direction == 1 ? new Vector(2, 4, 1) : (direction == 2 ? new Vector(-1, 4, 2) : (direction == 3 ? new Vector(-2, 4, -1) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional8 = (Directional) block.getBlockData();
        Stairs stairs8 = (Stairs) directional8;
        stairs8.setHalf(Bisected.Half.TOP);
        stairs8.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block.setBlockData(directional8);
        pawnBlocks.add(block);
        //5
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 4, 0) : (direction == 1 ? new Vector(0, 4, 0) : (direction == 2 ? new Vector(0, 4, 0) : (direction == 3 ? new Vector(0, 4, 0) : null)))));
        // Corner stairs take an outer shape, OUTER_RIGHT or OUTER_LEFT, as well as a facing. The
        // two corners on the origin side share edge stair one's facing, and the two opposite
        // corners share edge stair four's facing.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional9 = (Directional) block.getBlockData();
        Stairs stairs9 = (Stairs) directional9;
        stairs9.setHalf(Bisected.Half.TOP);
        // The ternary is ordered differently from the others but maps the same values: 0 to NORTH,
        // 1 to EAST, 2 to SOUTH and 3 to WEST.
        stairs9.setFacing(direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : direction == 0 ? BlockFace.NORTH : null);
        stairs9.setShape(Stairs.Shape.OUTER_RIGHT);
        block.setBlockData(directional9);
        pawnBlocks.add(block);
        //6
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 4, 0) : (direction == 1 ? new Vector(0, 4, 2) : (direction == 2 ? new Vector(-2, 4, 0) : (direction == 3 ? new Vector(0, 4, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional10 = (Directional) block.getBlockData();
        Stairs stairs10 = (Stairs) directional10;
        stairs10.setHalf(Bisected.Half.TOP);
        stairs10.setShape(Stairs.Shape.OUTER_LEFT);
        stairs10.setFacing(direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : direction == 0 ? BlockFace.NORTH : null);
        block.setBlockData(directional10);
        pawnBlocks.add(block);
        //7
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 4, -2) : (direction == 1 ? new Vector(2, 4, 0) : (direction == 2 ? new Vector(0, 4, 2) : (direction == 3 ? new Vector(-2, 4, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional11 = (Directional) block.getBlockData();
        Stairs stairs11 = (Stairs) directional11;
        stairs11.setHalf(Bisected.Half.TOP);
        stairs11.setShape(Stairs.Shape.OUTER_LEFT);
        stairs11.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block.setBlockData(directional11);
        pawnBlocks.add(block);
        //8
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 4, -2) : (direction == 1 ? new Vector(2, 4, 2) : (direction == 2 ? new Vector(-2, 4, 2) : (direction == 3 ? new Vector(-2, 4, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional12 = (Directional) block.getBlockData();
        Stairs stairs12 = (Stairs) directional12;
        stairs12.setHalf(Bisected.Half.TOP);
        stairs12.setShape(Stairs.Shape.OUTER_RIGHT);
        stairs12.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block.setBlockData(directional12);
        pawnBlocks.add(block);
        //9
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 4, -1) : (direction == 1 ? new Vector(1, 4, 1) : (direction == 2 ? new Vector(-1, 4, 1) : (direction == 3 ? new Vector(-1, 4, -1) : null)))));
        // In layers five and six black's centre block is BLACK_CONCRETE rather than blackstone,
        // while white keeps SMOOTH_QUARTZ.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.BLACK_CONCRETE);
        pawnBlocks.add(block);

        //Row 6
        //1
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 5, 0) : (direction == 1 ? new Vector(0, 5, 1) : (direction == 2 ? new Vector(-1, 5, 0) : (direction == 3 ? new Vector(0, 5, -1) : null)))));
        // Layer six repeats layer five's positions, facings and corner shapes. Unlike layers three
        // and five, it never sets a half on its stairs.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional13 = (Directional) block.getBlockData();
        Stairs stairs13 = (Stairs) directional13;
        stairs13.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block.setBlockData(directional13);
        pawnBlocks.add(block);
        //2
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 5, -1) : (direction == 1 ? new Vector(1, 5, 2) : (direction == 2 ? new Vector(-2, 5, 1) : (direction == 3 ? new Vector(-1, 5, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional14 = (Directional) block.getBlockData();
        Stairs stairs14 = (Stairs) directional14;
        stairs14.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block.setBlockData(directional14);
        pawnBlocks.add(block);
        //3
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 5, -1) : (direction == 1 ? new Vector(1, 5, 0) : (direction == 2 ? new Vector(0, 5, 1) : (direction == 3 ? new Vector(-1, 5, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional15 = (Directional) block.getBlockData();
        Stairs stairs15 = (Stairs) directional15;
        stairs15.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block.setBlockData(directional15);
        pawnBlocks.add(block);
        //4
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 5, -2) : (direction == 1 ? new Vector(2, 5, 1) : (direction == 2 ? new Vector(-1, 5, 2) : (direction == 3 ? new Vector(-2, 5, -1) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional16 = (Directional) block.getBlockData();
        Stairs stairs16 = (Stairs) directional16;
        stairs16.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block.setBlockData(directional16);
        pawnBlocks.add(block);
        //5
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 5, 0) : (direction == 1 ? new Vector(0, 5, 0) : (direction == 2 ? new Vector(0, 5, 0) : (direction == 3 ? new Vector(0, 5, 0) : null)))));
        // This corner is again the origin column, (0, 5, 0) for every direction. It takes
        // OUTER_RIGHT and the same facing as this layer's first edge stair.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional17 = (Directional) block.getBlockData();
        Stairs stairs17 = (Stairs) directional17;
        stairs17.setFacing(direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : direction == 0 ? BlockFace.NORTH : null);
        stairs17.setShape(Stairs.Shape.OUTER_RIGHT);
        block.setBlockData(directional17);
        pawnBlocks.add(block);
        //6
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 5, 0) : (direction == 1 ? new Vector(0, 5, 2) : (direction == 2 ? new Vector(-2, 5, 0) : (direction == 3 ? new Vector(0, 5, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional18 = (Directional) block.getBlockData();
        Stairs stairs18 = (Stairs) directional18;
        stairs18.setShape(Stairs.Shape.OUTER_LEFT);
        stairs18.setFacing(direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : direction == 0 ? BlockFace.NORTH : null);
        block.setBlockData(directional18);
        pawnBlocks.add(block);
        //7
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(0, 5, -2) : (direction == 1 ? new Vector(2, 5, 0) : (direction == 2 ? new Vector(0, 5, 2) : (direction == 3 ? new Vector(-2, 5, 0) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional19 = (Directional) block.getBlockData();
        Stairs stairs19 = (Stairs) directional19;
        stairs19.setShape(Stairs.Shape.OUTER_LEFT);
        stairs19.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block.setBlockData(directional19);
        pawnBlocks.add(block);
        //8
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(2, 5, -2) : (direction == 1 ? new Vector(2, 5, 2) : (direction == 2 ? new Vector(-2, 5, 2) : (direction == 3 ? new Vector(-2, 5, -2) : null)))));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional directional20 = (Directional) block.getBlockData();
        Stairs stairs20 = (Stairs) directional20;
        stairs20.setShape(Stairs.Shape.OUTER_RIGHT);
        stairs20.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block.setBlockData(directional20);
        pawnBlocks.add(block);
        //9
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 5, -1) : (direction == 1 ? new Vector(1, 5, 1) : (direction == 2 ? new Vector(-1, 5, 1) : (direction == 3 ? new Vector(-1, 5, -1) : null)))));
        // This is the last full block of the centre column, sitting directly under the top slab.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.BLACK_CONCRETE);
        pawnBlocks.add(block);

        //Row 7
        //1
        block = fieldLoc.getWorld().getBlockAt(secondRowLocation.clone().add(direction == 0 ? new Vector(1, 6, -1) : (direction == 1 ? new Vector(1, 6, 1) : (direction == 2 ? new Vector(-1, 6, 1) : (direction == 3 ? new Vector(-1, 6, -1) : null)))));
        // Layer seven is a single bottom slab on the centre column. It is the highest block of the
        // model, seven blocks above fieldLoc.
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        BlockData slabData3 = block.getBlockData();
        Slab slab3 = (Slab) slabData3;
        slab3.setType(Slab.Type.BOTTOM);
        block.setBlockData(slabData3);
        pawnBlocks.add(block);

        // The returned list covers every block placed above, and move depends on this to erase the
        // whole model in one pass.
        return pawnBlocks;
    }

    /**
     * Clears the flag that a two-row advance sets. The pawn stays open to en passant from its
     * neighbours until this is called.
     */
    public void removeEnPassantable() {
        enPassantable = false;
    }

    /**
     * getAllPossibleFields reads this on the neighbouring enemy pawn before it offers the diagonal
     * square behind that pawn.
     */
    public boolean getEnPassantable() {
        return enPassantable;
    }
}
