package com.alsano.chess;

import com.alsano.chess.board.Board;
import com.alsano.chess.board.Field;
import com.alsano.chess.board.FieldLocation;
import com.alsano.chess.game.Game;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;

import standin.Server;

/**
 * The plug-in as the stand-in server loads it (plugin.yml and classes from target/classes), driven
 * by console lines. Boards are built at 0 64 0 facing north, so file A..H runs along +x and rank
 * 1..8 along -z, 5 blocks a field.
 */
final class Console {
    final Server server;
    final Chess chess;
    private final Path directory;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private int read;

    Console(Path directory) throws Exception {
        this.directory = directory;
        server = new Server(directory.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        chess = (Chess) server.load(new File("target/classes"));
    }

    /** A server whose config.yml already holds a board at 0 64 0 (facing north) and a sign for mode 5 at world 50 64 50. */
    static Console withSavedBoard(Path directory) throws Exception {
        Files.createDirectories(directory.resolve("plugins/Chess"));
        Files.writeString(directory.resolve("plugins/Chess/config.yml"), "boards:\n  board1:\n    location: {world: world, x: 0, y: 64, z: 0}\n"
                + "    direction: 0\nsigns:\n  '5': {world: world, x: 50, y: 64, z: 50}\n");
        return new Console(directory);
    }

    /** Alice (op) builds the board and she and Bob join the mode: the countdown is over, the game has just started. */
    static Console game(Path directory, String mode) throws Exception {
        Console console = new Console(directory);
        console.run("join Alice", "join Bob", "tick 20", "op Alice", "tp Alice world 0.5 64 0.5 180 0", "Alice /chess build");
        console.rematch(mode);
        return console;
    }

    /** Alice and Bob join the mode again and wait for the countdown. */
    void rematch(String mode) {
        run("Alice /chess join " + mode, "Bob /chess join " + mode, "tick 601");
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        for (String line : lines) {
            server.command(line);
        }
        String all = output.toString(StandardCharsets.UTF_8);
        String printed = all.substring(read);
        read = all.length();
        return printed;
    }

    /** Aims at the middle of a field, e.g. "E2". */
    static String look(String player, String field) {
        return "look " + player + " " + (5 * (field.charAt(0) - 'A') + 2) + " 64 " + -(5 * (field.charAt(1) - '1') + 2);
    }

    /** Selects the piece on from, targets to, and lets the move's half second pass. */
    String move(String player, String from, String to) {
        return run(look(player, from), "left " + player, look(player, to), "right " + player, "tick 10");
    }

    Game game() {
        return chess.getGameManager().getLiveGames().get(0);
    }

    Board board() {
        return chess.getLobbyManager().getAllLobbies().get(0).getBoard();
    }

    Field field(String field) {
        return board().getField(new FieldLocation(field.charAt(0), field.charAt(1) - '0'));
    }

    /** Takes the pieces off these fields, as a capture does. */
    void clear(String... fields) {
        for (String name : fields) {
            field(name).getPiece().getPieceBlocks().forEach(block -> block.setType(Material.AIR));
            field(name).setPiece(null);
        }
    }

    String config() throws IOException {
        return Files.readString(directory.resolve("plugins/Chess/config.yml"));
    }
}
