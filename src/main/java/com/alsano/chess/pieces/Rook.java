/*
 * Represents a chess rook drawn from Bukkit world blocks. The constructor places its block model
 * at once and keeps the placed blocks; move erases that model, plus any captured piece's, then
 * builds a new Rook on the target field. getAllPossibleFields walks four straight rays over the
 * Board, keeping empty fields and the first field that holds the other colour. When all is true it
 * also offers castling, listed as the own king's field, after checking empty fields, both unmoved
 * flags and every field the other colour can reach. alreadyMoved never changes inside an instance,
 * so a moved rook is always a new object built with true.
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
 * Uses fieldLoc, direction, blackWhite and pieceBlocks from Piece. blackWhite true means White, as
 * toString shows and as the castling checks confirm by putting White on rank 1 and Black on rank
 * 8.
 */
public class Rook extends Piece {
    /**
     * True once this rook has moved. It is assigned only in the constructor, which is why move
     * passes true to the replacement Rook. A true value blocks both castling checks for this rook.
     */
    private boolean alreadyMoved;

    /**
     * Constructing a Rook places its blocks in the world right away through buildRook. The
     * returned list becomes pieceBlocks, which move later walks to erase the model. Passing
     * alreadyMoved false is what leaves a rook eligible to castle.
     */
    public Rook(Location fieldLoc, int direction, boolean blackWhite, boolean alreadyMoved){
        super(fieldLoc, direction, blackWhite);
        this.pieceBlocks = this.buildRook();
        this.alreadyMoved = alreadyMoved;
    }

    /**
     * Names colour then piece, e.g. a rook with blackWhite false prints as Black Rook.
     */
    @Override
    public String toString() {
        return (blackWhite ? "White" : "Black") + " Rook";
    }

    /**
     * Moves by replacement. The old model is set to air and its field emptied, a captured piece's
     * model is set to air, and a new Rook with alreadyMoved true is placed on the target, anchored
     * at the location of that field's first block. The old Rook object is dropped, not relocated.
     */
    @Override
    public void move(Board board, FieldLocation moveFromLoc, FieldLocation moveToLoc) {
        // Erases this rook's blocks before anything is rebuilt; the list still references them,
        // but this object is discarded once the call ends.
        this.pieceBlocks.forEach(block -> block.setType(Material.AIR));
        board.getField(moveFromLoc).setPiece(null);
        // A capture is simply overwritten: the captured piece's blocks are turned to air here, and
        // setPiece below replaces it on the field. Clearing before the new Rook is constructed
        // matters wherever the two models share block positions, since clearing afterwards would
        // also erase those parts of the new rook.
        if(board.getField(moveToLoc).getPiece() != null){
            board.getField(moveToLoc).getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
        }
        // get(0) needs the target field to have at least one block, whose location becomes the
        // anchor that buildRook offsets from. direction and blackWhite carry over unchanged.
        board.getField(moveToLoc).setPiece(new Rook(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), direction, blackWhite, true));
    }

    /**
     * Returns reachable fields in ray order north, south, east, west, then at most one castling
     * entry. The piece on loc is read for its colour, so loc must hold the moving piece.
     */
    @Override
    public List<Field> getAllPossibleFields(Board board, FieldLocation loc, boolean all) {
        // Holds Field objects, not locations. The four rays cover disjoint fields, and the
        // castling entry is the own king's field, which no ray can reach, so no field appears
        // twice.
        List<Field> fields = new ArrayList<>();
        // Nord
        for (int i = loc.getRow() + 1; i <= 8; i++) {
            // Once past the first step, every earlier field on the ray is empty, because an
            // occupied one stops the loop, so this test admits any target. On the first step the
            // previous field is the rook's own, and the i-1 == row clause admits an occupied
            // target there.
            if(board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() ==  null|| (board.getField(new FieldLocation(loc.getColumn(), i-1)).getPiece() == null) || ((i-1 == loc.getRow()) && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null)) {
                // Keeps an empty field or one holding the opposite colour; an own-colour piece
                // ends the ray without being added. Example: a White rook on D4 with a White pawn
                // on D6 adds D5 and stops at D6.
                if(board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite()) || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite())) {
                    fields.add(board.getField(new FieldLocation(loc.getColumn(), i)));
                } else {
                    break;
                }
                // An enemy piece was just added as a capture, but the rook cannot pass it, so the
                // ray ends here.
                if (board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null) {
                    break;
                }
            }
            else{
                break;
            }
        }
        // Süd
        for (int i = loc.getRow() - 1; i >= 1; i--) {
            // Same admission test as the north ray, with the first-step clause grouped together
            // with the previous-field check. The previous field is i+1 here because this ray
            // counts rows downward.
            if(board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() ==  null|| ((board.getField(new FieldLocation(loc.getColumn(), i+1)).getPiece() == null || (i+1 == loc.getRow())) && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null)) {
                if(board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite()) || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(loc.getColumn(), i)).getPiece().getBlackWhite())) {
                    fields.add(board.getField(new FieldLocation(loc.getColumn(), i)));
                } else {
                    break;
                }
                if (board.getField(new FieldLocation(loc.getColumn(), i)).getPiece() != null) {
                    break;
                }
            }
            else{
                break;
            }
        }
        // Ost
        for (char i = (char) (loc.getColumn() + 1); i <= 'H'; i++) {
            // Columns are chars, so column plus one is cast back to char and the loop runs up to
            // 'H'. Example: a White rook on D4 tries E4, F4, G4 and H4; with a Black knight on G4
            // it adds E4 and F4, adds G4 as a capture and stops.
            if(board.getField(new FieldLocation(i, loc.getRow())).getPiece() ==  null|| ((board.getField(new FieldLocation((char) (i-1), loc.getRow())).getPiece() == null || ((char) (i-1) == loc.getColumn())) && board.getField(new FieldLocation(i, loc.getRow())).getPiece() != null)) {
                if(board.getField(new FieldLocation(i, loc.getRow())).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(i, loc.getRow())).getPiece().getBlackWhite()) || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(i, loc.getRow())).getPiece().getBlackWhite())) {
                    fields.add(board.getField(new FieldLocation(i, loc.getRow())));
                } else {
                    break;
                }
                if (board.getField(new FieldLocation(i, loc.getRow())).getPiece() != null) {
                    break;
                }
            }
            else{
                break;
            }
        }
        // West
        for (char i = (char) (loc.getColumn() - 1); i >= 'A'; i--) {
            // Mirror of the east ray, stepping columns down to 'A' and checking i+1 as the
            // previous field.
            if(board.getField(new FieldLocation(i, loc.getRow())).getPiece() ==  null|| ((board.getField(new FieldLocation((char) (i+1), loc.getRow())).getPiece() == null || ((char) (i+1) == loc.getColumn())) && board.getField(new FieldLocation(i, loc.getRow())).getPiece() != null)) {
                if(board.getField(new FieldLocation(i, loc.getRow())).getPiece() == null || (board.getField(loc).getPiece().getBlackWhite() && !board.getField(new FieldLocation(i, loc.getRow())).getPiece().getBlackWhite()) || (!board.getField(loc).getPiece().getBlackWhite() && board.getField(new FieldLocation(i, loc.getRow())).getPiece().getBlackWhite())) {
                    fields.add(board.getField(new FieldLocation(i, loc.getRow())));
                } else {
                    break;
                }
                if (board.getField(new FieldLocation(i, loc.getRow())).getPiece() != null) {
                    break;
                }
            }
            else{
                break;
            }
        }
        // Castling is considered only when all is true. The opponent scans below pass false, and
        // for a Rook false skips this branch, so an opposing rook queried that way starts no
        // castling scan of its own.
        if (all){
            // blackWhite true selects White's home rank 1. Black's branch uses rank 8 and requires
            // a king with blackWhite false.
            if (blackWhite){
                // Große Rochade Weiß
                if(board.getField(this).equals(new FieldLocation('A', 1)) && !alreadyMoved && board.getField(new FieldLocation('D', 1)).getPiece() == null && board.getField(new FieldLocation('C', 1)).getPiece() == null && board.getField(new FieldLocation('B', 1)).getPiece() == null && board.getField(new FieldLocation('E', 1)).getPiece() != null && board.getField(new FieldLocation('E', 1)).getPiece().blackWhite && board.getField(new FieldLocation('E', 1)).getPiece() instanceof King && !((King) board.getField(new FieldLocation('E', 1)).getPiece()).getAlreadyMoved()){
                    boolean allowed = true;
                    // B1 only has to be empty. It is left out of the reached-field test below, in
                    // line with the chess rule that the king never crosses B1.
                    for (Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                        // Castling is refused if any opponent move reaches a square the king stands
                        // on, crosses or ends on, E1 to C1. Repeated matches only set the same
                        // false, so the scan never stops early.
                        if(field.getFieldLocation().equals(new FieldLocation('D', 1)) || field.getFieldLocation().equals(new FieldLocation('C', 1)) || field.getFieldLocation().equals(new FieldLocation('E', 1))){
                            allowed = false;
                        }
                    }
                    // Only when no opposing move touched the king's path is the castling entry
                    // added; otherwise the result holds just the ray moves.
                    if(allowed){
                        // Castling is entered as the king's own field E1. A normal ray can never
                        // reach it, because the ray stops on the own-colour king, so E1 in this
                        // list always marks castling.
                        fields.add(board.getField(new FieldLocation('E', 1)));
                    }
                }

                // Kleine Rochade Weiß
                if(board.getField(this).equals(new FieldLocation('H', 1)) && !alreadyMoved && board.getField(new FieldLocation('F', 1)).getPiece() == null && board.getField(new FieldLocation('G', 1)).getPiece() == null && board.getField(new FieldLocation('E', 1)).getPiece() != null  && board.getField(new FieldLocation('E', 1)).getPiece().blackWhite && board.getField(new FieldLocation('E', 1)).getPiece() instanceof King && !((King) board.getField(new FieldLocation('E', 1)).getPiece()).getAlreadyMoved()){
                    boolean allowed = true;
                    for (Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                        // Here the king's path is E1, F1 and G1, so none of the three may be
                        // reachable by any opponent move.
                        if(field.getFieldLocation().equals(new FieldLocation('E', 1)) || field.getFieldLocation().equals(new FieldLocation('F', 1)) || field.getFieldLocation().equals(new FieldLocation('G', 1))){
                            allowed = false;
                        }
                    }
                    if(allowed){
                        // Same E1 entry as queenside. A rook stands on only one field, so at most
                        // one of the two castling branches can add anything per call.
                        fields.add(board.getField(new FieldLocation('E', 1)));
                    }
                }
            }
            else{
                // Große Rochade Schwarz
                if(board.getField(this).equals(new FieldLocation('A', 8)) && !alreadyMoved && board.getField(new FieldLocation('D', 8)).getPiece() == null && board.getField(new FieldLocation('C', 8)).getPiece() == null && board.getField(new FieldLocation('B', 8)).getPiece() == null && board.getField(new FieldLocation('E', 8)).getPiece() != null && !board.getField(new FieldLocation('E', 8)).getPiece().blackWhite && board.getField(new FieldLocation('E', 8)).getPiece() instanceof King && !((King) board.getField(new FieldLocation('E', 8)).getPiece()).getAlreadyMoved()){
                    boolean allowed = true;
                    // The opponent here is White, since !blackWhite is true. D8, C8 and E8 must
                    // all be out of its reach.
                    for (Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                        if(field.getFieldLocation().equals(new FieldLocation('D', 8)) || field.getFieldLocation().equals(new FieldLocation('C', 8)) || field.getFieldLocation().equals(new FieldLocation('E', 8))){
                            allowed = false;
                        }
                    }
                    if(allowed){
                        fields.add(board.getField(new FieldLocation('E', 8)));
                    }
                }

                // Kleine Rochade Schwarz
                if(board.getField(this).equals(new FieldLocation('H', 8)) && !alreadyMoved && board.getField(new FieldLocation('F', 8)).getPiece() == null && board.getField(new FieldLocation('G', 8)).getPiece() == null && board.getField(new FieldLocation('E', 8)).getPiece() != null  && !board.getField(new FieldLocation('E', 8)).getPiece().blackWhite && board.getField(new FieldLocation('E', 8)).getPiece() instanceof King && !((King) board.getField(new FieldLocation('E', 8)).getPiece()).getAlreadyMoved()){
                    boolean allowed = true;
                    for (Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                        // E8, F8 and G8 form the king's path for this castling.
                        if(field.getFieldLocation().equals(new FieldLocation('E', 8)) || field.getFieldLocation().equals(new FieldLocation('F', 8)) || field.getFieldLocation().equals(new FieldLocation('G', 8))){
                            allowed = false;
                        }
                    }
                    if(allowed){
                        fields.add(board.getField(new FieldLocation('E', 8)));
                    }
                }
            }
        }
        // An empty list means no target, e.g. an unmoved corner rook hemmed in by its own pieces
        // while castling is unavailable.
        return fields;
    }

    /**
     * Places the rook model into the world and returns every block it set, 46 in all: a solid 3 by
     * 3 base, then eight layers above it on the same footprint. All positions are offsets from one
     * corner chosen by direction. Both the offsets and the stair facings turn a quarter step per
     * direction value. Only directions 0 to 3 have offsets; every ternary chain ends in null for
     * any other value.
     */
    public List<Block> buildRook(){
        List<Block> rookBlocks = new ArrayList<>();

        // The corner sits one block above fieldLoc and one block diagonally off it, e.g. direction
        // 0 gives fieldLoc plus (1, 1, -1). The diagonal points into the quadrant the footprint
        // then grows into.
        Location currentLoc = fieldLoc.clone().add(direction == 0 ? new Vector(1, 1, -1) : direction == 1 ? new Vector(1, 1, 1) : direction == 2 ? new Vector(-1, 1, 1) : direction == 3 ? new Vector(-1, 1, -1) : null);
        // Location.add changes the Location it is called on, so the base walk uses a copy and
        // currentLoc stays the fixed corner for all later layers.
        Location firstRowLocation = currentLoc.clone();

        // Walks the base row by row. For direction 0 each inner step moves x by +1, leaving the
        // cursor three blocks along, and the outer step (-3, 0, -1) returns x and moves z by -1.
        // That covers x 0 to 2 and z 0 to -2 from the corner. Direction 1 covers x 0 to 2 and z 0
        // to 2, direction 2 x 0 to -2 and z 0 to 2, and direction 3 x 0 to -2 and z 0 to -2.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Block block = fieldLoc.getWorld().getBlockAt(firstRowLocation);
                // blackWhite true builds in smooth quartz and false in polished blackstone; every
                // block below picks its material the same way, full block or stair.
                block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
                rookBlocks.add(block);
                firstRowLocation.add(direction == 0 ? new Vector(1, 0, 0) : direction == 1 ? new Vector(0, 0, 1) : direction == 2 ? new Vector(-1, 0, 0) : direction == 3 ? new Vector(0, 0, -1) : null);
            }
            firstRowLocation.add(direction == 0 ? new Vector(-3, 0, -1) : direction == 1 ? new Vector(1, 0, -3) : direction == 2 ? new Vector(3, 0, 1) : direction == 3 ? new Vector(-1, 0, 3) : null);
        }

        // Every later block is an offset from this same corner, cloned per block because add
        // mutates.
        Location restRowLoc = currentLoc.clone();

        // The first layer above the base is a ring of eight around an empty middle: stairs on the
        // four corners and full blocks on the four edge middles. This corner is (0, 1, 0) for
        // every direction.
        Block block = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(0, 1, 0));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        // Directional and Stairs are casts of one data object. Setting its facing changes nothing
        // in the world until setBlockData writes it back, a step each stair below repeats.
        Directional data = (Directional) block.getBlockData();
        Stairs stair = (Stairs) data;
        // Facing steps clockwise with direction: NORTH, EAST, SOUTH, WEST for 0 to 3. Corner
        // offsets rotate the same way, e.g. corner (2, 1, 0) for direction 0 becomes (0, 1, 2) for
        // 1, (-2, 1, 0) for 2 and (0, 1, -2) for 3.
        stair.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block.setBlockData(data);
        rookBlocks.add(block);

        Block block2 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, 0) : direction == 1 ? new Vector(0, 1, 2) : direction == 2 ? new Vector(-2, 1, 0) : direction == 3 ? new Vector(0, 1, -2) : null));
        block2.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data2 = (Directional) block2.getBlockData();
        Stairs stair2 = (Stairs) data2;
        stair2.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block2.setBlockData(data2);
        rookBlocks.add(block2);

        // The two corners on the far side from the base corner take the opposite facing to the
        // near pair, SOUTH instead of NORTH for direction 0.
        Block block3 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -2) : direction == 1 ? new Vector(2, 1, 0) : direction == 2 ? new Vector(0, 1, 2) : direction == 3 ? new Vector(-2, 1, 0) : null));
        block3.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data3 = (Directional) block3.getBlockData();
        Stairs stair3 = (Stairs) data3;
        stair3.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block3.setBlockData(data3);
        rookBlocks.add(block3);

        Block block4 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -2) : direction == 1 ? new Vector(2, 1, 2) : direction == 2 ? new Vector(-2, 1, 2) : direction == 3 ? new Vector(-2, 1, -2) : null));
        block4.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data4 = (Directional) block4.getBlockData();
        Stairs stair4 = (Stairs) data4;
        stair4.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block4.setBlockData(data4);
        rookBlocks.add(block4);

        // Full blocks fill the four edge middles of this layer, for direction 0 at (1, 1, 0), (2,
        // 1, -1), (1, 1, -2) and (0, 1, -1), leaving the middle (1, 1, -1) open.
        Block block5 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, 0) : direction == 1 ? new Vector(0, 1, 1) : direction == 2 ? new Vector(-1, 1, 0) : direction == 3 ? new Vector(0, 1, -1) : null));
        block5.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block5);

        Block block6 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -1) : direction == 1 ? new Vector(1, 1, 2) : direction == 2 ? new Vector(-2, 1, 1) : direction == 3 ? new Vector(-1, 1, -2) : null));
        block6.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block6);

        Block block7 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, -2) : direction == 1 ? new Vector(2, 1, 1) : direction == 2 ? new Vector(-1, 1, 2) : direction == 3 ? new Vector(-2, 1, -1) : null));
        block7.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block7);

        Block block8 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -1) : direction == 1 ? new Vector(1, 1, 0) : direction == 2 ? new Vector(0, 1, 1) : direction == 3 ? new Vector(-1, 1, 0) : null));
        block8.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block8);


        // The second layer holds stairs only on the four edge middles, each facing a different
        // way. From here up the corners stay empty, and so does the middle except on layer seven.
        Block block21 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, 0) : direction == 1 ? new Vector(0, 2, 1) : direction == 2 ? new Vector(-1, 2, 0) : direction == 3 ? new Vector(0, 2, -1) : null));
        block21.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data21 = (Directional) block21.getBlockData();
        Stairs stair21 = (Stairs) data21;
        stair21.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block21.setBlockData(data21);
        rookBlocks.add(block21);

        Block block31 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 2, -1) : direction == 1 ? new Vector(1, 2, 0) : direction == 2 ? new Vector(0, 2, 1) : direction == 3 ? new Vector(-1, 2, 0) : null));
        block31.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data31 = (Directional) block31.getBlockData();
        Stairs stair31 = (Stairs) data31;
        stair31.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block31.setBlockData(data31);
        rookBlocks.add(block31);

        Block block41 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, -2) : direction == 1 ? new Vector(2, 2, 1) : direction == 2 ? new Vector(-1, 2, 2) : direction == 3 ? new Vector(-2, 2, -1) : null));
        block41.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data41 = (Directional) block41.getBlockData();
        Stairs stair41 = (Stairs) data41;
        stair41.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block41.setBlockData(data41);
        rookBlocks.add(block41);

        Block block51 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 2, -1) : direction == 1 ? new Vector(1, 2, 2) : direction == 2 ? new Vector(-2, 2, 1) : direction == 3 ? new Vector(-1, 2, -2) : null));
        block51.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data5 = (Directional) block51.getBlockData();
        Stairs stair5 = (Stairs) data5;
        stair5.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block51.setBlockData(data5);
        rookBlocks.add(block51);


        // Layer three repeats layer two's positions and facings but sets the top half, so these
        // stairs sit upside down on the ones below.
        Block block22 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, 0) : direction == 1 ? new Vector(0, 3, 1) : direction == 2 ? new Vector(-1, 3, 0) : direction == 3 ? new Vector(0, 3, -1) : null));
        block22.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data22 = (Directional) block22.getBlockData();
        Stairs stair22 = (Stairs) data22;
        stair22.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        stair22.setHalf(Bisected.Half.TOP);
        block22.setBlockData(data22);
        rookBlocks.add(block22);

        Block block32 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 3, -1) : direction == 1 ? new Vector(1, 3, 0) : direction == 2 ? new Vector(0, 3, 1) : direction == 3 ? new Vector(-1, 3, 0) : null));
        block32.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data32 = (Directional) block32.getBlockData();
        Stairs stair32 = (Stairs) data32;
        stair32.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        stair32.setHalf(Bisected.Half.TOP);
        block32.setBlockData(data32);
        rookBlocks.add(block32);

        Block block42 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, -2) : direction == 1 ? new Vector(2, 3, 1) : direction == 2 ? new Vector(-1, 3, 2) : direction == 3 ? new Vector(-2, 3, -1) : null));
        block42.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data42 = (Directional) block42.getBlockData();
        Stairs stair42 = (Stairs) data42;
        stair42.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        stair42.setHalf(Bisected.Half.TOP);
        block42.setBlockData(data42);
        rookBlocks.add(block42);

        Block block52 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 3, -1) : direction == 1 ? new Vector(1, 3, 2) : direction == 2 ? new Vector(-2, 3, 1) : direction == 3 ? new Vector(-1, 3, -2) : null));
        block52.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data51 = (Directional) block52.getBlockData();
        Stairs stair51 = (Stairs) data51;
        stair51.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        stair51.setHalf(Bisected.Half.TOP);
        block52.setBlockData(data51);
        rookBlocks.add(block52);


        // Layers four to six are full blocks on the same four edge middles.
        Block block23 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, 0) : direction == 1 ? new Vector(0, 4, 1) : direction == 2 ? new Vector(-1, 4, 0) : direction == 3 ? new Vector(0, 4, -1) : null));
        block23.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block23);

        Block block33 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 4, -1) : direction == 1 ? new Vector(1, 4, 0) : direction == 2 ? new Vector(0, 4, 1) : direction == 3 ? new Vector(-1, 4, 0) : null));
        block33.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block33);

        Block block43 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, -2) : direction == 1 ? new Vector(2, 4, 1) : direction == 2 ? new Vector(-1, 4, 2) : direction == 3 ? new Vector(-2, 4, -1) : null));
        block43.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block43);

        Block block53 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 4, -1) : direction == 1 ? new Vector(1, 4, 2) : direction == 2 ? new Vector(-2, 4, 1) : direction == 3 ? new Vector(-1, 4, -2) : null));
        block53.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block53);


        Block block24 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, 0) : direction == 1 ? new Vector(0, 5, 1) : direction == 2 ? new Vector(-1, 5, 0) : direction == 3 ? new Vector(0, 5, -1) : null));
        block24.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block24);

        Block block34 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 5, -1) : direction == 1 ? new Vector(1, 5, 0) : direction == 2 ? new Vector(0, 5, 1) : direction == 3 ? new Vector(-1, 5, 0) : null));
        block34.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block34);

        Block block44 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, -2) : direction == 1 ? new Vector(2, 5, 1) : direction == 2 ? new Vector(-1, 5, 2) : direction == 3 ? new Vector(-2, 5, -1) : null));
        block44.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block44);

        Block block54 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 5, -1) : direction == 1 ? new Vector(1, 5, 2) : direction == 2 ? new Vector(-2, 5, 1) : direction == 3 ? new Vector(-1, 5, -2) : null));
        block54.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block54);


        Block block25 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, 0) : direction == 1 ? new Vector(0, 6, 1) : direction == 2 ? new Vector(-1, 6, 0) : direction == 3 ? new Vector(0, 6, -1) : null));
        block25.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block25);

        Block block35 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 6, -1) : direction == 1 ? new Vector(1, 6, 0) : direction == 2 ? new Vector(0, 6, 1) : direction == 3 ? new Vector(-1, 6, 0) : null));
        block35.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block35);

        Block block45 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, -2) : direction == 1 ? new Vector(2, 6, 1) : direction == 2 ? new Vector(-1, 6, 2) : direction == 3 ? new Vector(-2, 6, -1) : null));
        block45.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block45);

        Block block55 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 6, -1) : direction == 1 ? new Vector(1, 6, 2) : direction == 2 ? new Vector(-2, 6, 1) : direction == 3 ? new Vector(-1, 6, -2) : null));
        block55.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block55);


        // Layer seven puts full blocks on the four edge middles and adds the middle block placed
        // just below.
        Block block26 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 7, 0) : direction == 1 ? new Vector(0, 7, 1) : direction == 2 ? new Vector(-1, 7, 0) : direction == 3 ? new Vector(0, 7, -1) : null));
        block26.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block26);

        Block block36 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 7, -1) : direction == 1 ? new Vector(1, 7, 0) : direction == 2 ? new Vector(0, 7, 1) : direction == 3 ? new Vector(-1, 7, 0) : null));
        block36.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block36);

        Block block46 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 7, -2) : direction == 1 ? new Vector(2, 7, 1) : direction == 2 ? new Vector(-1, 7, 2) : direction == 3 ? new Vector(-2, 7, -1) : null));
        block46.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block46);

        Block block56 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 7, -1) : direction == 1 ? new Vector(1, 7, 2) : direction == 2 ? new Vector(-2, 7, 1) : direction == 3 ? new Vector(-1, 7, -2) : null));
        block56.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block56);

        // The only block placed in the footprint's middle column above the base; every layer
        // between leaves that column open.
        Block block81 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 7, -1) : direction == 1 ? new Vector(1, 7, 1) : direction == 2 ? new Vector(-1, 7, 1) : direction == 3 ? new Vector(-1, 7, -1) : null));
        block81.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        rookBlocks.add(block81);

        // The top layer puts stairs on the edge middles again, each facing opposite to its
        // layer-two counterpart. For direction 0, the (1, y, 0) stair faces NORTH at layer two and
        // SOUTH here.
        Block block27 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 8, 0) : direction == 1 ? new Vector(0, 8, 1) : direction == 2 ? new Vector(-1, 8, 0) : direction == 3 ? new Vector(0, 8, -1) : null));
        block27.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data23 = (Directional) block27.getBlockData();
        Stairs stair23 = (Stairs) data23;
        stair23.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block27.setBlockData(data23);
        rookBlocks.add(block27);

        Block block37 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 8, -1) : direction == 1 ? new Vector(1, 8, 0) : direction == 2 ? new Vector(0, 8, 1) : direction == 3 ? new Vector(-1, 8, 0) : null));
        block37.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data33 = (Directional) block37.getBlockData();
        Stairs stair33 = (Stairs) data33;
        stair33.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block37.setBlockData(data33);
        rookBlocks.add(block37);

        Block block47 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 8, -2) : direction == 1 ? new Vector(2, 8, 1) : direction == 2 ? new Vector(-1, 8, 2) : direction == 3 ? new Vector(-2, 8, -1) : null));
        block47.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data43 = (Directional) block47.getBlockData();
        Stairs stair43 = (Stairs) data43;
        stair43.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block47.setBlockData(data43);
        rookBlocks.add(block47);

        Block block57 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 8, -1) : direction == 1 ? new Vector(1, 8, 2) : direction == 2 ? new Vector(-2, 8, 1) : direction == 3 ? new Vector(-1, 8, -2) : null));
        block57.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data52 = (Directional) block57.getBlockData();
        Stairs stair52 = (Stairs) data52;
        stair52.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block57.setBlockData(data52);
        rookBlocks.add(block57);

        // The constructor stores this list as pieceBlocks. move relies on it containing every
        // placed block, so that setting each one to air removes the whole model.
        return rookBlocks;
    }

    /**
     * Exposes the flag fixed at construction; it becomes true only through the new Rook that move
     * creates.
     */
    public boolean getAlreadyMoved(){
        return alreadyMoved;
    }
}
