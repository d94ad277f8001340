/*
 * Holds one board square: its column letter, row number, the piece on it (null when empty) and the
 * world blocks forming it. The listener paints above these blocks when showing moves.
 */
package com.alsano.chess.board;

import com.alsano.chess.pieces.Piece;

import java.util.List;

import org.bukkit.block.Block;

public class Field {

    private Piece piece;
    private final char column;
    private final int row;
    private final List<Block> fieldBlocks;

    public Field(Piece piece, char column, int row, List<Block> fieldBlocks) {
        this.piece = piece;
        this.column = column;
        this.row = row;
        this.fieldBlocks = fieldBlocks;
    }

    public Piece getPiece() {
        return piece;
    }

    public void setPiece(Piece piece) {
        this.piece = piece;
    }

    /**
     * Compares only column and row. Because it takes a Field rather than Object, it overloads
     * Object.equals, so collections using equals don't call it.
     */
    public boolean equals(Field field) {
        return this.column == field.getColumn() && row == field.getRow();
    }

    public char getColumn() {
        return this.column;
    }

    public int getRow() {
        return this.row;
    }

    public FieldLocation getFieldLocation() {
        return new FieldLocation(this.column, this.row);
    }

    public List<Block> getFieldBlocks() {
        return fieldBlocks;
    }
}
