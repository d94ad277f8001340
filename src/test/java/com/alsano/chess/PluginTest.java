/*
 * Drives the whole plug-in through Console command lines, the way players and the server console
 * would: building and saving boards, lobbies and join signs, the countdown, a running game with
 * its clocks, tools, draw and surrender, quitting, world protection, the settings menus and stats.
 * Most tests start from Console.game, which leaves a game running with Alice as white and to move.
 * The others start from a fresh Console, where players join and 20 ticks pass before the plug-in's
 * loading is done. Block coordinates follow Console's north layout: a field's middle is x
 * 5·file+2, z −(5·rank+2), counting from 0, with the floor at y 64 and pieces at y 65.
 */
package com.alsano.chess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each thing the plug-in does, run the way a server and its players run it. */
class PluginTest {

    /**
     * JUnit gives each test method its own directory, so config.yml, saved boards and stats never
     * carry over from one test to the next.
     */
    @TempDir
    Path dir;

    @Test
    void startWritesTheDefaultConfigThenLoadsSavedBoardsAndFillsSigns() throws Exception {
        // A first start with no config writes the default one, whose build permission is
        // chess.admin.
        new Console(dir.resolve("new"));
        assertTrue(Files.readString(dir.resolve("new/plugins/Chess/config.yml")).contains("permission: chess.admin"));

        Console console = Console.withSavedBoard(dir.resolve("saved"));
        // Saved boards and signs are only loaded after 20 ticks, one second: at tick 19 the lobby
        // list is still empty, and one more tick brings lobby1.
        console.run("setblock world 50 64 50 OAK_WALL_SIGN", "join Alice", "tick 19");
        assertTrue(console.run("Alice /chess lobbies").contains("no available lobby at the moment"));
        console.run("tick 1");
        assertTrue(console.run("Alice /chess lobbies").contains("[Alice] Available lobbies: lobby1"));
        // 22 65 −7 is the piece height over the middle of E2 (x 5·4+2, z −(5·1+2)). Smooth quartz
        // there means the loaded board was rebuilt with its white pieces.
        assertEquals("[block] SMOOTH_QUARTZ\n", console.run("block world 22 65 -7"));
        // The sign at 50 64 50, stored under key '5' in the config, now shows mode 5 and the join
        // line.
        assertEquals("[block] OAK_WALL_SIGN facing=NORTH | MINECRAFT CHESS | Mode: 5 | [Click to join] | ♟♜♞♝♛♚♝♞♜♟\n", console.run("block world 50 64 50"));
    }

    @Test
    void buildNeedsThePermissionAndBuildsAndSavesABoardTurnedByTheFacing() throws Exception {
        Console console = new Console(dir);
        // Yaw 270 faces east, so this board is built a quarter turn away from the north layout
        // that Console assumes. Only Alice is given chess.admin.
        console.run("join Alice", "join Bob", "tick 20", "perm Alice chess.admin", "tp Alice world 100.5 64 100.5 270 0");
        // Bob lacks chess.admin, so the command is refused before anything is built.
        assertEquals("[Server] Bob issued server command: /chess build\n[Bob] You do not have the permission for that.\n", console.run("Bob /chess build"));

        console.run("Alice /chess build");
        // Facing east, files run along +z and ranks along +x: A1 at 100 100, E1 at 100 120, H8 at 135 135.
        assertEquals("[block] BLACK_CONCRETE\n", console.run("block world 100 64 100"));
        // Eight fields of 5 blocks span 100 to 139, so this is the floor at the board's far
        // corner.
        assertEquals("[block] BLACK_CONCRETE\n", console.run("block world 139 64 139"));
        // With ranks along +x, rank 1 covers x 100..104 and file E covers z 120..124. So 102 65
        // 122 holds the white king in smooth quartz, and 137 65 122 on rank 8 holds the black
        // king.
        assertEquals("[block] SMOOTH_QUARTZ\n", console.run("block world 102 65 122"));
        assertEquals("[block] POLISHED_BLACKSTONE\n", console.run("block world 137 65 122"));
        assertTrue(console.run("Alice /chess lobbies").contains("lobby1"));
        // The saved entry keeps the corner and direction 1 for east, where withSavedBoard writes 0
        // for north.
        assertTrue(console.config().contains("board1:\n    location:\n      x: 100\n      y: 64\n      z: 100\n      world: world\n    direction: 1"));

        // A new Console on the same directory reloads the board from config.yml, builds it again
        // and offers it as lobby1.
        console.run("stop");
        Console restarted = new Console(dir);
        restarted.run("join Bob", "tick 20");
        assertTrue(restarted.run("Bob /chess lobbies").contains("lobby1"));
        assertEquals("[block] BLACK_CONCRETE\n", restarted.run("block world 100 64 100"));
    }

    @Test
    void lobbiesListsTheRecruitingLobbies() throws Exception {
        Console console = new Console(dir);
        console.run("join Alice", "join Bob", "tick 20", "op Alice");
        assertTrue(console.run("Alice /chess lobbies").contains("[Alice] Available lobbies: no available lobby at the moment"));
        // Only recruiting lobbies are listed. Building again after moving Alice away adds lobby2,
        // and two players filling lobby1 for mode 5 drop it from the list.
        console.run("Alice /chess build", "tp Alice world 100 64 100", "Alice /chess build");
        assertTrue(console.run("Alice /chess lobbies").contains("[Alice] Available lobbies: lobby1, lobby2"));
        console.run("Alice /chess join 5", "Bob /chess join 5");
        assertTrue(console.run("Alice /chess lobbies").contains("[Alice] Available lobbies: lobby2"));
    }

    @Test
    void joinFillsALobbyForTheModeAndTheSecondPlayerStartsTheCountdown() throws Exception {
        Console console = new Console(dir);
        console.run("join Alice", "join Bob", "join Carol", "tick 20", "op Alice", "Alice /chess build");
        // Completion offers the five subcommands, and for join it filters the modes by the typed
        // prefix: '1' yields 1, 1|1, 10 and 15|10.
        assertEquals("[tab] build, lobbies, join, leave, settings\n", console.run("tab Alice /chess "));
        assertEquals("[tab] 1, 1|1, 10, 15|10\n", console.run("tab Alice /chess join 1"));

        // A single player only claims the lobby for mode 5, and a second join by the same player
        // is refused.
        assertTrue(console.run("Alice /chess join 5").contains("[Alice] You joined the lobby.\n[Alice] One more player is needed to start."));
        assertTrue(console.run("Alice /chess join 5").contains("[Alice] Leave your lobby first with /chess leave."));
        // The only board is claimed for mode 5, so a join for mode 3 finds no lobby, even though a
        // seat is still free.
        assertTrue(console.run("Carol /chess join 3").contains("[Carol] No lobby is free for this time mode."));
        // The second player starts the countdown, and the tick lets its first message reach both
        // players.
        String joined = console.run("Bob /chess join 5", "tick 1");
        assertTrue(joined.contains("[Alice] Bob joined your lobby."));
        assertTrue(joined.contains("[Alice] The game starts in 30 seconds.\n[Bob] The game starts in 30 seconds."));
        // 600 ticks are the 30 seconds at 20 ticks a second, so the game is now running and
        // joining is refused.
        console.run("tick 600");
        assertTrue(console.run("Alice /chess join 5").contains("[Alice] You can not join a lobby while playing."));
    }

    @Test
    void aConfiguredSignShowsItsModeAndJoinsItWhenClicked() throws Exception {
        Console console = Console.withSavedBoard(dir);
        // Both players aim at the sign, and a right click joins the mode written on it.
        console.run("setblock world 50 64 50 OAK_WALL_SIGN", "join Carol", "join Dave", "tick 20", "look Carol 50 64 50", "look Dave 50 64 50");
        assertTrue(console.run("right Carol").contains("[Carol] You joined the lobby."));
        assertTrue(console.run("right Dave").contains("[Carol] Dave joined your lobby."));
        // Once the lobby is full, the sign's click line reads unavailable.
        assertEquals("[block] OAK_WALL_SIGN facing=NORTH | MINECRAFT CHESS | Mode: 5 | unavailable | ♟♜♞♝♛♚♝♞♜♟\n", console.run("block world 50 64 50"));
    }

    @Test
    void leaveTakesThePlayerOutOfTheLobbyOrLosesTheGame() throws Exception {
        Console console = new Console(dir);
        // Tick 300 stops halfway through the 30-second countdown.
        console.run("join Alice", "join Bob", "tick 20", "op Alice", "Alice /chess build", "Alice /chess join 5", "Bob /chess join 5", "tick 300");
        // Bob leaving mid-countdown stops it, so even 600 more ticks never start the game.
        String left = console.run("Bob /chess leave", "tick 600");
        assertTrue(left.contains("[Alice] Bob left your lobby.\n[Alice] A player left, the countdown stopped.\n[Bob] You left the lobby."));
        assertFalse(left.contains("The game starts now!"));
        assertTrue(console.run("Bob /chess leave").contains("[Bob] You are not in a lobby."));

        // 641 ticks cover the 600-tick countdown and the game's start. Leaving now counts as a
        // lost game, and Alice wins.
        console.run("Bob /chess join 5", "tick 641");
        assertTrue(console.run("Bob /chess leave").contains("[Bob] title: Alice won!"));
    }

    @Test
    void theGameStartsWithPlayersAboveTheCornersToolsSidebarBarsAndRunningClocks() throws Exception {
        // Glass 19 blocks above the floor stands at both board corners, 0 0 and 39 −39, and Bob is
        // placed over the far corner at x 39.5.
        Console console = Console.game(dir, "5");
        assertEquals("[block] GLASS\n", console.run("block world 0 83 0"));
        assertEquals("[block] GLASS\n", console.run("block world 39 83 -39"));
        assertEquals(39.5, console.server.player("Bob").getLocation().getX());
        // The tools fill slots 0, 3 and 5, all unbreakable. White's boss bar shows its own turn
        // full, and black's shows the enemy turn.
        String inventory = console.run("inv Alice");
        assertTrue(inventory.contains("[inv] 0: STICK Chess tool (unbreakable) |  | Left click on a piece of | your own color you wanna move with."));
        assertTrue(inventory.contains("[inv] 3: BOOK Offer draw (unbreakable) |  | Right/Left click to | offer draw."));
        assertTrue(inventory.contains("[inv] 5: BARRIER Surrender (unbreakable)"));
        assertEquals("[bars] YOUR TURN 100%\n", console.run("bars Alice"));
        assertEquals("[bars] ENEMY TURN 100%\n", console.run("bars Bob"));

        // After 150 ticks (7.5 s) only white's clock has run: Bob's own time is still 5:00, while
        // his enemy's time has dropped.
        String sidebar = console.run("tick 150", "sidebar Bob");
        assertTrue(sidebar.contains("[sidebar] MINECRAFT CHESS\n[sidebar] \n[sidebar]  Your time: \n[sidebar]   5:00\n"));
        assertTrue(sidebar.contains("[sidebar]  Enemy time: \n[sidebar]   4:55\n"));
    }

    @Test
    void playShowsFieldsAndMovesPiecesTurnByTurn() throws Exception {
        Console console = Console.game(dir, "5");
        // Aiming at a field names the field and its piece in the action bar within 5 ticks.
        assertTrue(console.run(Console.look("Alice", "E2"), "tick 5").contains("[Alice] actionbar: E2 Pawn"));
        // The pawn's reachable fields E3 (z −12) and E4 (z −17) turn orange glass only in Alice's
        // view; Bob still sees air there.
        assertEquals("[seen] ORANGE_STAINED_GLASS\n[seen] ORANGE_STAINED_GLASS\n[seen] AIR\n", console.run("seen Alice 22 65 -12", "seen Alice 22 65 -17", "seen Bob 22 65 -12"));
        // A right click picks a target, so it needs a piece selected first.
        assertTrue(console.run("right Alice").contains("[Alice] Select a piece first."));
        console.move("Alice", "E2", "E4");
        // The pawn's blocks moved from E2 to E4, and E4's corner block at 20 65 −15 is now yellow
        // glass.
        assertEquals("[block] SMOOTH_QUARTZ\n", console.run("block world 22 65 -17"));
        assertEquals("[block] AIR\n", console.run("block world 22 65 -7"));
        assertEquals("[block] YELLOW_STAINED_GLASS\n", console.run("block world 20 65 -15"));
        // After white's move, selecting another white piece is refused as out of turn.
        assertTrue(console.run(Console.look("Alice", "D2"), "left Alice").contains("[Alice] It is not your turn."));

        // Bob gets three refusals: a white piece, a piece with no move (the A8 rook) and a target
        // the D7 pawn cannot reach. None of them uses up his turn, since D7 to D5 still goes
        // through afterwards.
        assertTrue(console.run(Console.look("Bob", "E4"), "left Bob").contains("[Bob] Select a black piece."));
        assertTrue(console.run(Console.look("Bob", "A8"), "left Bob").contains("[Bob] This piece has no field to move to."));
        assertTrue(console.move("Bob", "D7", "D4").contains("[Bob] This piece can not move there."));
        console.move("Bob", "D7", "D5");
        console.move("Alice", "E4", "D5");
        // D5 is 17 65 −22. Smooth quartz there means white took the black pawn, so Bob's sidebar
        // now lists seven pawns.
        assertEquals("[block] SMOOTH_QUARTZ\n", console.run("block world 17 65 -22"));
        assertTrue(console.run("tick 10", "sidebar Bob").contains("[sidebar]  Your pieces: \n[sidebar]   ♜ ♜ ♞ ♞ ♝ ♝ ♛ ♚ \n[sidebar]   ♟ ♟ ♟ ♟ ♟ ♟ ♟ \n"));
    }

    @Test
    void checkmateEndsTheGameForTheWinnerAndResetsBoardAndLobby() throws Exception {
        Console console = Console.game(dir, "5");
        // lobby.world is read when the game ends, so setting it now sends both players to that
        // world afterwards.
        console.chess.getConfig().set("lobby.world", "lobby");
        // The shortest mate: F3, E5, G4 and then the black queen to H4, which checkmates white.
        console.move("Alice", "F2", "F3");
        console.move("Bob", "E7", "E5");
        console.move("Alice", "G2", "G4");
        String mate = console.move("Bob", "D8", "H4");
        assertTrue(mate.contains("[Alice] You got checkmated.\n[Alice] Bob won the game!\n[Bob] Bob won the game!\n[Alice] title: Bob won!\n[Bob] title: Bob won!"));
        // Stats are saved as wins/draws/losses, so the loser gets 0/0/1 and the winner 1/0/0.
        assertTrue(console.config().contains("0/0/1"));
        assertTrue(console.config().contains("1/0/0"));
        // The board is reset at once: the F2 pawn (27 65 −7) is back and F3 is empty. A second
        // later, the block at H4's corner (35 65 −15) is air.
        assertEquals("[block] SMOOTH_QUARTZ\n", console.run("block world 27 65 -7"));
        assertEquals("[block] AIR\n", console.run("block world 27 65 -12"));
        assertEquals("[block] AIR\n", console.run("tick 20", "block world 35 65 -15"));
        assertEquals("lobby", console.server.player("Alice").getLocation().getWorld().getName());
        // The player's sidebar is removed, and lobby1 recruits again.
        assertEquals("[sidebar] none\n", console.run("sidebar Alice"));
        assertTrue(console.run("Alice /chess lobbies").contains("lobby1"));
    }

    @Test
    void theSideToMoveLosesWhenItsClockReachesZero() throws Exception {
        // Mode 1 gives white one minute, 1200 ticks, and white never moves. So by 1220 ticks
        // nobody has won, and by 1240 Bob has.
        Console console = Console.game(dir, "1");
        assertFalse(console.run("tick 1220").contains("won"));
        assertTrue(console.run("tick 20").contains("[Alice] title: Bob won!"));
    }

    @Test
    void theBookOffersADrawThatTheOpponentAcceptsOrDenies() throws Exception {
        Console console = Console.game(dir, "5");
        // Slot 3 holds the book, so the right click below offers a draw.
        console.run("slot Alice 3");
        assertEquals("[Alice] You offered a draw.\n[Bob] Alice offered you a draw.\n[Bob] Accept [/acceptdraw]Deny[/denydraw]\n", console.run("right Alice"));
        assertTrue(console.run("Bob /denydraw").contains("[Alice] Your opponent denied the draw.\n[Bob] You denied the draw."));
        // A denial starts a 30-second wait: 10 s later 20 remain, and 20 s after that the offer
        // goes through. That new offer restarts the wait, so 5 s later 25 remain.
        assertTrue(console.run("tick 200", "right Alice").contains("[Alice] You can offer a draw again in 20 seconds"));
        assertTrue(console.run("tick 400", "right Alice").contains("[Bob] Alice offered you a draw."));
        assertTrue(console.run("tick 100", "right Alice").contains("[Alice] You can offer a draw again in 25 seconds"));
        // The second offer is still open while its wait runs, so Bob can accept it, and a draw is
        // stored as 0/1/0.
        assertTrue(console.run("Bob /acceptdraw").contains("[Alice] title: Draw\n[Bob] title: Draw"));
        assertTrue(console.config().contains("0/1/0"));
    }

    @Test
    void theBarrierClickedTwiceSurrenders() throws Exception {
        Console console = Console.game(dir, "5");
        // Slot 5 holds the barrier, and the first click only asks for a second one.
        console.run("slot Bob 5");
        assertTrue(console.run("left Bob").contains("[Bob] Click the barrier again to surrender."));
        assertTrue(console.run("left Bob").contains("[Bob] title: Alice won!"));
    }

    @Test
    void quittingLosesTheGameOrLeavesTheLobby() throws Exception {
        Console console = Console.game(dir, "5");
        // Quitting mid-game loses it. A player who quits while waiting only leaves the lobby,
        // which then recruits again with Bob in it.
        assertTrue(console.run("quit Alice").contains("[Bob] title: Bob won!"));
        console.run("join Carol", "Carol /chess join 5", "Bob /chess join 5");
        assertTrue(console.run("quit Carol").contains("[Bob] Carol left your lobby."));
        assertTrue(console.run("Bob /chess lobbies").contains("lobby1"));
    }

    @Test
    void whilePlayingTheWorldCannotBeChangedAndTheLobbyWorldOnlyAllowsSigns() throws Exception {
        Console console = Console.game(dir, "5");
        // Bob aims at his E7 pawn, so break and place have a block to act on, and 'click 2' clicks
        // inventory slot 2. Each change is answered with the message and the event is cancelled.
        console.run(Console.look("Bob", "E7"));
        for (String change : new String[] {"break", "place", "drop", "click"}) {
            assertEquals("[Bob] You can not do that while playing chess.\n[Server] " + change + " cancelled\n", console.run(change + " Bob" + (change.equals("click") ? " 2" : "")));
        }
        // E7's floor (22 64 −32) is still black concrete after the refused break.
        assertEquals("[block] BLACK_CONCRETE\n", console.run("block world 22 64 -32"));

        // Carol is in no game but stands in the lobby world. There her click on a button is
        // cancelled, a click on a sign passes without output, and once she is op the button passes
        // too.
        console.run("join Carol", "tp Carol lobby 0 64 0", "setblock lobby 1 64 1 STONE_BUTTON", "setblock lobby 2 64 2 OAK_SIGN");
        assertEquals("[Server] interact cancelled\n", console.run("look Carol 1 64 1", "right Carol"));
        assertEquals("", console.run("look Carol 2 64 2", "right Carol"));
        assertEquals("", console.run("op Carol", "look Carol 1 64 1", "right Carol"));
    }

    @Test
    void settingsSetThePermissionAndEveryMessageFromChat() throws Exception {
        Console console = new Console(dir);
        console.run("join Alice", "join Bob", "tick 20");
        // Settings need the same permission as build, chess.admin here.
        assertTrue(console.run("Bob /chess settings").contains("[Bob] You do not have the permission for that."));
        console.run("perm Bob chess.admin", "Bob /chess settings");
        // Slot 5 of the menu shows the current permission in its lore.
        assertTrue(console.run("inv Bob").contains("[inv] 5: NAME_TAG Permission (unbreakable) | This is the permission | you need, to build | chess boards. |  | Current permission:  | chess.admin |  | [Click to change]"));

        // After the click, Bob's next chat line becomes the new permission instead of a message.
        // The line after that reaches chat as usual.
        console.run("click Bob 5");
        assertEquals("[Bob] [Chess] Permission set to: chess.builder\n", console.run("chat Bob chess.builder"));
        assertTrue(console.run("inv Bob").contains("| chess.builder |"));
        assertTrue(console.run("chat Bob hello").contains("[Alice] <Bob> hello"));

        // Slot 3 leads to the menu whose slot 1 edits the not-your-turn message, and the next chat
        // line sets it.
        console.run("click Bob 3", "click Bob 1");
        console.run("chat Bob &cWait for your turn, it is the other player who moves now");
        // CutString wraps the text at 24 wide. 'Wait for your turn, it' is 22, since &c counts
        // nothing, and adding ' is' would make 25, so 'is' starts the next line. 'is the other
        // player who' is 23, and ' moves' would make 29.
        assertTrue(console.run("inv Bob").contains("[inv] 1: PAPER Not your turn (unbreakable) | This message appears | in the chat after | a player tries to | move a piece when | it is not his turn. |  | Current:  | Wait for your turn, it | is the other player who | moves now |  | [Click to change]"));
        // config.yml keeps the message as typed, colour code included.
        assertTrue(console.config().contains("notYourTurn: '&cWait for your turn, it is the other player who moves now'"));
        // Slot 44 returns to the main settings menu.
        assertTrue(console.run("click Bob 44", "inv Bob").contains("[inv] >> Chess Settings"));
    }

    @Test
    void statsShowWinsDrawsAndLosses() throws Exception {
        Console console = Console.game(dir, "5");
        // Bob quitting mid-game gives Alice the win, and he joins again so his stats can be asked
        // for by name.
        console.run("quit Bob", "join Bob");
        assertEquals("[Server] Alice issued server command: /stats\n[Alice] Your stats: \n[Alice] Wins: 1\n[Alice] Draws: 0\n[Alice] Losses: 0\n", console.run("Alice /stats"));
        assertTrue(console.run("Alice /stats Bob").contains("[Alice] Bob's stats: \n[Alice] Wins: 0\n[Alice] Draws: 0\n[Alice] Losses: 1\n"));
        // A name without stats gets its own answer, and more than one argument gives the usage.
        assertTrue(console.run("Alice /stats Nobody").contains("[Alice] That player has never played on this server."));
        assertTrue(console.run("Alice /stats a b").contains("[Alice] Usage: /stats or /stats <player>"));
    }

    @Test
    void aJoiningPlayerGetsStatsAndIsSentToTheLobbyLocation() throws Exception {
        Console console = new Console(dir);
        console.run("join Alice");
        // Joining creates the player's stats entry under the UUID, all zero.
        assertTrue(console.config().contains(console.server.player("Alice").getUniqueId() + ": 0/0/0"));
        // The lobby location is read at join time. Bob joins after it is set and lands in the
        // lobby world at y 70, while Alice stays in world.
        console.chess.getConfig().set("lobby.world", "lobby");
        console.chess.getConfig().set("lobby.y", 70);
        console.run("join Bob");
        assertEquals("lobby", console.server.player("Bob").getLocation().getWorld().getName());
        assertEquals(70, console.server.player("Bob").getLocation().getY());
        assertEquals("world", console.server.player("Alice").getLocation().getWorld().getName());
    }
}
