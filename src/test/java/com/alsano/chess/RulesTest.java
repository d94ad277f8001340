/*
 * Checks the chess rules on a real board: how each piece moves and captures, castling, en passant,
 * promotion, check, draws by material, time modes with increments, and how lobby seats move up.
 * reach lists a piece's target fields in sorted order, put moves a piece directly without clicks,
 * and keepOnly strips every other piece, so a position takes a few lines to set up. Console.move
 * is used instead wherever the game's own turn, check and end handling must run. White starts on
 * ranks 1 and 2, and getBlackWhite is true for white.
 */
package com.alsano.chess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alsano.chess.board.Field;
import com.alsano.chess.board.FieldLocation;
import com.alsano.chess.lobby.Lobby;
import com.alsano.chess.pieces.King;
import com.alsano.chess.pieces.Pawn;
import com.alsano.chess.pieces.Queen;
import com.alsano.chess.pieces.Rook;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The chess rules, clocks and lobbies that the plug-in rests on. */
class RulesTest {

    /**
     * A test that needs a second game starts a new server in a subdirectory of this one.
     */
    @TempDir
    Path dir;

    private static FieldLocation at(String field) {
        // Turns "E2" into column 'E' and row 2.
        return new FieldLocation(field.charAt(0), field.charAt(1) - '0');
    }

    /** The fields the piece on that field reaches, castling included, as "A2 A3 ...". */
    private static String reach(Console console, String field) {
        // The field must hold a piece. Sorting makes the string independent of the order in which
        // the piece yields its fields.
        return console.field(field).getPiece().getAllPossibleFields(console.board(), at(field), true).stream()
                .map(target -> "" + target.getColumn() + target.getRow()).sorted().collect(Collectors.joining(" "));
    }

    /** Moves a piece the way the game does once a move is allowed. */
    private static void put(Console console, String from, String to) {
        // This skips aiming and clicking, so either colour can be moved at any point, as the
        // setups below do at the start of the game.
        console.field(from).getPiece().move(console.board(), at(from), at(to));
    }

    /**
     * Clears every piece except those on the listed fields; a listed field that is empty stays
     * empty.
     */
    private static void keepOnly(Console console, String... fields) {
        List<String> kept = List.of(fields);
        for (Field field : console.board().getFields()) {
            String name = "" + field.getColumn() + field.getRow();
            if (field.getPiece() != null && !kept.contains(name)) {
                console.clear(name);
            }
        }
    }

    @Test
    void piecesReachEveryDirectionUpToOwnPiecesCapturesAndTheEdge() throws Exception {
        Console console = Console.game(dir, "5");
        // At the start, the A1 rook and the C1 bishop are boxed in by their own pieces.
        assertEquals("", reach(console, "A1"));
        assertEquals("", reach(console, "C1"));
        console.clear("A2", "B1", "B2", "D2", "E2");
        // Lines stop before own pieces and include the first enemy piece: the rook takes A7 but
        // never reaches A8, and the bishop's diagonal runs out at H6 on the edge.
        assertEquals("A2 A3 A4 A5 A6 A7 B1", reach(console, "A1"));
        assertEquals("A3 B2 D2 E3 F4 G5 H6", reach(console, "C1"));
        assertEquals("D2 D3 D4 D5 D6 D7 E2 F3 G4 H5", reach(console, "D1"));
        // The king reaches one field in each direction, so it gets D2 and E2, which are now empty;
        // D1, F1 and F2 hold its own pieces.
        assertEquals("D2 E2", reach(console, "E1"));

        // From the middle every line runs to the edge, a capture or an own piece; two pieces of a
        // kind cover each other's short line.
        keepOnly(console, "A1", "H1", "C1", "F1", "D8");
        put(console, "A1", "D4");
        put(console, "H1", "B4");
        // The two rooks on rank 4 stop at each other: D4 gets C4 but not B4, and B4 gets C4 but
        // not D4. D8 is a capture of the black queen.
        assertEquals("C4 D1 D2 D3 D5 D6 D7 D8 E4 F4 G4 H4", reach(console, "D4"));
        assertEquals("A4 B1 B2 B3 B5 B6 B7 B8 C4", reach(console, "B4"));
        console.clear("D4", "B4");
        put(console, "C1", "D4");
        put(console, "F1", "F6");
        // The bishops' diagonals meet at E5: D4 stops there before its own F6, and F6 stops there
        // before D4. F6 also takes the black queen on D8 via E7.
        assertEquals("A1 A7 B2 B6 C3 C5 E3 E5 F2 G1", reach(console, "D4"));
        assertEquals("D8 E5 E7 G5 G7 H4 H8", reach(console, "F6"));

        console = Console.game(dir.resolve("queen"), "5");
        keepOnly(console, "A1", "D1", "E1", "D8", "E8");
        put(console, "A1", "B4");
        put(console, "D1", "D4");
        put(console, "D8", "F6");
        // The queen combines both kinds of line, ending at the B4 rook, at the F6 capture and at
        // the board edge.
        assertEquals("A1 A7 B2 B6 C3 C4 C5 D1 D2 D3 D5 D6 D7 D8 E3 E4 E5 F2 F4 F6 G1 G4 H4", reach(console, "D4"));
        assertEquals("A6 B6 C6 D4 D6 D8 E5 E6 E7 F1 F2 F3 F4 F5 F7 F8 G5 G6 G7 H4 H6 H8", reach(console, "F6"));
        put(console, "E1", "E5");
        put(console, "E8", "B7");
        // The kings list D6 and E6, which queen F6 attacks, and B6, which rook B4 attacks. So
        // reach gives the raw pattern, and check is judged only when a move is made.
        assertEquals("D5 D6 E4 E6 F4 F5 F6", reach(console, "E5"));
        assertEquals("A6 A7 A8 B6 B8 C6 C7 C8", reach(console, "B7"));
    }

    @Test
    void knightsJumpOntoEmptyOrEnemyFields() throws Exception {
        Console console = Console.game(dir, "5");
        // D2 holds an own pawn, so of the knight's jumps only A3 and C3 remain.
        assertEquals("A3 C3", reach(console, "B1"));
        put(console, "B1", "C6");
        // In the middle all eight jumps stand, and four of them (A7, B8, D8, E7) are captures.
        assertEquals("A5 A7 B4 B8 D4 D8 E5 E7", reach(console, "C6"));
    }

    @Test
    void pawnsStepOnceOrTwiceFromTheStartAndCaptureDiagonally() throws Exception {
        Console console = Console.game(dir, "5");
        assertEquals("E3 E4", reach(console, "E2"));
        put(console, "D7", "D3");
        // A black pawn on D3 blocks D2 completely: the double step cannot pass over it.
        assertEquals("", reach(console, "D2"));
        assertEquals("C3 C4 D3", reach(console, "C2"));
        // Each pawn takes diagonally in its own direction: C2 takes D3 upward, and D3 takes C2 or
        // E2 downward.
        assertEquals("C2 E2", reach(console, "D3"));
        put(console, "E2", "E3");
        // Off its start field, the pawn has only the single step.
        assertEquals("E4", reach(console, "E3"));
    }

    @Test
    void castlingNeedsUnmovedKingAndRookAndUnattackedKingFields() throws Exception {
        Console console = Console.game(dir, "5");
        console.clear("F1", "G1");
        // With F1 and G1 empty, the king lists H1, since castling is chosen by the rook's field.
        // The rook in turn lists E1.
        assertEquals("F1 H1", reach(console, "E1"));
        assertEquals("E1 F1 G1", reach(console, "H1"));

        // Moving the king onto H1 castles: the king goes to G1 and the rook to F1.
        console.move("Alice", "E1", "H1");
        assertTrue(console.field("G1").getPiece() instanceof King);
        assertTrue(console.field("F1").getPiece() instanceof Rook);
        assertNull(console.field("H1").getPiece());

        console = Console.game(dir.resolve("refused"), "5");
        console.clear("F1", "G1", "F2");
        // The black queen on F5 attacks F1 through the emptied F2, so castling is gone. On A5, its
        // line to E1 is blocked at D2, and castling returns.
        put(console, "D8", "F5");
        assertEquals("F1 F2", reach(console, "E1"));
        put(console, "F5", "A5");
        assertEquals("F1 F2 H1", reach(console, "E1"));
        // A king that has moved and come back has lost castling for good.
        put(console, "E1", "F1");
        put(console, "F1", "E1");
        assertEquals("F1 F2", reach(console, "E1"));

        // Only the king's fields count: an attacked B1 or rook field does not stop castling.
        console = Console.game(dir.resolve("rook attacked"), "5");
        // A knight on A3 attacks B1, and a rook on H4 attacks H1 down the emptied H-file, yet both
        // castlings stay listed.
        console.clear("B1", "C1", "D1", "F1", "G1", "A2", "H2");
        put(console, "B8", "A3");
        put(console, "H8", "H4");
        assertEquals("A1 D1 F1 H1", reach(console, "E1"));
        assertEquals("A2 A3 B1 C1 D1 E1", reach(console, "A1"));
        assertEquals("E1 F1 G1 H2 H3 H4", reach(console, "H1"));
        // Even with the A1 rook attacked from A4, long castling stays, and it puts the king on C1
        // and the rook on D1.
        console.clear("A3");
        put(console, "A8", "A4");
        assertEquals("A1 D1 F1 H1", reach(console, "E1"));
        console.move("Alice", "E1", "A1");
        assertTrue(console.field("C1").getPiece() instanceof King);
        assertTrue(console.field("D1").getPiece() instanceof Rook);
    }

    @Test
    void enPassantOnlyRightAfterTheDoubleStep() throws Exception {
        Console console = Console.game(dir, "5");
        // Each capture comes right after a double step that lands beside the capturing pawn: E5
        // takes D5 on D6, black A4 takes B4 on B3, G4 takes F4 on F3, and G5 takes H5 on H6.
        console.move("Alice", "E2", "E4");
        console.move("Bob", "A7", "A6");
        console.move("Alice", "E4", "E5");
        console.move("Bob", "D7", "D5");
        console.move("Alice", "E5", "D6");
        assertTrue(console.field("D6").getPiece() instanceof Pawn);
        assertNull(console.field("D5").getPiece());
        // D5's piece height (17 65 −22) is air, so the passed pawn's blocks are gone too.
        assertEquals("[block] AIR\n", console.run("block world 17 65 -22"));
        console.move("Bob", "A6", "A5");
        console.move("Alice", "H2", "H3");
        console.move("Bob", "A5", "A4");
        console.move("Alice", "B2", "B4");
        console.move("Bob", "A4", "B3");
        assertFalse(console.field("B3").getPiece().getBlackWhite());
        assertNull(console.field("B4").getPiece());
        // put sets up two more cases, one for each colour.
        put(console, "G7", "G4");
        put(console, "H3", "G5");
        console.move("Alice", "F2", "F4");
        console.move("Bob", "G4", "F3");
        console.move("Alice", "C2", "C3");
        console.move("Bob", "H7", "H5");
        console.move("Alice", "G5", "H6");
        assertNull(console.field("F4").getPiece());
        assertNull(console.field("H5").getPiece());

        // The same double step, but with one pair of moves in between, so en passant is refused.
        console = Console.game(dir.resolve("later"), "5");
        console.move("Alice", "E2", "E4");
        console.move("Bob", "A7", "A6");
        console.move("Alice", "E4", "E5");
        console.move("Bob", "D7", "D5");
        console.move("Alice", "H2", "H3");
        console.move("Bob", "H7", "H6");
        assertTrue(console.move("Alice", "E5", "D6").contains("[Alice] This piece can not move there."));
    }

    @Test
    void aPawnReachingTheLastRowBecomesAQueen() throws Exception {
        Console console = Console.game(dir, "5");
        // A white pawn taking on A8 becomes a white queen, and a black pawn taking on H1 becomes a
        // black one.
        put(console, "B2", "B7");
        put(console, "B7", "A8");
        assertTrue(console.field("A8").getPiece() instanceof Queen);
        assertTrue(console.field("A8").getPiece().getBlackWhite());
        put(console, "G7", "G2");
        put(console, "G2", "H1");
        assertTrue(console.field("H1").getPiece() instanceof Queen);
        assertFalse(console.field("H1").getPiece().getBlackWhite());
    }

    @Test
    void checkIsToldAndAMoveLeavingTheOwnKingInCheckIsRefused() throws Exception {
        Console console = Console.game(dir, "5");
        console.move("Alice", "E2", "E4");
        console.move("Bob", "E7", "E5");
        console.move("Alice", "D1", "H5");
        // The queen on H5 pins F7 to the king on E8 via G6, so F6 is refused and the pawn stays.
        assertTrue(console.move("Bob", "F7", "F6").contains("[Bob] Your king would be in check."));
        assertTrue(console.field("F7").getPiece() instanceof Pawn);

        console.move("Bob", "A7", "A6");
        // Taking on F7 gives check. A move that ignores it is refused, while the king taking the
        // queen gets no check message.
        assertTrue(console.move("Alice", "H5", "F7").contains("[Bob] You are in check!"));
        assertTrue(console.move("Bob", "A6", "A5").contains("[Bob] Your king is still in check."));
        assertFalse(console.move("Bob", "E8", "F7").contains("check"));
        assertTrue(console.field("F7").getPiece() instanceof King);

        // A move out of check that leaves the opponent no move ends the game.
        console = Console.game(dir.resolve("no move left"), "5");
        // Black keeps a rook and its king, white its king and queen. The rook checks from C7, and
        // the queen takes it along rank 7.
        keepOnly(console, "E1", "D1", "E8", "H8");
        put(console, "H8", "E7");
        put(console, "E8", "A8");
        put(console, "E1", "C1");
        put(console, "D1", "G6");
        console.move("Alice", "G6", "G7");
        assertTrue(console.move("Bob", "E7", "C7").contains("[Alice] You are in check!"));
        // Black is left with only the king on A8. The queen on C7 does not attack it but does
        // attack A7, B7 and B8, so black has no move and the title names Alice.
        assertTrue(console.move("Alice", "G7", "C7").contains("[Alice] title: Alice won!"));
    }

    @Test
    void bareKingsOrOneMinorPieceEachAreADraw() throws Exception {
        Console console = Console.game(dir, "5");
        keepOnly(console, "E1", "E8", "A1");
        // A rook still on the board is enough material, so this is no draw.
        assertFalse(console.game().checkDrawPosition());

        // The cases are bare kings, one bishop, one knight, and a bishop each. Each time white's
        // next king move ends the game drawn, and rematch starts a fresh game on the reset board
        // for the next case.
        for (String[] draw : new String[][] {{"E1", "E8"}, {"E1", "E8", "C1"}, {"E1", "E8", "B8"}, {"E1", "E8", "C1", "F8"}}) {
            keepOnly(console, draw);
            assertTrue(console.move("Alice", "E1", "E2").contains("[Alice] title: Draw\n[Bob] title: Draw"), String.join(" ", draw));
            console.rematch("5");
        }
    }

    @Test
    void timeModesGiveMinutesAndAnIncrementPerMove() throws Exception {
        Console console = new Console(dir);
        console.run("join Alice", "tick 20", "op Alice", "tp Alice world 0.5 64 0.5 180 0", "Alice /chess build");
        Lobby lobby = console.chess.getLobbyManager().getAllLobbies().get(0);
        // A lone player joining sets the lobby's mode: 'a|b' means a minutes plus b seconds a
        // move, and a bare number means no increment.
        for (String[] mode : new String[][] {{"5", "5", "0"}, {"3|2", "3", "2"}, {"15|10", "15", "10"}}) {
            console.run("Alice /chess join " + mode[0]);
            assertEquals(mode[1] + " " + mode[2], lobby.getTime() + " " + lobby.getTimeAddition());
            console.run("Alice /chess leave");
        }

        // 641 ticks run the countdown and the start, and then 200 ticks, 10 s, pass on white's
        // clock.
        console.run("join Bob", "Alice /chess join 3|2", "Bob /chess join 3|2", "tick 641", "tick 200");
        console.move("Alice", "E2", "E4");
        // 3 minutes are 180 s: 10 s spent, plus the 2 s increment, gives 172.
        assertEquals(180 - 10 + 2, console.game().getEachPlayerTimer().get(console.server.player("Alice")));
    }

    @Test
    void aPlayerLeavingFreesTheSlotAndTheOtherMovesUp() throws Exception {
        Console console = new Console(dir);
        console.run("join Alice", "join Bob", "join Carol", "join Dave", "tick 20", "op Alice", "Alice /chess build", "tp Alice world 100 64 100", "Alice /chess build");
        // tick 100 leaves the countdown running when Alice leaves.
        console.run("Alice /chess join 5", "Bob /chess join 5", "tick 100");
        Lobby lobby = console.chess.getLobbyManager().getAllLobbies().get(0);
        console.run("Alice /chess leave");
        // Alice leaving moves Bob up to the first seat. Carol takes the second, and Bob, now
        // first, plays white.
        assertEquals(List.of(console.server.player("Bob")), lobby.getPlayers());
        console.run("Carol /chess join 5", "tick 601");
        assertEquals(List.of(console.server.player("Bob"), console.server.player("Carol")), console.game().getPlayers());
        assertTrue(console.game().getPlayerColor().get(console.server.player("Bob")));

        // When the game on lobby1 ends, a new player for the mode joins the one waiting in lobby2.
        console.run("Alice /chess join 5", "Bob /chess leave", "Dave /chess join 5");
        // Alice goes to lobby2 because lobby1 is playing, and Bob's leave counts as a lost game on
        // lobby1.
        assertEquals(List.of(console.server.player("Alice"), console.server.player("Dave")), console.chess.getLobbyManager().getAllLobbies().get(1).getPlayers());
    }
}
