/*
 * Abstract chess piece that holds its board location, a direction and its color; subclasses supply
 * move, getAllPossibleFields and toString.
 */
package com.alsano.chess.pieces;

import com.alsano.chess.board.Board;
import com.alsano.chess.board.Field;
import com.alsano.chess.board.FieldLocation;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

public abstract class Piece {

    protected Location fieldLoc;
    protected int direction;
    protected boolean blackWhite; /* true: white -- false: black */
    /**
     * The constructor does not set this, so getPieceBlocks returns null until it is assigned
     * elsewhere.
     */
    protected List<Block> pieceBlocks;

    public Piece(Location fieldLoc, int direction, boolean blackWhite) {
        this.fieldLoc = fieldLoc;
        this.direction = direction;
        this.blackWhite = blackWhite;
    }

    public abstract void move(Board board, FieldLocation f, FieldLocation t);

    public boolean getBlackWhite() { return blackWhite; }

    public abstract List<Field> getAllPossibleFields(Board board, FieldLocation f, boolean inCheckMode);

    @Override
    public abstract String toString();

    /**
     * Overloads rather than overrides Object.equals, and compares the two field locations by
     * reference, not by coordinates.
     */
    public boolean equals(Piece piece) { return this.fieldLoc == piece.fieldLoc; }

    public List<Block> getPieceBlocks() { return pieceBlocks; }

}
