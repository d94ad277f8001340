/*
 * Models a chess King in a Bukkit world in two ways: as a statue of 52 blocks, and as the set of
 * fields it can move to. The constructor builds the statue at once through buildKing and keeps its
 * blocks. Later, move turns those blocks to air and places a fresh King, marked as already moved,
 * on the target field. getAllPossibleFields checks the eight neighbouring fields and, when its
 * flag is set, four castling cases; for those it asks the Board for the opponent's reach with the
 * flag cleared. The alreadyMoved flag is set once per instance and is read only by the castling
 * checks and by getAlreadyMoved.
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
 * Nothing in this class changes a King after it is built. move puts a new instance on the target
 * field instead, so whatever the constructor receives is all the King-specific state an instance
 * carries.
 */
public class King extends Piece {

    /**
     * When false, this King may offer castling fields. move always builds its replacement with
     * true, so once a King has moved it never offers castling again.
     */
    private boolean alreadyMoved;

    /**
     * Building a King has a side effect: buildKing places all of its blocks in the world right
     * away, and they are stored in pieceBlocks so move can clear them later. buildKing reads
     * fieldLoc, direction and blackWhite, so it relies on the super call having set them. Its own
     * alreadyMoved assignment does not matter to the build.
     */
    public King(Location fieldLoc, int direction, boolean blackWhite, boolean alreadyMoved){
        super(fieldLoc, direction, blackWhite);
        this.pieceBlocks = buildKing();
        this.alreadyMoved = alreadyMoved;
    }

    @Override
    public String toString() {
        // Here true means white. This matches buildKing, which uses quartz for true and blackstone
        // for false, and the castling branch, where true uses row 1.
        return (blackWhite ? "White " : "Black ") + "King";
    }

    /**
     * move does no legality check of its own. It clears the old statue and the old field first,
     * then deals with any occupant of the target, and last builds the replacement. Example: a
     * white King going from E1 to E2 turns its 52 blocks to air, empties E1, and puts a new King
     * on E2 with the same direction and colour and alreadyMoved set to true.
     */
    @Override
    public void move(Board board, FieldLocation moveFromLoc, FieldLocation moveToLoc){
        
        // Remove the original King
        pieceBlocks.forEach(block -> block.setType(Material.AIR));

        // Remove original field data
        board.getField(moveFromLoc).setPiece(null);

        // Remove the captured piece's blocks
        if(board.getField(moveToLoc).getPiece() != null){
            // The captured piece's blocks are cleared before the new King is built. If the build
            // came first, clearing afterwards would wipe any positions the two shapes share. The
            // captured piece object itself is dropped when the target field's piece is replaced
            // just below.
            board.getField(moveToLoc).getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
        }

        // Update target field data
        board.getField(moveToLoc).setPiece(new King(board.getField(moveToLoc).getFieldBlocks().get(0).getLocation(), this.direction, this.blackWhite, true));

    }

    /**
     * The colour to compare against is read from the piece stored at loc, not from this object, so
     * loc must hold a piece whenever a neighbour is occupied. Columns run 'A' to 'H' and rows 1 to
     * 8. The result lists the neighbour fields in a fixed order: forward, the two forward
     * diagonals, right, left, backward, and the two backward diagonals. When all is true, any
     * castling Rook fields follow.
     */
    @Override
    public List<Field> getAllPossibleFields(Board board, FieldLocation loc, boolean all){
        
        List<Field> fields = new ArrayList<>();

        // Vorwärts
        if(loc.getRow()+1 <= 8 && (board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+1)).getPiece() == null || board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+1)).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()+1)));

        // Vorwärts-Rechts
        if((char)(loc.getColumn()+1) <= 'H' && loc.getRow()+1 <= 8 && (board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow()+1)).getPiece() == null || board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow()+1)).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow()+1)));

        // Vorwärts-Links
        if((char)(loc.getColumn()-1) >= 'A' && loc.getRow()+1 <= 8 && (board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow()+1)).getPiece() == null || board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow()+1)).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow()+1)));

        // Rechts
        if((char)(loc.getColumn()+1) <= 'H' && (board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow())).getPiece() == null || board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow())).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow())));

        // Links
        if((char)(loc.getColumn()-1) >= 'A' && (board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow())).getPiece() == null || board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow())).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow())));

        // Rückwärts
        if(loc.getRow()-1 >= 1 && (board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-1)).getPiece() == null || board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-1)).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation(loc.getColumn(), loc.getRow()-1)));

        // Rückwärts-Rechts
        if((char)(loc.getColumn()+1) <= 'H' && loc.getRow()-1 >= 1 && (board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow()-1)).getPiece() == null || board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow()-1)).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation((char)(loc.getColumn()+1), loc.getRow()-1)));

        // Rückwärts-Links
        if((char)(loc.getColumn()-1) >= 'A' && loc.getRow()-1 >= 1 && (board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow()-1)).getPiece() == null || board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow()-1)).getPiece().getBlackWhite() == !board.getField(new FieldLocation(loc.getColumn(), loc.getRow())).getPiece().getBlackWhite())) fields.add(board.getField(new FieldLocation((char)(loc.getColumn()-1), loc.getRow()-1)));

        // Castling: the rook's field is offered when king and rook are unmoved, the path is empty and the king's fields are not attacked
        if(all){

            // false is black, whose home row here is 8; true uses row 1. The King's own field is
            // never checked, so alreadyMoved being false is the only thing that stands for the
            // King still being on its start field.
            if(!blackWhite){

                // alreadyMoved is tested first, so a King that has moved skips every board lookup.
                // The null test on A8 comes before getBlackWhite, which prevents a null
                // dereference. Comparing that colour with false requires a black Rook, the same
                // colour as this King.
                if(!alreadyMoved && board.getField(new FieldLocation('D', 8)).getPiece() == null && board.getField(new FieldLocation('C', 8)).getPiece() == null && board.getField(new FieldLocation('B', 8)).getPiece() == null && board.getField(new FieldLocation('A', 8)).getPiece() != null && board.getField(new FieldLocation('A', 8)).getPiece().getBlackWhite() == false && board.getField(new FieldLocation('A', 8)).getPiece() instanceof Rook){
                    // The instanceof test just above guarantees this cast succeeds. Requiring the
                    // Rook to be unmoved is the last condition before the attack scan.
                    if(!((Rook)board.getField(new FieldLocation('A', 8)).getPiece()).getAlreadyMoved()){

                        // allowed starts true and is only ever cleared, never set back. A single
                        // match in the scan is enough to deny this side.
                        boolean allowed = true;

                        // The opponent's fields are fetched with all set to false. If any of them
                        // lands on C to E of this row, this castle is cancelled.
                        for(Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                            // The loop does not stop at the first hit, so it always walks the
                            // whole list. B8 must be empty but is not part of this set, so an
                            // opponent reaching B8 does not block queenside castling.
                            if(field.getFieldLocation().equals(new FieldLocation('D', 8)) || field.getFieldLocation().equals(new FieldLocation('C', 8)) || field.getFieldLocation().equals(new FieldLocation('E', 8))) allowed = false;
                        }

                        // The field offered is the Rook's own field, A8, not a field two steps
                        // from the King. A caller therefore sees castling as a move onto the Rook.
                        if(allowed) fields.add(board.getField(new FieldLocation('A', 8)));

                    }
                }

                // Kingside needs F and G empty and an unmoved black Rook on H8. Only E to G are
                // checked for attacks here.
                if(!alreadyMoved && board.getField(new FieldLocation('F', 8)).getPiece() == null && board.getField(new FieldLocation('G', 8)).getPiece() == null && board.getField(new FieldLocation('H', 8)).getPiece() != null && board.getField(new FieldLocation('H', 8)).getPiece().getBlackWhite() == false && board.getField(new FieldLocation('H', 8)).getPiece() instanceof Rook){
                    // Same guarantee as on the queenside: the instanceof test above makes this
                    // cast succeed.
                    if(!((Rook)board.getField(new FieldLocation('H', 8)).getPiece()).getAlreadyMoved()){

                        // A fresh flag for this side, so a failure on the queenside does not carry
                        // over here.
                        boolean allowed = true;

                        // Each side asks the Board separately, so when both sides qualify the
                        // opponent's reach is computed twice in one call.
                        for(Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                            // E8 is the King's own field. If the opponent reaches it, meaning the
                            // King stands in check, no kingside option is offered even when F8 and
                            // G8 are empty.
                            if(field.getFieldLocation().equals(new FieldLocation('E', 8)) || field.getFieldLocation().equals(new FieldLocation('F', 8)) || field.getFieldLocation().equals(new FieldLocation('G', 8))) allowed = false;
                        }

                        // H8 is offered, the Rook's field, in the same way A8 is on the other
                        // side.
                        if(allowed) fields.add(board.getField(new FieldLocation('H', 8)));

                    }
                }
            } else {

                // For white, getBlackWhite() returning true means the Rook matches this King's
                // colour. B1, C1 and D1 must all be empty, and the null test again comes before
                // the colour read.
                if(!alreadyMoved && board.getField(new FieldLocation('D', 1)).getPiece() == null && board.getField(new FieldLocation('C', 1)).getPiece() == null && board.getField(new FieldLocation('B', 1)).getPiece() == null && board.getField(new FieldLocation('A', 1)).getPiece() != null && board.getField(new FieldLocation('A', 1)).getPiece().getBlackWhite() && board.getField(new FieldLocation('A', 1)).getPiece() instanceof Rook){
                    // The cast succeeds because instanceof Rook was tested just above; the Rook
                    // must also not have moved.
                    if(!((Rook)board.getField(new FieldLocation('A', 1)).getPiece()).getAlreadyMoved()){

                        // Starts true and is only ever cleared by the scan below.
                        boolean allowed = true;

                        // Any opponent reach on C1 to E1 blocks queenside castling.
                        for(Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                            // Example: if some opponent piece's list contains D1, allowed becomes
                            // false and A1 is not added, even though B1 to D1 are empty.
                            if(field.getFieldLocation().equals(new FieldLocation('D', 1)) || field.getFieldLocation().equals(new FieldLocation('C', 1)) || field.getFieldLocation().equals(new FieldLocation('E', 1))) allowed = false;
                        }

                        // The Rook's field A1 is the castling field offered for white's queenside.
                        if(allowed) fields.add(board.getField(new FieldLocation('A', 1)));

                    }
                }

                // White kingside needs F1 and G1 empty and a white, unmoved Rook on H1. The order
                // of the tests keeps every dereference behind its null check.
                if(!alreadyMoved && board.getField(new FieldLocation('F', 1)).getPiece() == null && board.getField(new FieldLocation('G', 1)).getPiece() == null && board.getField(new FieldLocation('H', 1)).getPiece() != null && board.getField(new FieldLocation('H', 1)).getPiece().getBlackWhite() && board.getField(new FieldLocation('H', 1)).getPiece() instanceof Rook){
                    // The instanceof test above makes this cast succeed.
                    if(!((Rook)board.getField(new FieldLocation('H', 1)).getPiece()).getAlreadyMoved()){

                        // A separate flag, so the queenside result does not affect this side.
                        boolean allowed = true;

                        // Any opponent reach on E1 to G1 blocks kingside castling.
                        for(Field field : board.getAllPossibleFieldsFromColor(!blackWhite, false)){
                            // A white King in check, with E1 in the opponent's reach, gets no
                            // kingside field.
                            if(field.getFieldLocation().equals(new FieldLocation('E', 1)) || field.getFieldLocation().equals(new FieldLocation('F', 1)) || field.getFieldLocation().equals(new FieldLocation('G', 1))) allowed = false;
                        }

                        // H1 is added last, so when every case qualifies it is the final entry in
                        // the list.
                        if(allowed) fields.add(board.getField(new FieldLocation('H', 1)));

                    }
                }
            }
        }

        // Never null, but it can be empty, for example when every neighbour holds a piece of the
        // King's own colour and no castling case applies.
        return fields;

    }
    
    /**
     * Places the statue blocks in the world and returns them. First comes a 3 by 3 base one block
     * above fieldLoc. Then come nine more layers built from stairs, slabs and full blocks, each
     * placed at a fixed offset from the base corner. direction picks one of four quarter turns of
     * the whole shape. White uses quartz materials and black uses blackstone materials. Every
     * placed block is added to the list, 52 in total.
     */
    public List<Block> buildKing(){
        // Blocks are collected in placement order. This list is exactly the set that move later
        // turns to air.
        List<Block> kingBlocks = new ArrayList<>();

        // Location.add changes the Location it is called on, so fieldLoc is cloned first to keep
        // the anchor unchanged. Example: direction 0 with fieldLoc at (10, 64, 20) gives the
        // corner (11, 65, 19). A direction outside 0 to 3 yields a null offset.
        Location currentLoc = fieldLoc.clone().add(direction == 0 ? new Vector(1, 1, -1) : direction == 1 ? new Vector(1, 1, 1) : direction == 2 ? new Vector(-1, 1, 1) : direction == 3 ? new Vector(-1, 1, -1) : null);

        // A separate copy is walked through the loop. currentLoc has to stay at the corner because
        // every later offset is measured from it.
        Location firstRowLocation = currentLoc.clone();

        // The outer loop builds the three rows of the base layer.
        for(int i = 0; i < 3; i++){

            // The inner loop places the three blocks of one row.
            for(int j = 0; j < 3; j++){

                // The world is taken from fieldLoc; the block is the one at the walking position.
                Block block = fieldLoc.getWorld().getBlockAt(firstRowLocation);
                // The base is solid: full blocks only, with the material chosen by colour.
                block.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
                // Every base block is recorded, so it is cleared with the rest.
                kingBlocks.add(block);

                // Steps along a row: +x for direction 0, +z for 1, -x for 2 and -z for 3.
                firstRowLocation.add(direction == 0 ? new Vector(1, 0, 0) : direction == 1 ? new Vector(0, 0, 1) : direction == 2 ? new Vector(-1, 0, 0) : direction == 3 ? new Vector(0, 0, -1) : null);

            }

            // After three steps the position is rewound and shifted one row over. Example for
            // direction 0 from (11, 65, 19): the row covers x 11 to 13 and ends at x 14, then (-3,
            // 0, -1) gives (11, 65, 18). The base ends up covering x 11 to 13 and z 17 to 19.
            firstRowLocation.add(direction == 0 ? new Vector(-3, 0, -1) : direction == 1 ? new Vector(1, 0, -3) : direction == 2 ? new Vector(3, 0, 1) : direction == 3 ? new Vector(-1, 0, 3) : null);

        }

        // This is the same object as currentLoc, not a copy. Every use below clones it before
        // adding, so it stays at the base corner. In direction 0 the footprint spans offsets x 0
        // to 2 and z 0 to -2, with the centre at (1, y, -1).
        Location restRowLoc = currentLoc;

        // Layer 1 places stairs on the four corners. The facing follows the direction, NORTH,
        // EAST, SOUTH and WEST for 0 to 3, so the stairs turn together with the offsets.
        Block block = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(0, 1, 0));
        block.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        // Both casts are of the same object. They succeed because setType has just switched the
        // block to a stairs material. Changes to the BlockData take effect only after setBlockData
        // writes it back.
        Directional data = (Directional) block.getBlockData();
        Stairs stair = (Stairs)data;
        stair.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block.setBlockData(data);
        kingBlocks.add(block);

        // Each ternary turns the direction-0 offset (a, y, b) by a quarter turn per step:
        // direction 1 uses (-b, y, a), 2 uses (-a, y, -b) and 3 uses (b, y, -a). Example: (2, 1,
        // 0) becomes (0, 1, 2), then (-2, 1, 0), then (0, 1, -2).
        Block block2 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, 0) : direction == 1 ? new Vector(0, 1, 2) : direction == 2 ? new Vector(-2, 1, 0) : direction == 3 ? new Vector(0, 1, -2) : null));
        block2.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data2 = (Directional) block2.getBlockData();
        Stairs stair2 = (Stairs)data2;
        stair2.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block2.setBlockData(data2);
        kingBlocks.add(block2);

        // The two back corners face the opposite way from the two front ones, SOUTH against NORTH
        // in direction 0.
        Block block3 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -2) : direction == 1 ? new Vector(2, 1, 0) : direction == 2 ? new Vector(0, 1, 2) : direction == 3 ? new Vector(-2, 1, 0) : null));
        block3.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data3 = (Directional) block3.getBlockData();
        Stairs stair3 = (Stairs)data3;
        stair3.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block3.setBlockData(data3);
        kingBlocks.add(block3);

        // This is the corner diagonally across from the base corner. In direction 0 it is (2, 1,
        // -2).
        Block block4 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -2) : direction == 1 ? new Vector(2, 1, 2) : direction == 2 ? new Vector(-2, 1, 2) : direction == 3 ? new Vector(-2, 1, -2) : null));
        block4.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data4 = (Directional) block4.getBlockData();
        Stairs stair4 = (Stairs)data4;
        stair4.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block4.setBlockData(data4);
        kingBlocks.add(block4);

        // Layer 1 continues with full blocks on the four edge centres. No block is placed at the
        // layer's centre.
        Block block5 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, 0) : direction == 1 ? new Vector(0, 1, 1) : direction == 2 ? new Vector(-1, 1, 0) : direction == 3 ? new Vector(0, 1, -1) : null));
        block5.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block5);

        Block block6 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 1, -1) : direction == 1 ? new Vector(1, 1, 2) : direction == 2 ? new Vector(-2, 1, 1) : direction == 3 ? new Vector(-1, 1, -2) : null));
        block6.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block6);

        // Following the rotation rule, (1, 1, -2) becomes (2, 1, 1) for direction 1.
        Block block7 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 1, -2) : direction == 1 ? new Vector(2, 1, 1) : direction == 2 ? new Vector(-1, 1, 2) : direction == 3 ? new Vector(-2, 1, -1) : null));
        block7.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block7);

        Block block8 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 1, -1) : direction == 1 ? new Vector(1, 1, 0) : direction == 2 ? new Vector(0, 1, 1) : direction == 3 ? new Vector(-1, 1, 0) : null));
        block8.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block8);

        // Layer 2 has stairs only on the four edge centres. Each faces along its edge, so in
        // direction 0 the four point NORTH, EAST, SOUTH and WEST in turn.
        Block block21 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, 0) : direction == 1 ? new Vector(0, 2, 1) : direction == 2 ? new Vector(-1, 2, 0) : direction == 3 ? new Vector(0, 2, -1) : null));
        block21.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data21 = (Directional) block21.getBlockData();
        Stairs stair21 = (Stairs)data21;
        stair21.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        block21.setBlockData(data21);
        kingBlocks.add(block21);

        Block block31 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 2, -1) : direction == 1 ? new Vector(1, 2, 0) : direction == 2 ? new Vector(0, 2, 1) : direction == 3 ? new Vector(-1, 2, 0) : null));
        block31.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data31 = (Directional) block31.getBlockData();
        Stairs stair31 = (Stairs)data31;
        stair31.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        block31.setBlockData(data31);
        kingBlocks.add(block31);

        Block block41 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 2, -2) : direction == 1 ? new Vector(2, 2, 1) : direction == 2 ? new Vector(-1, 2, 2) : direction == 3 ? new Vector(-2, 2, -1) : null));
        block41.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data41 = (Directional) block41.getBlockData();
        Stairs stair41 = (Stairs)data41;
        stair41.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        block41.setBlockData(data41);
        kingBlocks.add(block41);

        // The variable names no longer follow the block names from here on, for example block51
        // with data5. Only the block's own name matters for what is placed.
        Block block51 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 2, -1) : direction == 1 ? new Vector(1, 2, 2) : direction == 2 ? new Vector(-2, 2, 1) : direction == 3 ? new Vector(-1, 2, -2) : null));
        block51.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data5 = (Directional) block51.getBlockData();
        Stairs stair5 = (Stairs)data5;
        stair5.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        block51.setBlockData(data5);
        kingBlocks.add(block51);

        // Layer 3 is a single full block at the centre.
        Block block52 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 3, -1) : direction == 1 ? new Vector(1, 3, 1) : direction == 2 ? new Vector(-1, 3, 1) : direction == 3 ? new Vector(-1, 3, -1) : null));
        block52.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block52);

        // Layer 4 repeats layer 2's edge stairs with the same facings. Half.TOP sets each one
        // upside down.
        Block block22 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, 0) : direction == 1 ? new Vector(0, 4, 1) : direction == 2 ? new Vector(-1, 4, 0) : direction == 3 ? new Vector(0, 4, -1) : null));
        block22.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data22 = (Directional) block22.getBlockData();
        Stairs stair22 = (Stairs) data22;
        stair22.setFacing(direction == 0 ? BlockFace.NORTH : direction == 1 ? BlockFace.EAST : direction == 2 ? BlockFace.SOUTH : direction == 3 ? BlockFace.WEST : null);
        stair22.setHalf(Bisected.Half.TOP);
        block22.setBlockData(data22);
        kingBlocks.add(block22);

        Block block32 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 4, -1) : direction == 1 ? new Vector(1, 4, 0) : direction == 2 ? new Vector(0, 4, 1) : direction == 3 ? new Vector(-1, 4, 0) : null));
        block32.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data32 = (Directional) block32.getBlockData();
        Stairs stair32 = (Stairs) data32;
        stair32.setFacing(direction == 0 ? BlockFace.EAST : direction == 1 ? BlockFace.SOUTH : direction == 2 ? BlockFace.WEST : direction == 3 ? BlockFace.NORTH : null);
        stair32.setHalf(Bisected.Half.TOP);
        block32.setBlockData(data32);
        kingBlocks.add(block32);

        // Half must be set before setBlockData, just as the facing is, or the write-back would
        // leave it unchanged.
        Block block42 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 4, -2) : direction == 1 ? new Vector(2, 4, 1) : direction == 2 ? new Vector(-1, 4, 2) : direction == 3 ? new Vector(-2, 4, -1) : null));
        block42.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data42 = (Directional) block42.getBlockData();
        Stairs stair42 = (Stairs) data42;
        stair42.setFacing(direction == 0 ? BlockFace.SOUTH : direction == 1 ? BlockFace.WEST : direction == 2 ? BlockFace.NORTH : direction == 3 ? BlockFace.EAST : null);
        stair42.setHalf(Bisected.Half.TOP);
        block42.setBlockData(data42);
        kingBlocks.add(block42);

        Block block53 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 4, -1) : direction == 1 ? new Vector(1, 4, 2) : direction == 2 ? new Vector(-2, 4, 1) : direction == 3 ? new Vector(-1, 4, -2) : null));
        block53.setType(blackWhite ? Material.SMOOTH_QUARTZ_STAIRS : Material.POLISHED_BLACKSTONE_STAIRS);
        Directional data51 = (Directional) block53.getBlockData();
        Stairs stair51 = (Stairs) data51;
        stair51.setFacing(direction == 0 ? BlockFace.WEST : direction == 1 ? BlockFace.NORTH : direction == 2 ? BlockFace.EAST : direction == 3 ? BlockFace.SOUTH : null);
        stair51.setHalf(Bisected.Half.TOP);
        block53.setBlockData(data51);
        kingBlocks.add(block53);

        // Layer 5 puts full blocks on the four edge centres.
        Block block23 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, 0) : direction == 1 ? new Vector(0, 5, 1) : direction == 2 ? new Vector(-1, 5, 0) : direction == 3 ? new Vector(0, 5, -1) : null));
        block23.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block23);

        Block block33 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 5, -1) : direction == 1 ? new Vector(1, 5, 0) : direction == 2 ? new Vector(0, 5, 1) : direction == 3 ? new Vector(-1, 5, 0) : null));
        block33.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block33);

        Block block43 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 5, -2) : direction == 1 ? new Vector(2, 5, 1) : direction == 2 ? new Vector(-1, 5, 2) : direction == 3 ? new Vector(-2, 5, -1) : null));
        block43.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block43);

        Block block54 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 5, -1) : direction == 1 ? new Vector(1, 5, 2) : direction == 2 ? new Vector(-2, 5, 1) : direction == 3 ? new Vector(-1, 5, -2) : null));
        block54.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block54);

        // Every direction gives the same offset here, because (0, y, 0) is the base corner and
        // does not move under the rotation.
        Block block61 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 5, 0) : direction == 1 ? new Vector(0, 5, 0) : direction == 2 ? new Vector(0, 5, 0) : direction == 3 ? new Vector(0, 5, 0) : null));
        block61.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        // The cast to Slab succeeds because a slab material was just set. Type TOP raises the slab
        // to the upper half, and the write-back applies it.
        BlockData data1 = block61.getBlockData();
        Slab slab = (Slab) data1;
        slab.setType(Slab.Type.TOP);
        block61.setBlockData(data1);
        kingBlocks.add(block61);

        Block block71 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 5, 0) : direction == 1 ? new Vector(0, 5, 2) : direction == 2 ? new Vector(-2, 5, 0) : direction == 3 ? new Vector(0, 5, -2) : null));
        block71.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        BlockData data7 = block71.getBlockData();
        Slab slab7 = (Slab) data7;
        slab7.setType(Slab.Type.TOP);
        block71.setBlockData(data7);
        kingBlocks.add(block71);

        Block block81 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 5, -2) : direction == 1 ? new Vector(2, 5, 2) : direction == 2 ? new Vector(-2, 5, 2) : direction == 3 ? new Vector(-2, 5, -2) : null));
        block81.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        BlockData data8 = block81.getBlockData();
        Slab slab8 = (Slab) data8;
        slab8.setType(Slab.Type.TOP);
        block81.setBlockData(data8);
        kingBlocks.add(block81);

        Block block9 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 5, -2) : direction == 1 ? new Vector(2, 5, 0) : direction == 2 ? new Vector(0, 5, 2) : direction == 3 ? new Vector(-2, 5, 0) : null));
        block9.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        BlockData data9 = block9.getBlockData();
        Slab slab9 = (Slab) data9;
        slab9.setType(Slab.Type.TOP);
        block9.setBlockData(data9);
        kingBlocks.add(block9);

        // Layer 6 puts slabs on the edge centres. No type is set, so they keep whatever state
        // setType produces.
        Block block24 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, 0) : direction == 1 ? new Vector(0, 6, 1) : direction == 2 ? new Vector(-1, 6, 0) : direction == 3 ? new Vector(0, 6, -1) : null));
        block24.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block24);

        Block block34 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 6, -1) : direction == 1 ? new Vector(1, 6, 0) : direction == 2 ? new Vector(0, 6, 1) : direction == 3 ? new Vector(-1, 6, 0) : null));
        block34.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block34);

        Block block44 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, -2) : direction == 1 ? new Vector(2, 6, 1) : direction == 2 ? new Vector(-1, 6, 2) : direction == 3 ? new Vector(-2, 6, -1) : null));
        block44.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block44);

        Block block55 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 6, -1) : direction == 1 ? new Vector(1, 6, 2) : direction == 2 ? new Vector(-2, 6, 1) : direction == 3 ? new Vector(-1, 6, -2) : null));
        block55.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block55);

        // Layer 6 also has full blocks on the four corners and, through block10, at the centre.
        Block block62 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 6, 0) : direction == 1 ? new Vector(0, 6, 0) : direction == 2 ? new Vector(0, 6, 0) : direction == 3 ? new Vector(0, 6, 0) : null));
        block62.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block62);

        Block block72 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 6, 0) : direction == 1 ? new Vector(0, 6, 2) : direction == 2 ? new Vector(-2, 6, 0) : direction == 3 ? new Vector(0, 6, -2) : null));
        block72.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block72);

        Block block82 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 6, -2) : direction == 1 ? new Vector(2, 6, 2) : direction == 2 ? new Vector(-2, 6, 2) : direction == 3 ? new Vector(-2, 6, -2) : null));
        block82.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block82);

        Block block91 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 6, -2) : direction == 1 ? new Vector(2, 6, 0) : direction == 2 ? new Vector(0, 6, 2) : direction == 3 ? new Vector(-2, 6, 0) : null));
        block91.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block91);

        Block block10 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 6, -1) : direction == 1 ? new Vector(1, 6, 1) : direction == 2 ? new Vector(-1, 6, 1) : direction == 3 ? new Vector(-1, 6, -1) : null));
        block10.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block10);

        // Layer 7 puts slabs on the four corners, again in their default state.
        Block block63 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 7, 0) : direction == 1 ? new Vector(0, 7, 0) : direction == 2 ? new Vector(0, 7, 0) : direction == 3 ? new Vector(0, 7, 0) : null));
        block63.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block63);

        Block block73 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 7, 0) : direction == 1 ? new Vector(0, 7, 2) : direction == 2 ? new Vector(-2, 7, 0) : direction == 3 ? new Vector(0, 7, -2) : null));
        block73.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block73);

        Block block83 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 7, -2) : direction == 1 ? new Vector(2, 7, 2) : direction == 2 ? new Vector(-2, 7, 2) : direction == 3 ? new Vector(-2, 7, -2) : null));
        block83.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block83);

        Block block92 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 7, -2) : direction == 1 ? new Vector(2, 7, 0) : direction == 2 ? new Vector(0, 7, 2) : direction == 3 ? new Vector(-2, 7, 0) : null));
        block92.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block92);

        // Layer 7's centre is a full block, continuing the middle column.
        Block block101 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 7, -1) : direction == 1 ? new Vector(1, 7, 1) : direction == 2 ? new Vector(-1, 7, 1) : direction == 3 ? new Vector(-1, 7, -1) : null));
        block101.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block101);

        // Layer 8 has a full centre block with slabs on only two opposite edges, x 0 and x 2 in
        // direction 0. That pair turns with the direction.
        Block block84 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 8, -1) : direction == 1 ? new Vector(1, 8, 1) : direction == 2 ? new Vector(-1, 8, 1) : direction == 3 ? new Vector(-1, 8, -1) : null));
        block84.setType(blackWhite ? Material.SMOOTH_QUARTZ : Material.POLISHED_BLACKSTONE);
        kingBlocks.add(block84);

        Block block1 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(0, 8, -1) : direction == 1 ? new Vector(1, 8, 0) : direction == 2 ? new Vector(0, 8, 1) : direction == 3 ? new Vector(-1, 8, 0) : null));
        block1.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block1);

        Block block25 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(2, 8, -1) : direction == 1 ? new Vector(1, 8, 2) : direction == 2 ? new Vector(-2, 8, 1) : direction == 3 ? new Vector(-1, 8, -2) : null));
        block25.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block25);

        // Layer 9 is a single slab above the centre. The top of the statue is therefore ten blocks
        // above fieldLoc.
        Block block85 = fieldLoc.getWorld().getBlockAt(restRowLoc.clone().add(direction == 0 ? new Vector(1, 9, -1) : direction == 1 ? new Vector(1, 9, 1) : direction == 2 ? new Vector(-1, 9, 1) : direction == 3 ? new Vector(-1, 9, -1) : null));
        block85.setType(blackWhite ? Material.SMOOTH_QUARTZ_SLAB : Material.POLISHED_BLACKSTONE_SLAB);
        kingBlocks.add(block85);

        // The constructor stores this list in pieceBlocks.
        return kingBlocks;

    }

    /**
     * Reports the flag fixed at construction. Any King created by move reports true.
     */
    public boolean getAlreadyMoved(){
        return alreadyMoved;
    }

}
