/*
 * Names a square by column letter and row, with no piece or blocks. It is used to look up a Field
 * on the board, and equals compares both coordinates.
 */
package com.alsano.chess.board;

public class FieldLocation {

    private char column;
    private int row;

    public FieldLocation(char column, int row) {
        this.row = row;
        this.column = column;
    }

    public boolean equals(FieldLocation loc) {
        return (loc.getColumn() == this.column && loc.getRow() == this.row);
    }

    public int getRow() {
        return row;
    }

    public char getColumn() {
        return column;
    }
}
