/*
 * Builds and tracks an 8×8 chess board in a Minecraft world: a grid of 5×5-block concrete squares
 * laid out from an anchor Location in one of four horizontal orientations, plus 32 piece objects
 * and 64 Field records that pair a file letter A–H and a rank 1–8 with a piece and its 25 floor
 * blocks. Construction and resetBoard run the same sequence: paint the squares, create the pieces
 * at the corners of their start squares, then build the fields that hold those pieces. After
 * setup, every position query in this class reads only the fields list, scanning it linearly to
 * turn a piece, a clicked block or a file/rank pair into a square. The colour queries filter that
 * list by each piece's getBlackWhite flag, where true marks the side created as white. Every
 * offset is one vector rotated by direction, so all four branches of a ternary must change
 * together.
 */
package com.alsano.chess.board;

import com.alsano.chess.pieces.Bishop;
import com.alsano.chess.pieces.King;
import com.alsano.chess.pieces.Knight;
import com.alsano.chess.pieces.Pawn;
import com.alsano.chess.pieces.Piece;
import com.alsano.chess.pieces.Queen;
import com.alsano.chess.pieces.Rook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * One instance per physical board; id and the anchor are fixed by the constructor, while the
 * pieces and the fields are rebuilt by resetBoard.
 */
public class Board {
    /**
     * Stored and returned by getId; nothing else in this class reads it.
     */
    private int id;
    /**
     * Anchor at the A1 corner of the board. Inside this class it is only ever passed on as a
     * clone, because Location.add changes the object it is called on and every layout method adds
     * offsets.
     */
    private Location loc;
    /**
     * Each piece reference is replaced whenever piecesInitialization runs; a Field keeps whichever
     * reference was current when fieldInitialization built it.
     */
    private Pawn firstWhitePawn;
    private Pawn secondWhitePawn;
    private Pawn thirdWhitePawn;
    private Pawn fourthWhitePawn;
    private Pawn fifthWhitePawn;
    private Pawn sixthWhitePawn;
    private Pawn seventhWhitePawn;
    private Pawn eighthWhitePawn;
    private Rook firstWhiteRook;
    private Rook secondWhiteRook;
    private Knight firstWhiteKnight;
    private Knight secondWhiteKnight;
    private Bishop firstWhiteBishop;
    private Bishop secondWhiteBishop;
    private King whiteKing;
    private Queen whiteQueen;
    private Pawn firstBlackPawn;
    private Pawn secondBlackPawn;
    private Pawn thirdBlackPawn;
    private Pawn fourthBlackPawn;
    private Pawn fifthBlackPawn;
    private Pawn sixthBlackPawn;
    private Pawn seventhBlackPawn;
    private Pawn eighthBlackPawn;
    private Rook firstBlackRook;
    private Rook secondBlackRook;
    private Knight firstBlackKnight;
    private Knight secondBlackKnight;
    private Bishop firstBlackBishop;
    private Bishop secondBlackBishop;
    private King blackKing;
    private Queen blackQueen;
    private List<Piece> blackPieces = new ArrayList<>(Arrays.asList(firstBlackPawn, secondBlackPawn, thirdBlackPawn, fourthBlackPawn, fifthBlackPawn, sixthBlackPawn, seventhBlackPawn, eighthBlackPawn, firstBlackRook, secondBlackRook, firstBlackKnight, secondBlackKnight, firstBlackBishop, secondBlackBishop, blackKing, blackQueen));
    private List<Piece> whitePieces = new ArrayList<>(Arrays.asList(firstWhitePawn, secondWhitePawn, thirdWhitePawn, fourthWhitePawn, fifthWhitePawn, sixthWhitePawn, seventhWhitePawn, eighthWhitePawn, firstWhiteRook, secondWhiteRook, firstWhiteKnight, secondWhiteKnight, firstWhiteBishop, secondWhiteBishop, whiteKing, whiteQueen));
    /**
     * Holds exactly 64 entries after setup, appended in the order rank 2, rank 1, ranks 3 to 6,
     * rank 7, rank 8. Every lookup returns the first match in this order.
     */
    private List<Field> fields = new ArrayList<>();
    /**
     * Orientation 0 to 3. 0 lays files along +x and ranks along −z; 1 files along +z and ranks
     * along +x; 2 files along −x and ranks along +z; 3 files along −z and ranks along −x. Any
     * other value makes every ternary in this class yield null.
     */
    private int direction;

    public Board(Location loc, int direction, int id) {
        this.direction = direction;

        // direction must be stored before these calls, because getFieldBlocks and
        // piecesInitialization read the field and not an argument. Pieces are created before the
        // fields because each Field is handed the current piece references; with the two calls
        // swapped, every field would start empty.
        buildBoard(loc.clone(), direction);
        piecesInitialization(loc.clone());
        fieldInitialization(loc.clone());
        this.id = id;
        // The caller's Location object itself is stored, not a copy, and later setups clone from
        // it.
        this.loc = loc;
    }

    /**
     * Returns the board to the start position. It removes every piece's blocks, repaints the
     * floor, clears the listed players' view of the layer above the floor, and then recreates
     * pieces and fields exactly as the constructor does. An empty players list skips only the view
     * update.
     */
    public void resetBoard(List<Player> players){
        // The piece blocks are set to air while the fields still hold the old piece references;
        // once the fields are cleared, those blocks could no longer be reached from here.
        fields.forEach(field -> {
            if(field.getPiece() != null){
                field.getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            }
            // Emptying each field as it is processed leaves a consistent board even though the
            // whole list is discarded a few steps later.
            field.setPiece(null);
        });
        // Repaints all 64 squares, restoring any floor blocks that changed during play.
        buildBoard(loc.clone(), direction);
        // For each player, each of the 1600 floor blocks gets a block change one block above it,
        // sent as air. sendBlockChange alters only that player's client view and not the server
        // world. This must run before the clear below, because it walks the old fields.
        players.forEach(player -> fields.forEach(field -> field.getFieldBlocks().forEach(block -> player.sendBlockChange(block.getLocation().clone().add(0, 1, 0), Material.AIR.createBlockData()))));
        // fieldInitialization only appends, so without this clear the list would grow to 128
        // entries and lookups would keep finding the stale first 64.
        fields.clear();
        // Creates fresh piece objects; the new fields built next hold these, not the pieces from
        // the previous game.
        piecesInitialization(loc.clone());
        fieldInitialization(loc.clone());
    }

    /**
     * Builds a chat line of one side's non-pawn pieces still on the board. Each forEach pass
     * appends one type, so symbols come out grouped by type, not by board order. A full side gives
     * two spaces, the colour codes, then "♜ ♜ ♞ ♞ ♝ ♝ ♛ ♚ ". With none left, only the prefix is
     * returned. A non-pawn piece of any other class passes the filter but appends nothing.
     */
    public String getStrongPiecesAsString(boolean whiteOrBlack){
        // True selects white bold and false dark gray bold. The codes are written once and apply
        // to every symbol after them.
        StringBuilder builder = new StringBuilder("  " + (whiteOrBlack ? ChatColor.WHITE.toString() + ChatColor.BOLD : ChatColor.DARK_GRAY.toString() + ChatColor.BOLD));
        // This local list shadows the fields member and holds only the occupied squares of the
        // requested side whose piece is not a Pawn.
        List<Field> fields = this.fields.stream().filter(field -> field.getPiece() != null && field.getPiece().getBlackWhite() == whiteOrBlack && !(field.getPiece() instanceof Pawn)).collect(Collectors.toList());
        fields.forEach(field -> {if(field.getPiece() instanceof Rook) builder.append("♜ ");});
        fields.forEach(field -> {if(field.getPiece() instanceof Knight) builder.append("♞ ");});
        fields.forEach(field -> {if(field.getPiece() instanceof Bishop) builder.append("♝ ");});
        fields.forEach(field -> {if(field.getPiece() instanceof Queen) builder.append("♛ ");});
        fields.forEach(field -> {if(field.getPiece() instanceof King) builder.append("♚ ");});
        return builder.toString();
    }

    /**
     * Builds a chat line with one pawn symbol per pawn of the given side still on a field. With 5
     * pawns left the result is the prefix followed by 5 copies of the colour codes plus "♟ ". With
     * none left, only the prefix.
     */
    public String getPawnPiecesAsString(boolean whiteOrBlack){
        StringBuilder builder = new StringBuilder("  " + (whiteOrBlack ? ChatColor.WHITE.toString() + ChatColor.BOLD : ChatColor.DARK_GRAY.toString() + ChatColor.BOLD));
        List<Field> fields = this.fields.stream().filter(field -> field.getPiece() != null && field.getPiece().getBlackWhite() == whiteOrBlack && field.getPiece() instanceof Pawn).collect(Collectors.toList());
        // Only the count of matching fields matters; the loop index and the fields themselves are
        // not read.
        for (int i = 0; i < fields.size(); i++) {
            // The colour codes are written again before each symbol, in addition to the prefix.
            builder.append((whiteOrBlack ? ChatColor.WHITE.toString() + ChatColor.BOLD : ChatColor.DARK_GRAY.toString() + ChatColor.BOLD) + "♟ ");
        }
        return builder.toString();
    }

    /**
     * Returns a new list of the pieces of one side currently on a field, in fields-list order.
     * That is rank 2 first, then rank 1 as A, H, B, G, C, F, D, E, then the higher ranks. An empty
     * side gives an empty list.
     */
    public List<Piece> getAllColorPieces(boolean whiteOrBlack){
        // Empty fields are dropped first so the colour test below never calls getBlackWhite on
        // null.
        List<Field> fieldsWithPiece = fields.stream().filter(field -> (field.getPiece() != null)).collect(Collectors.toList());
        fieldsWithPiece = fieldsWithPiece.stream().filter(field -> field.getPiece().getBlackWhite() == whiteOrBlack).collect(Collectors.toList());
        List<Piece> pieces = new ArrayList<>();
        for (Field field : fieldsWithPiece) {
            pieces.add(field.getPiece());
        }
        return pieces;
    }

    /**
     * Concatenates every target field that each piece of one side reports from its current square;
     * the all flag is passed to each piece unchanged. Nothing is deduplicated: a field reachable
     * by two pieces appears twice, and the order follows getAllColorPieces. Each piece costs two
     * scans of the 64 fields for its position, on top of its own move generation.
     */
    public List<Field> getAllPossibleFieldsFromColor(boolean whiteOrBlack, boolean all){
        List<Field> allFields = new ArrayList<>();
        for(Piece piece : getAllColorPieces(whiteOrBlack)){
            // Each piece here was taken from an occupied field, so getField(piece) finds it
            // instead of returning null. A fresh FieldLocation is built from its column and row
            // before being passed on.
            for(Field field : piece.getAllPossibleFields(this, new FieldLocation(getField(piece).getColumn(), getField(piece).getRow()), all)){
                allFields.add(field);
            }
        }
        return allFields;
    }

    /**
     * Returns the live list, not a copy. Changing a Field's piece through it changes what every
     * other method here sees.
     */
    public List<Field> getFields() {
        return fields;
    }

    /**
     * Scans for the first field whose piece equals the argument and returns a new FieldLocation
     * with that field's column and row. Returns null when no field holds the piece.
     */
    public FieldLocation getField(Piece piece){
        for(Field field : fields){
            if(field.getPiece() != null && field.getPiece().equals(piece)){
                return new FieldLocation(field.getColumn(), field.getRow());
            }
        }
        return null;
    }

    /**
     * Maps a block to its square when it is one of the 25 floor blocks or one of the blocks of the
     * piece standing there. The first matching field in list order wins. Returns null for any
     * block belonging to neither.
     */
    public FieldLocation getField(Block block){
        for(Field field : fields){
            // The piece check is what lets a block of a piece's model, not only the floor under
            // it, resolve to a square.
            if(field.getFieldBlocks().contains(block) || (field.getPiece() != null && field.getPiece().getPieceBlocks().contains(block))){
                return new FieldLocation(field.getColumn(), field.getRow());
            }
        }
        return null;
    }

    /**
     * Unlike the other two overloads, this returns the Field instance itself, so a caller can
     * change its piece directly. Returns null when the column and row match no square, for example
     * rank 9.
     */
    public Field getField(FieldLocation loc){
        for(Field field : fields){
            if(field.getColumn() == loc.getColumn() && field.getRow() == loc.getRow()){
                return field;
            }
        }
        return null;
    }

    /**
     * Paints 64 squares of 5×5 concrete at loc's height, 40×40 blocks in total. It starts with
     * black at the A1 corner and alternates colours along each rank and between ranks. Only floor
     * blocks are set; pieces and fields are not touched. Both callers pass the direction field as
     * the parameter.
     */
    public void buildBoard(Location loc, int direction){
        Location firstLoc = loc.clone();
        // Each pass of i paints two ranks. The first j loop starts black at file A and the second
        // starts white, so A1 is black, B1 white, A2 white and A3 black again.
        for(int i = 0; i < 4; i++) {
            for(int j = 0; j < 4; j++) {
                Location blackLoc = firstLoc.clone();
                // These two loops fill one square: k steps one block along the file axis, and x
                // moves one block along the rank axis. Each row starts from a fresh clone of the
                // row start, so the file steps never accumulate across rows.
                for(int x = 0; x < 5; x++) {
                    Location xLoc = blackLoc.clone();
                    for(int k = 0; k < 5; k++) {
                        xLoc.getBlock().setType(Material.BLACK_CONCRETE);
                        xLoc.add(direction == 0 ? new Vector(1,0,0) : direction == 1 ? new Vector(0,0,1) : direction == 2 ? new Vector(-1,0,0) : direction == 3 ? new Vector(0,0,-1) : null);
                    }
                    blackLoc.add(direction == 0 ? new Vector(0,0,-1) : direction == 1 ? new Vector(1,0,0) : direction == 2 ? new Vector(0,0,1) : direction == 3 ? new Vector(-1,0,0) : null);
                }
                // Moves firstLoc to the next square's corner, 5 blocks along the file axis; after
                // a black and a white square it has moved 10.
                firstLoc.add(direction == 0 ? new Vector(5,0,0) : direction == 1 ? new Vector(0,0,5) : direction == 2 ? new Vector(-5,0,0) : direction == 3 ? new Vector(0,0,-5) : null);
                // The white square starts from a clone, so painting it leaves firstLoc at that
                // square's corner.
                Location whiteLoc = firstLoc.clone();
                for(int x = 0; x < 5; x++) {
                    Location xLoc = whiteLoc.clone();
                    for(int k = 0; k < 5; k++) {
                        xLoc.getBlock().setType(Material.WHITE_CONCRETE);
                        xLoc.add(direction == 0 ? new Vector(1,0,0) : direction == 1 ? new Vector(0,0,1) : direction == 2 ? new Vector(-1,0,0) : direction == 3 ? new Vector(0,0,-1) : null);
                    }
                    whiteLoc.add(direction == 0 ? new Vector(0,0,-1) : direction == 1 ? new Vector(1,0,0) : direction == 2 ? new Vector(0,0,1) : direction == 3 ? new Vector(-1,0,0) : null);
                }
                firstLoc.add(direction == 0 ? new Vector(5,0,0) : direction == 1 ? new Vector(0,0,5) : direction == 2 ? new Vector(-5,0,0) : direction == 3 ? new Vector(0,0,-5) : null);
            }
            // After 8 squares firstLoc sits 40 blocks along the file axis. This vector returns it
            // to file A and one square up the rank axis. For direction 1, (5,0,-40) undoes the +40
            // on z and adds 5 on x.
            firstLoc.add(direction == 0 ? new Vector(-40,0,-5) : direction == 1 ? new Vector(5,0,-40) : direction == 2 ? new Vector(40,0,5) : direction == 3 ? new Vector(-5,0,40) : null);
            // The second rank of each pair starts white, the reverse of the rank below it.
            for(int j = 0; j < 4; j++) {
                Location whiteLoc = firstLoc.clone();
                for(int x = 0; x < 5; x++) {
                    Location xLoc = whiteLoc.clone();
                    for(int k = 0; k < 5; k++) {
                        xLoc.getBlock().setType(Material.WHITE_CONCRETE);
                        xLoc.add(direction == 0 ? new Vector(1,0,0) : direction == 1 ? new Vector(0,0,1) : direction == 2 ? new Vector(-1,0,0) : direction == 3 ? new Vector(0,0,-1) : null);
                    }
                    whiteLoc.add(direction == 0 ? new Vector(0,0,-1) : direction == 1 ? new Vector(1,0,0) : direction == 2 ? new Vector(0,0,1) : direction == 3 ? new Vector(-1,0,0) : null);
                }
                firstLoc.add(direction == 0 ? new Vector(5,0,0) : direction == 1 ? new Vector(0,0,5) : direction == 2 ? new Vector(-5,0,0) : direction == 3 ? new Vector(0,0,-5) : null);
                Location blackLoc = firstLoc.clone();
                for(int x = 0; x < 5; x++) {
                    Location xLoc = blackLoc.clone();
                    for(int k = 0; k < 5; k++) {
                        xLoc.getBlock().setType(Material.BLACK_CONCRETE);
                        xLoc.add(direction == 0 ? new Vector(1,0,0) : direction == 1 ? new Vector(0,0,1) : direction == 2 ? new Vector(-1,0,0) : direction == 3 ? new Vector(0,0,-1) : null);
                    }
                    blackLoc.add(direction == 0 ? new Vector(0,0,-1) : direction == 1 ? new Vector(1,0,0) : direction == 2 ? new Vector(0,0,1) : direction == 3 ? new Vector(-1,0,0) : null);
                }
                firstLoc.add(direction == 0 ? new Vector(5,0,0) : direction == 1 ? new Vector(0,0,5) : direction == 2 ? new Vector(-5,0,0) : direction == 3 ? new Vector(0,0,-5) : null);
            }
            // Same return to file A after the second rank, so the next pass of i starts two ranks
            // above the previous one.
            firstLoc.add(direction == 0 ? new Vector(-40,0,-5) : direction == 1 ? new Vector(5,0,-40) : direction == 2 ? new Vector(40,0,5) : direction == 3 ? new Vector(-5,0,40) : null);
        }
    }

    /**
     * Appends 64 fields without clearing first, so it must only run on an empty list and after
     * piecesInitialization. A square's corner is loc plus 5 × file index along the file axis and 5
     * × (rank − 1) along the rank axis. For example, E4 is (20,0,-15) with direction 0 and
     * (15,0,20) with direction 1.
     */
    public void fieldInitialization(Location loc){
        // Rank 2 is added first. Its squares sit 5 blocks along the rank axis and 5 × file index
        // along the file axis, so H2 is at 35 on the file axis.
        fields.add(new Field(firstWhitePawn, 'A', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(0,0,-5) : direction == 1 ? new Vector(5,0,0) : direction == 2 ? new Vector(0,0,5) : direction == 3 ? new Vector(-5,0,0) : null))));
        fields.add(new Field(secondWhitePawn, 'B', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,-5) : direction == 1 ? new Vector(5,0,5) : direction == 2 ? new Vector(-5,0,5) : direction == 3 ? new Vector(-5,0,-5) : null))));
        fields.add(new Field(thirdWhitePawn, 'C', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,-5) : direction == 1 ? new Vector(5,0,10) : direction == 2 ? new Vector(-10,0,5) : direction == 3 ? new Vector(-5,0,-10) : null))));
        fields.add(new Field(fourthWhitePawn, 'D', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,-5) : direction == 1 ? new Vector(5,0,15) : direction == 2 ? new Vector(-15,0,5) : direction == 3 ? new Vector(-5,0,-15) : null))));
        fields.add(new Field(fifthWhitePawn, 'E', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,-5) : direction == 1 ? new Vector(5,0,20) : direction == 2 ? new Vector(-20,0,5) : direction == 3 ? new Vector(-5,0,-20) : null))));
        fields.add(new Field(sixthWhitePawn, 'F', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,-5) : direction == 1 ? new Vector(5,0,25) : direction == 2 ? new Vector(-25,0,5) : direction == 3 ? new Vector(-5,0,-25) : null))));
        fields.add(new Field(seventhWhitePawn, 'G', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,-5) : direction == 1 ? new Vector(5,0,30) : direction == 2 ? new Vector(-30,0,5) : direction == 3 ? new Vector(-5,0,-30) : null))));
        fields.add(new Field(eighthWhitePawn, 'H', 2, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,-5) : direction == 1 ? new Vector(5,0,35) : direction == 2 ? new Vector(-35,0,5) : direction == 3 ? new Vector(-5,0,-35) : null))));



        // Rank 1 is appended out of file order, as A, H, B, G, C, F, D, E, and A1's corner is loc
        // itself with no offset.
        fields.add(new Field(firstWhiteRook, 'A', 1, getFieldBlocks(loc.clone())));
        fields.add(new Field(secondWhiteRook, 'H', 1, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,0) : direction == 1 ? new Vector(0,0,35) : direction == 2 ? new Vector(-35,0,0) : direction == 3 ? new Vector(0,0,-35) : null))));
        fields.add(new Field(firstWhiteKnight, 'B', 1, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,0) : direction == 1 ? new Vector(0,0,5) : direction == 2 ? new Vector(-5,0,0) : direction == 3 ? new Vector(0,0,-5) : null))));
        fields.add(new Field(secondWhiteKnight, 'G', 1, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,0) : direction == 1 ? new Vector(0,0,30) : direction == 2 ? new Vector(-30,0,0) : direction == 3 ? new Vector(0,0,-30) : null))));
        fields.add(new Field(firstWhiteBishop, 'C', 1, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,0) : direction == 1 ? new Vector(0,0,10) : direction == 2 ? new Vector(-10,0,0) : direction == 3 ? new Vector(0,0,-10) : null))));
        fields.add(new Field(secondWhiteBishop, 'F', 1, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,0) : direction == 1 ? new Vector(0,0,25) : direction == 2 ? new Vector(-25,0,0) : direction == 3 ? new Vector(0,0,-25) : null))));
        fields.add(new Field(whiteQueen, 'D', 1, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,0) : direction == 1 ? new Vector(0,0,15) : direction == 2 ? new Vector(-15,0,0) : direction == 3 ? new Vector(0,0,-15) : null))));
        fields.add(new Field(whiteKing, 'E', 1, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,0) : direction == 1 ? new Vector(0,0,20) : direction == 2 ? new Vector(-20,0,0) : direction == 3 ? new Vector(0,0,-20) : null))));



        // Ranks 3 to 6 start with a null piece. Their rank offsets are 10, 15, 20 and 25.
        fields.add(new Field(null, 'A', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(0,0,-10) : direction == 1 ? new Vector(10,0,0) : direction == 2 ? new Vector(0,0,10) : direction == 3 ? new Vector(-10,0,0) : null))));
        fields.add(new Field(null, 'B', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,-10) : direction == 1 ? new Vector(10,0,5) : direction == 2 ? new Vector(-5,0,10) : direction == 3 ? new Vector(-10,0,-5) : null))));
        fields.add(new Field(null, 'C', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,-10) : direction == 1 ? new Vector(10,0,10) : direction == 2 ? new Vector(-10,0,10) : direction == 3 ? new Vector(-10,0,-10) : null))));
        fields.add(new Field(null, 'D', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,-10) : direction == 1 ? new Vector(10,0,15) : direction == 2 ? new Vector(-15,0,10) : direction == 3 ? new Vector(-10,0,-15) : null))));
        fields.add(new Field(null, 'E', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,-10) : direction == 1 ? new Vector(10,0,20) : direction == 2 ? new Vector(-20,0,10) : direction == 3 ? new Vector(-10,0,-20) : null))));
        fields.add(new Field(null, 'F', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,-10) : direction == 1 ? new Vector(10,0,25) : direction == 2 ? new Vector(-25,0,10) : direction == 3 ? new Vector(-10,0,-25) : null))));
        fields.add(new Field(null, 'G', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,-10) : direction == 1 ? new Vector(10,0,30) : direction == 2 ? new Vector(-30,0,10) : direction == 3 ? new Vector(-10,0,-30) : null))));
        fields.add(new Field(null, 'H', 3, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,-10) : direction == 1 ? new Vector(10,0,35) : direction == 2 ? new Vector(-35,0,10) : direction == 3 ? new Vector(-10,0,-35) : null))));



        fields.add(new Field(null, 'A', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(0,0,-15) : direction == 1 ? new Vector(15,0,0) : direction == 2 ? new Vector(0,0,15) : direction == 3 ? new Vector(-15,0,0) : null))));
        fields.add(new Field(null, 'B', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,-15) : direction == 1 ? new Vector(15,0,5) : direction == 2 ? new Vector(-5,0,15) : direction == 3 ? new Vector(-15,0,-5) : null))));
        fields.add(new Field(null, 'C', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,-15) : direction == 1 ? new Vector(15,0,10) : direction == 2 ? new Vector(-10,0,15) : direction == 3 ? new Vector(-15,0,-10) : null))));
        fields.add(new Field(null, 'D', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,-15) : direction == 1 ? new Vector(15,0,15) : direction == 2 ? new Vector(-15,0,15) : direction == 3 ? new Vector(-15,0,-15) : null))));
        fields.add(new Field(null, 'E', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,-15) : direction == 1 ? new Vector(15,0,20) : direction == 2 ? new Vector(-20,0,15) : direction == 3 ? new Vector(-15,0,-20) : null))));
        fields.add(new Field(null, 'F', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,-15) : direction == 1 ? new Vector(15,0,25) : direction == 2 ? new Vector(-25,0,15) : direction == 3 ? new Vector(-15,0,-25) : null))));
        fields.add(new Field(null, 'G', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,-15) : direction == 1 ? new Vector(15,0,30) : direction == 2 ? new Vector(-30,0,15) : direction == 3 ? new Vector(-15,0,-30) : null))));
        fields.add(new Field(null, 'H', 4, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,-15) : direction == 1 ? new Vector(15,0,35) : direction == 2 ? new Vector(-35,0,15) : direction == 3 ? new Vector(-15,0,-35) : null))));



        fields.add(new Field(null, 'A', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(0,0,-20) : direction == 1 ? new Vector(20,0,0) : direction == 2 ? new Vector(0,0,20) : direction == 3 ? new Vector(-20,0,0) : null))));
        fields.add(new Field(null, 'B', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,-20) : direction == 1 ? new Vector(20,0,5) : direction == 2 ? new Vector(-5,0,20) : direction == 3 ? new Vector(-20,0,-5) : null))));
        fields.add(new Field(null, 'C', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,-20) : direction == 1 ? new Vector(20,0,10) : direction == 2 ? new Vector(-10,0,20) : direction == 3 ? new Vector(-20,0,-10) : null))));
        fields.add(new Field(null, 'D', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,-20) : direction == 1 ? new Vector(20,0,15) : direction == 2 ? new Vector(-15,0,20) : direction == 3 ? new Vector(-20,0,-15) : null))));
        fields.add(new Field(null, 'E', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,-20) : direction == 1 ? new Vector(20,0,20) : direction == 2 ? new Vector(-20,0,20) : direction == 3 ? new Vector(-20,0,-20) : null))));
        fields.add(new Field(null, 'F', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,-20) : direction == 1 ? new Vector(20,0,25) : direction == 2 ? new Vector(-25,0,20) : direction == 3 ? new Vector(-20,0,-25) : null))));
        fields.add(new Field(null, 'G', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,-20) : direction == 1 ? new Vector(20,0,30) : direction == 2 ? new Vector(-30,0,20) : direction == 3 ? new Vector(-20,0,-30) : null))));
        fields.add(new Field(null, 'H', 5, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,-20) : direction == 1 ? new Vector(20,0,35) : direction == 2 ? new Vector(-35,0,20) : direction == 3 ? new Vector(-20,0,-35) : null))));



        fields.add(new Field(null, 'A', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(0,0,-25) : direction == 1 ? new Vector(25,0,0) : direction == 2 ? new Vector(0,0,25) : direction == 3 ? new Vector(-25,0,0) : null))));
        fields.add(new Field(null, 'B', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,-25) : direction == 1 ? new Vector(25,0,5) : direction == 2 ? new Vector(-5,0,25) : direction == 3 ? new Vector(-25,0,-5) : null))));
        fields.add(new Field(null, 'C', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,-25) : direction == 1 ? new Vector(25,0,10) : direction == 2 ? new Vector(-10,0,25) : direction == 3 ? new Vector(-25,0,-10) : null))));
        fields.add(new Field(null, 'D', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,-25) : direction == 1 ? new Vector(25,0,15) : direction == 2 ? new Vector(-15,0,25) : direction == 3 ? new Vector(-25,0,-15) : null))));
        fields.add(new Field(null, 'E', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,-25) : direction == 1 ? new Vector(25,0,20) : direction == 2 ? new Vector(-20,0,25) : direction == 3 ? new Vector(-25,0,-20) : null))));
        fields.add(new Field(null, 'F', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,-25) : direction == 1 ? new Vector(25,0,25) : direction == 2 ? new Vector(-25,0,25) : direction == 3 ? new Vector(-25,0,-25) : null))));
        fields.add(new Field(null, 'G', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,-25) : direction == 1 ? new Vector(25,0,30) : direction == 2 ? new Vector(-30,0,25) : direction == 3 ? new Vector(-25,0,-30) : null))));
        fields.add(new Field(null, 'H', 6, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,-25) : direction == 1 ? new Vector(25,0,35) : direction == 2 ? new Vector(-35,0,25) : direction == 3 ? new Vector(-25,0,-35) : null))));



        // Black pawns on rank 7 sit 30 blocks along the rank axis, with the same file offsets as
        // the white pawns.
        fields.add(new Field(firstBlackPawn, 'A', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(0,0,-30) : direction == 1 ? new Vector(30,0,0) : direction == 2 ? new Vector(0,0,30) : direction == 3 ? new Vector(-30,0,0) : null))));
        fields.add(new Field(secondBlackPawn, 'B', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,-30) : direction == 1 ? new Vector(30,0,5) : direction == 2 ? new Vector(-5,0,30) : direction == 3 ? new Vector(-30,0,-5) : null))));
        fields.add(new Field(thirdBlackPawn, 'C', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,-30) : direction == 1 ? new Vector(30,0,10) : direction == 2 ? new Vector(-10,0,30) : direction == 3 ? new Vector(-30,0,-10) : null))));
        fields.add(new Field(fourthBlackPawn, 'D', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,-30) : direction == 1 ? new Vector(30,0,15) : direction == 2 ? new Vector(-15,0,30) : direction == 3 ? new Vector(-30,0,-15) : null))));
        fields.add(new Field(fifthBlackPawn, 'E', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,-30) : direction == 1 ? new Vector(30,0,20) : direction == 2 ? new Vector(-20,0,30) : direction == 3 ? new Vector(-30,0,-20) : null))));
        fields.add(new Field(sixthBlackPawn, 'F', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,-30) : direction == 1 ? new Vector(30,0,25) : direction == 2 ? new Vector(-25,0,30) : direction == 3 ? new Vector(-30,0,-25) : null))));
        fields.add(new Field(seventhBlackPawn, 'G', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,-30) : direction == 1 ? new Vector(30,0,30) : direction == 2 ? new Vector(-30,0,30) : direction == 3 ? new Vector(-30,0,-30) : null))));
        fields.add(new Field(eighthBlackPawn, 'H', 7, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,-30) : direction == 1 ? new Vector(30,0,35) : direction == 2 ? new Vector(-35,0,30) : direction == 3 ? new Vector(-30,0,-35) : null))));



        // The black back rank is 35 blocks along the rank axis and is appended in the same
        // out-of-order sequence as rank 1.
        fields.add(new Field(firstBlackRook, 'A', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(0,0,-35) : direction == 1 ? new Vector(35,0,0) : direction == 2 ? new Vector(0,0,35) : direction == 3 ? new Vector(-35,0,0) : null))));
        fields.add(new Field(secondBlackRook, 'H', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(35,0,-35) : direction == 1 ? new Vector(35,0,35) : direction == 2 ? new Vector(-35,0,35) : direction == 3 ? new Vector(-35,0,-35) : null))));
        fields.add(new Field(firstBlackKnight, 'B', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(5,0,-35) : direction == 1 ? new Vector(35,0,5) : direction == 2 ? new Vector(-5,0,35) : direction == 3 ? new Vector(-35,0,-5) : null))));
        fields.add(new Field(secondBlackKnight, 'G', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(30,0,-35) : direction == 1 ? new Vector(35,0,30) : direction == 2 ? new Vector(-30,0,35) : direction == 3 ? new Vector(-35,0,-30) : null))));
        fields.add(new Field(firstBlackBishop, 'C', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(10,0,-35) : direction == 1 ? new Vector(35,0,10) : direction == 2 ? new Vector(-10,0,35) : direction == 3 ? new Vector(-35,0,-10) : null))));
        fields.add(new Field(secondBlackBishop, 'F', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(25,0,-35) : direction == 1 ? new Vector(35,0,25) : direction == 2 ? new Vector(-25,0,35) : direction == 3 ? new Vector(-35,0,-25) : null))));
        fields.add(new Field(blackQueen, 'D', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(15,0,-35) : direction == 1 ? new Vector(35,0,15) : direction == 2 ? new Vector(-15,0,35) : direction == 3 ? new Vector(-35,0,-15) : null))));
        fields.add(new Field(blackKing, 'E', 8, getFieldBlocks(loc.clone().add(direction == 0 ? new Vector(20,0,-35) : direction == 1 ? new Vector(35,0,20) : direction == 2 ? new Vector(-20,0,35) : direction == 3 ? new Vector(-35,0,-20) : null))));
    }

    /**
     * Creates 32 new piece objects, replacing all previous references. Each gets a fresh clone of
     * loc moved to the corner of its start square, and the third argument is true for the white
     * side and false for the black side. It touches neither the fields list nor the floor, so
     * fieldInitialization must follow to put the new pieces on squares.
     */
    public void piecesInitialization(Location loc){
        // White pawns on rank 2 are offset 5 along the rank axis plus 5 × file index. With
        // direction 0 the E pawn gets (20,0,-5).
        firstWhitePawn = new Pawn(direction == 0 ? loc.clone().add(0,0,-5) : direction == 1 ? loc.clone().add(5,0,0) : direction == 2 ? loc.clone().add(0,0,5) : direction == 3 ? loc.clone().add(-5,0,0) : null, direction, true, false, false);
        secondWhitePawn = new Pawn(direction == 0 ? loc.clone().add(5,0,-5) : direction == 1 ? loc.clone().add(5,0,5) : direction == 2 ? loc.clone().add(-5,0,5) : direction == 3 ? loc.clone().add(-5,0,-5) : null, direction, true, false, false);
        thirdWhitePawn = new Pawn(direction == 0 ? loc.clone().add(10,0,-5) : direction == 1 ? loc.clone().add(5,0,10) : direction == 2 ? loc.clone().add(-10,0,5) : direction == 3 ? loc.clone().add(-5,0,-10) : null, direction, true, false, false);
        fourthWhitePawn = new Pawn(direction == 0 ? loc.clone().add(15,0,-5) : direction == 1 ? loc.clone().add(5,0,15) : direction == 2 ? loc.clone().add(-15,0,5) : direction == 3 ? loc.clone().add(-5,0,-15) : null, direction, true, false, false);
        fifthWhitePawn = new Pawn(direction == 0 ? loc.clone().add(20,0,-5) : direction == 1 ? loc.clone().add(5,0,20) : direction == 2 ? loc.clone().add(-20,0,5) : direction == 3 ? loc.clone().add(-5,0,-20) : null, direction, true, false, false);
        sixthWhitePawn = new Pawn(direction == 0 ? loc.clone().add(25,0,-5) : direction == 1 ? loc.clone().add(5,0,25) : direction == 2 ? loc.clone().add(-25,0,5) : direction == 3 ? loc.clone().add(-5,0,-25) : null, direction, true, false, false);
        seventhWhitePawn = new Pawn(direction == 0 ? loc.clone().add(30,0,-5) : direction == 1 ? loc.clone().add(5,0,30) : direction == 2 ? loc.clone().add(-30,0,5) : direction == 3 ? loc.clone().add(-5,0,-30) : null, direction, true, false, false);
        eighthWhitePawn = new Pawn(direction == 0 ? loc.clone().add(35,0,-5) : direction == 1 ? loc.clone().add(5,0,35) : direction == 2 ? loc.clone().add(-35,0,5) : direction == 3 ? loc.clone().add(-5,0,-35) : null, direction, true, false, false);



        // Black pawns on rank 7 are offset 30 along the rank axis.
        firstBlackPawn = new Pawn(direction == 0 ? loc.clone().add(0,0,-30) : direction == 1 ? loc.clone().add(30,0,0) : direction == 2 ? loc.clone().add(0,0,30) : direction == 3 ? loc.clone().add(-30,0,0) : null, direction, false, false, false);
        secondBlackPawn = new Pawn(direction == 0 ? loc.clone().add(5,0,-30) : direction == 1 ? loc.clone().add(30,0,5) : direction == 2 ? loc.clone().add(-5,0,30) : direction == 3 ? loc.clone().add(-30,0,-5) : null, direction, false, false, false);
        thirdBlackPawn = new Pawn(direction == 0 ? loc.clone().add(10,0,-30) : direction == 1 ? loc.clone().add(30,0,10) : direction == 2 ? loc.clone().add(-10,0,30) : direction == 3 ? loc.clone().add(-30,0,-10) : null, direction, false, false, false);
        fourthBlackPawn = new Pawn(direction == 0 ? loc.clone().add(15,0,-30) : direction == 1 ? loc.clone().add(30,0,15) : direction == 2 ? loc.clone().add(-15,0,30) : direction == 3 ? loc.clone().add(-30,0,-15) : null, direction, false, false, false);
        fifthBlackPawn = new Pawn(direction == 0 ? loc.clone().add(20,0,-30) : direction == 1 ? loc.clone().add(30,0,20) : direction == 2 ? loc.clone().add(-20,0,30) : direction == 3 ? loc.clone().add(-30,0,-20) : null, direction, false, false, false);
        sixthBlackPawn = new Pawn(direction == 0 ? loc.clone().add(25,0,-30) : direction == 1 ? loc.clone().add(30,0,25) : direction == 2 ? loc.clone().add(-25,0,30) : direction == 3 ? loc.clone().add(-30,0,-25) : null, direction, false, false, false);
        seventhBlackPawn = new Pawn(direction == 0 ? loc.clone().add(30,0,-30) : direction == 1 ? loc.clone().add(30,0,30) : direction == 2 ? loc.clone().add(-30,0,30) : direction == 3 ? loc.clone().add(-30,0,-30) : null, direction, false, false, false);
        eighthBlackPawn = new Pawn(direction == 0 ? loc.clone().add(35,0,-30) : direction == 1 ? loc.clone().add(30,0,35) : direction == 2 ? loc.clone().add(-35,0,30) : direction == 3 ? loc.clone().add(-30,0,-35) : null, direction, false, false, false);

        



        // White knights go on B1 and G1, at 5 and 30 along the file axis with no rank offset.
        firstWhiteKnight = new Knight(direction == 0 ? loc.clone().add(5,0,0) : direction == 1 ? loc.clone().add(0,0,5) : direction == 2 ? loc.clone().add(-5,0,0) : direction == 3 ? loc.clone().add(0,0,-5) : null, direction, true);
        secondWhiteKnight = new Knight(direction == 0 ? loc.clone().add(30,0,0) : direction == 1 ? loc.clone().add(0,0,30) : direction == 2 ? loc.clone().add(-30,0,0) : direction == 3 ? loc.clone().add(0,0,-30) : null, direction, true);
        
        // black knights face the opposite way, so their model is anchored at the far corner of the square
        firstBlackKnight = new Knight(direction == 0 ? loc.clone().add(9,0,-39) : direction == 1 ? loc.clone().add(39,0,9) : direction == 2 ? loc.clone().add(-9,0,39) : direction == 3 ? loc.clone().add(-39,0,-9) : null, direction == 0 ? 2 : direction == 1 ? 3 : direction == 2 ? 0 :  direction == 3 ? 1 : null, false);
        secondBlackKnight = new Knight(direction == 0 ? loc.clone().add(34,0,-39) : direction == 1 ? loc.clone().add(39,0,34) : direction == 2 ? loc.clone().add(-34,0,39) : direction == 3 ? loc.clone().add(-39,0,-34) : null, direction == 0 ? 2 : direction == 1 ? 3 : direction == 2 ? 0 :  direction == 3 ? 1 : null, false);


        // Queens go on the D file at 15 along the file axis; the black queen is also 35 along the
        // rank axis.
        whiteQueen = new Queen(direction == 0 ? loc.clone().add(15,0,0) : direction == 1 ? loc.clone().add(0,0,15) : direction == 2 ? loc.clone().add(-15,0,0) : direction == 3 ? loc.clone().add(0,0,-15) : null, direction, true);
        // Unlike the black knights, every other black piece takes the same direction value as the
        // white pieces and sits at the near corner of its square.
        blackQueen = new Queen(direction == 0 ? loc.clone().add(15,0,-35) : direction == 1 ? loc.clone().add(35,0,15) : direction == 2 ? loc.clone().add(-15,0,35) : direction == 3 ? loc.clone().add(-35,0,-15) : null, direction, false);
        



        // Kings go on the E file at 20 along the file axis; the black king is also 35 along the
        // rank axis.
        whiteKing = new King(direction == 0 ? loc.clone().add(20,0,0) : direction == 1 ? loc.clone().add(0,0,20) : direction == 2 ? loc.clone().add(-20,0,0) : direction == 3 ? loc.clone().add(0,0,-20) : null, direction, true, false);
        blackKing = new King(direction == 0 ? loc.clone().add(20,0,-35) : direction == 1 ? loc.clone().add(35,0,20) : direction == 2 ? loc.clone().add(-20,0,35) : direction == 3 ? loc.clone().add(-35,0,-20) : null, direction, false, false);
        


        // Bishops go on C at 10 and F at 25. Creating the second before the first has no effect,
        // because each assignment is independent.
        secondWhiteBishop = new Bishop(direction == 0 ? loc.clone().add(25,0,0) : direction == 1 ? loc.clone().add(0,0,25) : direction == 2 ? loc.clone().add(-25,0,0) : direction == 3 ? loc.clone().add(0,0,-25) : null, direction, true);
        firstWhiteBishop = new Bishop(direction == 0 ? loc.clone().add(10,0,0) : direction == 1 ? loc.clone().add(0,0,10) : direction == 2 ? loc.clone().add(-10,0,0) : direction == 3 ? loc.clone().add(0,0,-10) : null, direction, true);

        secondBlackBishop = new Bishop(direction == 0 ? loc.clone().add(25,0,-35) : direction == 1 ? loc.clone().add(35,0,25) : direction == 2 ? loc.clone().add(-25,0,35) : direction == 3 ? loc.clone().add(-35,0,-25) : null, direction, false);
        firstBlackBishop = new Bishop(direction == 0 ? loc.clone().add(10,0,-35) : direction == 1 ? loc.clone().add(35,0,10) : direction == 2 ? loc.clone().add(-10,0,35) : direction == 3 ? loc.clone().add(-35,0,-10) : null, direction, false);



        // The first white rook stands on A1 at loc itself. The others are at H1 (35 along the file
        // axis), A8 (35 along the rank axis) and H8 (35 along both).
        firstWhiteRook = new Rook(loc.clone(), direction, true, false);
        secondWhiteRook = new Rook(direction == 0 ? loc.clone().add(35,0,0) : direction == 1 ? loc.clone().add(0,0,35) : direction == 2 ? loc.clone().add(-35,0,0) : direction == 3 ? loc.clone().add(0,0,-35) : null, direction, true, false);
        
        firstBlackRook = new Rook(direction == 0 ? loc.clone().add(0,0,-35) : direction == 1 ? loc.clone().add(35,0,0) : direction == 2 ? loc.clone().add(0,0,35) : direction == 3 ? loc.clone().add(-35,0,0) : null, direction, false, false);
        secondBlackRook = new Rook(direction == 0 ? loc.clone().add(35,0,-35) : direction == 1 ? loc.clone().add(35,0,35) : direction == 2 ? loc.clone().add(-35,0,35) : direction == 3 ? loc.clone().add(-35,0,-35) : null, direction, false, false);
    }

    /**
     * Returns the 25 blocks of the square whose A-side, near-rank corner is loc, row by row. The
     * first five entries are offsets 0 to 4 along the file axis at rank offset 0, and each later
     * group of five is one block further up the rank axis. For direction 0 the sixth entry is loc
     * + (0,0,-1). The list comes from Arrays.asList, so it has a fixed size: add and remove throw
     * UnsupportedOperationException. The offsets read the direction field, not a parameter.
     */
    public List<Block> getFieldBlocks(Location loc){
        return Arrays.asList(
            loc.getBlock(),
            loc.clone().add(direction == 0 ? new Vector(1,0,0) : direction == 1 ? new Vector(0,0,1) : direction == 2 ? new Vector(-1,0,0) : direction == 3 ? new Vector(0,0,-1) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(2,0,0) : direction == 1 ? new Vector(0,0,2) : direction == 2 ? new Vector(-2,0,0) : direction == 3 ? new Vector(0,0,-2) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(3,0,0) : direction == 1 ? new Vector(0,0,3) : direction == 2 ? new Vector(-3,0,0) : direction == 3 ? new Vector(0,0,-3) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(4,0,0) : direction == 1 ? new Vector(0,0,4) : direction == 2 ? new Vector(-4,0,0) : direction == 3 ? new Vector(0,0,-4) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(0,0,-1) : direction == 1 ? new Vector(1,0,0) : direction == 2 ? new Vector(0,0,1) : direction == 3 ? new Vector(-1,0,0) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(1,0,-1) : direction == 1 ? new Vector(1,0,1) : direction == 2 ? new Vector(-1,0,1) : direction == 3 ? new Vector(-1,0,-1) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(2,0,-1) : direction == 1 ? new Vector(1,0,2) : direction == 2 ? new Vector(-2,0,1) : direction == 3 ? new Vector(-1,0,-2) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(3,0,-1) : direction == 1 ? new Vector(1,0,3) : direction == 2 ? new Vector(-3,0,1) : direction == 3 ? new Vector(-1,0,-3) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(4,0,-1) : direction == 1 ? new Vector(1,0,4) : direction == 2 ? new Vector(-4,0,1) : direction == 3 ? new Vector(-1,0,-4) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(0,0,-2) : direction == 1 ? new Vector(2,0,0) : direction == 2 ? new Vector(0,0,2) : direction == 3 ? new Vector(-2,0,0) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(1,0,-2) : direction == 1 ? new Vector(2,0,1) : direction == 2 ? new Vector(-1,0,2) : direction == 3 ? new Vector(-2,0,-1) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(2,0,-2) : direction == 1 ? new Vector(2,0,2) : direction == 2 ? new Vector(-2,0,2) : direction == 3 ? new Vector(-2,0,-2) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(3,0,-2) : direction == 1 ? new Vector(2,0,3) : direction == 2 ? new Vector(-3,0,2) : direction == 3 ? new Vector(-2,0,-3) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(4,0,-2) : direction == 1 ? new Vector(2,0,4) : direction == 2 ? new Vector(-4,0,2) : direction == 3 ? new Vector(-2,0,-4) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(0,0,-3) : direction == 1 ? new Vector(3,0,0) : direction == 2 ? new Vector(0,0,3) : direction == 3 ? new Vector(-3,0,0) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(1,0,-3) : direction == 1 ? new Vector(3,0,1) : direction == 2 ? new Vector(-1,0,3) : direction == 3 ? new Vector(-3,0,-1) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(2,0,-3) : direction == 1 ? new Vector(3,0,2) : direction == 2 ? new Vector(-2,0,3) : direction == 3 ? new Vector(-3,0,-2) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(3,0,-3) : direction == 1 ? new Vector(3,0,3) : direction == 2 ? new Vector(-3,0,3) : direction == 3 ? new Vector(-3,0,-3) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(4,0,-3) : direction == 1 ? new Vector(3,0,4) : direction == 2 ? new Vector(-4,0,3) : direction == 3 ? new Vector(-3,0,-4) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(0,0,-4) : direction == 1 ? new Vector(4,0,0) : direction == 2 ? new Vector(0,0,4) : direction == 3 ? new Vector(-4,0,0) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(1,0,-4) : direction == 1 ? new Vector(4,0,1) : direction == 2 ? new Vector(-1,0,4) : direction == 3 ? new Vector(-4,0,-1) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(2,0,-4) : direction == 1 ? new Vector(4,0,2) : direction == 2 ? new Vector(-2,0,4) : direction == 3 ? new Vector(-4,0,-2) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(3,0,-4) : direction == 1 ? new Vector(4,0,3) : direction == 2 ? new Vector(-3,0,4) : direction == 3 ? new Vector(-4,0,-3) : null).getBlock(),
            loc.clone().add(direction == 0 ? new Vector(4,0,-4) : direction == 1 ? new Vector(4,0,4) : direction == 2 ? new Vector(-4,0,4) : direction == 3 ? new Vector(-4,0,-4) : null).getBlock()
        );
    }

    /**
     * Applies the same test as getField(Block) but answers only whether any field matches,
     * returning true on the first hit. It returns false when the block is outside the board or
     * when the fields list is empty.
     */
    public boolean containsBlock(Block block){
        for(Field field : fields){
            if(field.getFieldBlocks().contains(block) || (field.getPiece() != null && field.getPiece().getPieceBlocks().contains(block))){
                return true;
            }
        }
        return false;
    }





    /**
     * The id given to the constructor; nothing in this class changes it.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the stored anchor itself, not a clone. Because Location.add changes the object it is
     * called on, a caller that adds to the result moves the anchor that resetBoard rebuilds from.
     */
    public Location getLoc() {
        return loc;
    }

    /**
     * The orientation 0 to 3 that every offset in this class is rotated by.
     */
    public int getDirection() {
        return direction;
    }
}
