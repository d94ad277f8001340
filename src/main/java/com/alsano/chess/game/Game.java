/*
 * Runs one two-player chess match in the server world. The constructor gives each player hotbar
 * tools, starts a 5-tick action-bar loop, shows each player a pair of boss bars and schedules the
 * move clock to start 40 ticks later. A move arrives through setSelectedFieldMap, which checks the
 * target against the piece's legal fields and trial-moves it with tryCheck so the mover's king is
 * not left attacked. It then plays the move or castling and runs tryEnemyCheck, tryCheckMate and
 * checkDrawPosition. changePlayerTurn hands the turn over and restarts the per-second clock task.
 * A clock reaching zero, checkmate, a dead position, an accepted draw or a player leaving all go
 * through endGame, which cancels the clock, action-bar, start and draw tasks, clears bars and
 * highlights, and removes the game from the game manager.
 */
package com.alsano.chess.game;

import com.alsano.chess.Chess;
import com.alsano.chess.Config;
import com.alsano.chess.board.Board;
import com.alsano.chess.board.Field;
import com.alsano.chess.board.FieldLocation;
import com.alsano.chess.item.CreateItem;
import com.alsano.chess.lobby.Lobby;
import com.alsano.chess.pieces.Bishop;
import com.alsano.chess.pieces.King;
import com.alsano.chess.pieces.Knight;
import com.alsano.chess.pieces.Pawn;
import com.alsano.chess.pieces.Piece;
import com.alsano.chess.pieces.Rook;
import com.alsano.chess.scoreboard.ChessScoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class Game {
    //ARRAYLISTS, HASHMAPS AND MORE
    private Board board;
    /**
     * Index 0 plays white (playerColor true) and moves first; index 1 plays black. Much of the
     * code indexes 0 and 1 directly, so the list needs at least two entries.
     */
    private List<Player> players;
    private Chess main;
    /**
     * Scheduler task id of the repeating action-bar loop, cancelled by id in endGame.
     */
    private int actionbarRunnable;
    /**
     * Last text sent to each player's action bar. sendActionbar only overwrites it when one of its
     * three selection cases matches, so otherwise the previous text is sent again.
     */
    private HashMap<Player, String> actionBarMessageMap = new HashMap<>();
    /**
     * An empty string means no field is chosen yet. setSelectedFieldMap and tryCheck reset it to
     * empty after a move or a rejected trial.
     */
    private HashMap<Player, String> selectedFieldMap = new HashMap<>();
    /**
     * Text of the piece the player selected, or empty when none is selected; it is written from
     * outside through setSelectedPieceMap.
     */
    private HashMap<Player, String> selectedPieceMap = new HashMap<>();
    /**
     * Text of the field the player is looking at, written from outside through setLookingFieldMap
     * and cleared after each move attempt.
     */
    private HashMap<Player, String> lookingFieldMap = new HashMap<>();
    //IF THE PLAYER IS PLAYING WITH BLACK OR WHITE
    private HashMap<Player, Boolean> playerColor = new HashMap<>();
    /**
     * Set true by tryEnemyCheck when the opponent's move attacks this player's king. While it is
     * true, setSelectedFieldMap takes its checked branch, and a completed move in that branch
     * resets it.
     */
    private HashMap<Player, Boolean> playerChecked =new HashMap<>();


    //TIMER/BOSSBARS
    private int time;
    /**
     * Seconds credited to a player's clock each time changePlayerTurn ends their turn.
     */
    private int timeAddition;
    /**
     * Remaining seconds per player, starting at time * 60 and lowered by one on each 20-tick clock
     * run. timeAddition can push a clock above its starting value.
     */
    private HashMap<Player, Integer> eachPlayerTimer = new HashMap<>();
    /**
     * Guards the clock start. Whichever runs first, the 40-tick start task or setStartedMoving,
     * starts the clock; the other then does nothing.
     */
    private boolean startedMoving;
    /**
     * Current clock task. It is replaced on every turn change and cancelled there and in endGame;
     * it stays null until the clock first starts.
     */
    private BukkitTask runnable;
    /**
     * One-shot task that starts the clock 40 ticks after creation if no move has started it
     * already.
     */
    private BukkitTask startingRunnable;
    private ChessScoreboard firstPlayerScoreboard;
    private ChessScoreboard secondPlayerScoreboard;

    /**
     * playerTurnBar and enemyTurnBar are only shown to players.get(0). The first tracks that
     * player's own remaining time, the second the opponent's, and setBossbar shows whichever
     * matches whose turn it is.
     */
    private BossBar playerTurnBar = Bukkit.createBossBar(ChatColor.GREEN + "YOUR TURN", BarColor.GREEN, BarStyle.SOLID);
    private BossBar enemyTurnBar = Bukkit.createBossBar(ChatColor.RED + "ENEMY TURN", BarColor.RED, BarStyle.SOLID);

    /**
     * The same pair for players.get(1), with the sources mirrored: otherPlayerTurnBar tracks
     * players.get(1)'s clock and otherEnemyTurnBar tracks players.get(0)'s clock.
     */
    private BossBar otherPlayerTurnBar = Bukkit.createBossBar(ChatColor.GREEN + "YOUR TURN", BarColor.GREEN, BarStyle.SOLID);
    private BossBar otherEnemyTurnBar = Bukkit.createBossBar(ChatColor.RED + "ENEMY TURN", BarColor.RED, BarStyle.SOLID);

    /**
     * Seconds each player must still wait before offering another draw; 0 means an offer may be
     * made.
     */
    private HashMap<UUID, Integer> drawMap = new HashMap<>();
    /**
     * Scheduler ids of the per-player draw countdowns from offerDraw, kept so that a new offer or
     * endGame can cancel them.
     */
    private int firstDrawTimer;
    private int secondDrawTimer;

    private Lobby lobby;
    /**
     * Player whose move it is, and whose clock the timer task lowers on each run.
     */
    private Player playersTurn;
    /**
     * True while a player's draw offer is open. The countdown in offerDraw, a reply, or
     * setOffersDrawFalse sets it back to false.
     */
    private HashMap<UUID, Boolean> offersDraw = new HashMap<>();
    /**
     * Yellow glass blocks placed above the last move's destination field, so that the next
     * highlight or endGame can remove them.
     */
    private List<Block> lastTurnBlocks = new ArrayList<>();
    /**
     * Filled by callers through getConfirmSurrenderMap; this class only clears it, in endGame.
     */
    private HashMap<UUID, Boolean> confirmSurrender = new HashMap<>();

    /**
     * time is in minutes and becomes each clock's start of time * 60 seconds, so time 5 gives 300
     * seconds per player. The list must hold both players.
     */
    public Game(Chess main, Board board, List<Player> players, int time, int timeAddition, Lobby lobby) {
        this.lobby = lobby;
        this.board = board;
        this.players = players;
        this.main = main;
        this.time = time;
        this.timeAddition = timeAddition;

        //TIME SET, ALL SET DEFAULT SHIT
        this.actionBarMessageMap.put(players.get(0), " ");
        this.actionBarMessageMap.put(players.get(1), " ");

        this.selectedPieceMap.put(players.get(0), "");
        this.selectedPieceMap.put(players.get(1), "");

        this.selectedFieldMap.put(players.get(0), "");
        this.selectedFieldMap.put(players.get(1), "");

        this.lookingFieldMap.put(players.get(0), "");
        this.lookingFieldMap.put(players.get(1), "");

        this.playerChecked.put(players.get(0), false);
        this.playerChecked.put(players.get(1), false);

        this.playerColor.put(players.get(0), true);
        this.playerColor.put(players.get(1), false);

        this.eachPlayerTimer.put(players.get(0), time * 60);
        this.eachPlayerTimer.put(players.get(1), time * 60);

        this.drawMap.put(players.get(0).getUniqueId(), 0);
        this.drawMap.put(players.get(1).getUniqueId(), 0);

        this.offersDraw.put(players.get(0).getUniqueId(), false);
        this.offersDraw.put(players.get(1).getUniqueId(), false);

        this.firstPlayerScoreboard = new ChessScoreboard(players.get(0), ChatColor.GOLD + "MINECRAFT CHESS", this);
        this.secondPlayerScoreboard = new ChessScoreboard(players.get(1), ChatColor.GOLD + "MINECRAFT CHESS", this);

        //STARTS ACTIONBAR AND MORE
        this.sendActionbar();
        // playersTurn must be set before setBossbar, which calls equals on it.
        this.playersTurn = players.get(0);
        startedMoving = false;
        this.setBossbar();
        // 40 ticks is two seconds at the standard 20 ticks per second. If a first move has already
        // started the clock through setStartedMoving, startedMoving is true and this task leaves
        // it alone.
        startingRunnable = Bukkit.getScheduler().runTaskLater(main, new Runnable() {
            @Override
            public void run() {
                if (!startedMoving){
                    startedMoving = true;
                    startTimer(playersTurn);
                }
            }
        }, 40L);

        // Fills hotbar slots 0 to 8: slot 3 gets the draw-offer book, slot 5 the surrender
        // barrier, and the other slots the chess stick. endGame empties the same nine slots.
        players.forEach(player -> {
            for (int i = 0; i < 9; i++){
                if (i == 3){
                    player.getInventory().setItem(i, CreateItem.buildItemStack(Material.BOOK, ChatColor.AQUA + "Offer draw", "°" + ChatColor.DARK_GRAY +"Right/Left click" + ChatColor.GRAY + " to°" + ChatColor.GRAY + "offer draw.", true));
                } else if (i == 5){
                    player.getInventory().setItem(i, CreateItem.buildItemStack(Material.BARRIER, ChatColor.RED + "Surrender", "°" + ChatColor.DARK_GRAY + "Right/Left click" + ChatColor.GRAY + " to°" + ChatColor.GRAY + "surrender.", true));
                } else {
                    player.getInventory().setItem(i, CreateItem.buildItemStack(Material.STICK, ChatColor.GOLD + "Chess tool", "°" + ChatColor.DARK_GRAY + "Left click " + ChatColor.GRAY + "on a piece of°" + ChatColor.GRAY + "your own color you wanna move with.°°" + ChatColor.DARK_GRAY + "Right click " + ChatColor.GRAY + "on a field you wanna move°" + ChatColor.GRAY + "to with your selected piece.", true));
                }
            }
        });


    }
    /**
     * An offer is only made when the player's cooldown is 0. It then stays open for about 30
     * seconds, and during that time a repeat offer is refused with the remaining seconds.
     */
    public void offerDraw(Player player){
        if (drawMap.get(player.getUniqueId()) == 0) {
            drawMap.put(player.getUniqueId(), 30);
            // Cancels this player's previous countdown before starting a new one, so an old
            // countdown cannot keep lowering the same entry alongside the new one.
            Bukkit.getScheduler().cancelTask(player.equals(players.get(0)) ? firstDrawTimer : secondDrawTimer);
            if (player.equals(players.get(0))){
                // Repeats every 20 ticks and takes one second off the cooldown per run. The run
                // that finds it at 0 closes the offer and cancels itself, so a start of 30 closes
                // the offer after about 30 seconds.
                firstDrawTimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, () -> {
                    if (drawMap.get(player.getUniqueId()) == 0) {
                        offersDraw.put(player.getUniqueId(), false);
                        Bukkit.getScheduler().cancelTask(firstDrawTimer);
                    } else {
                        drawMap.put(player.getUniqueId(), drawMap.get(player.getUniqueId()) - 1);
                    }
                }, 0, 20);
                offersDraw.put(player.getUniqueId(), true);
            } else {
                secondDrawTimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, () -> {
                    if (drawMap.get(player.getUniqueId()) == 0) {
                        offersDraw.put(player.getUniqueId(), false);
                        Bukkit.getScheduler().cancelTask(secondDrawTimer);
                    } else {
                        drawMap.put(player.getUniqueId(), drawMap.get(player.getUniqueId()) - 1);
                    }
                }, 0, 20);
                offersDraw.put(player.getUniqueId(), true);
            }
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getYouOfferedDraw()));
            // Builds one clickable message for the opponent: the offer text and a newline, then an
            // accept part that runs /acceptdraw and a deny part that runs /denydraw.
            TextComponent offerText =
                    new TextComponent(ChatColor.translateAlternateColorCodes('&', Config.getPlayerOfferedYouADraw().replace("[player]", player.getName())) + "\n");
            TextComponent acceptText = new TextComponent(ChatColor.translateAlternateColorCodes('&', Config.getAcceptDraw() + " "));
            acceptText.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/acceptdraw"));
            offerText.addExtra(acceptText);
            TextComponent denyText = new TextComponent(ChatColor.translateAlternateColorCodes('&', Config.getDenyDraw()));
            denyText.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/denydraw"));

            offerText.addExtra(denyText);


            getOtherPlayer(player).spigot().sendMessage(offerText);
        } else {
            // Names the remaining cooldown; for example, 1 reads "1 second." and 12 reads "12
            // seconds".
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getOfferDrawAgainIn().replace("[time]", drawMap.get(player.getUniqueId()) +  (drawMap.get(player.getUniqueId()) == 1 ? " second." : " seconds"))));
        }
    }
    /**
     * Ends the game as a draw (null winner), then closes the offer of the player who made it.
     */
    public void acceptDraw(Player player){
        endGame(null);
        offersDraw.put(getOtherPlayer(player).getUniqueId(), false);
    }
    /**
     * Tells both sides and closes the offerer's offer. The offerer's cooldown in drawMap keeps
     * running, so they still wait it out before offering again.
     */
    public void denyDraw(Player player){
        getOtherPlayer(player).sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getEnemyDeniedDraw()));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getYouDeniedDraw()));
        offersDraw.put(getOtherPlayer(player).getUniqueId(), false);
    }
    /**
     * First run after 20 ticks, then every 20 ticks. Each run charges whoever playersTurn names at
     * that moment, so the clock follows turn changes.
     */
    public void startTimer(Player player){
        runnable = Bukkit.getScheduler().runTaskTimer(main, new Runnable(){
            @Override
            public void run() {
                //NEVER CHANGE 20 AS IT CHANGES THE PROGRESS OF THE BOSSBAR!!
                eachPlayerTimer.put(playersTurn, eachPlayerTimer.get(playersTurn) - 1);
                // Progress is remaining / (time * 60), capped at 1.0 because timeAddition can
                // raise a clock above its start and BossBar.setProgress only accepts values from 0
                // to 1. For example, time 5 with 150 seconds left gives 100 / 300 * 150 * 0.01 =
                // 0.5.
                playerTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(0))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(0)) * 0.01);
                enemyTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(1))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(1)) * 0.01);
                otherPlayerTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(1))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(1)) * 0.01);
                otherEnemyTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(0))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(0)) * 0.01);
                // Tested after the bars are updated. When the mover's clock reaches 0, the
                // opponent wins on time.
                if (eachPlayerTimer.get(playersTurn) == 0){
                    endGame(getOtherPlayer(playersTurn));
                }
            }
        }, 20L, 20L);

    }
    /**
     * Refreshes all four bar progresses. For each player it removes the bar for the other state
     * before adding the matching one, so each player is left with one bar: the green bar on their
     * own turn, the red bar otherwise.
     */
    public void setBossbar(){
        playerTurnBar.setProgress((100 / (time * 60.0) * eachPlayerTimer.get(players.get(0))) * 0.01 > 1.0 ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(0)) * 0.01);
        enemyTurnBar.setProgress((100 / (time * 60.0) * eachPlayerTimer.get(players.get(1))) * 0.01 > 1.0 ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(1)) * 0.01);
        if (this.playersTurn.equals(players.get(0))) {
            if (enemyTurnBar.getPlayers().contains(players.get(0))){
                enemyTurnBar.removePlayer(players.get(0));
            }
            this.playerTurnBar.addPlayer(players.get(0));
        } else {
            if (playerTurnBar.getPlayers().contains(players.get(0))){
                playerTurnBar.removePlayer(players.get(0));
            }
            this.enemyTurnBar.addPlayer(players.get(0));
        }

        otherPlayerTurnBar.setProgress((100 / (time * 60.0) * eachPlayerTimer.get(players.get(1))) * 0.01 > 1.0 ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(1)) * 0.01);
        otherEnemyTurnBar.setProgress((100 / (time * 60.0) * eachPlayerTimer.get(players.get(0))) * 0.01 > 1.0 ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(0)) * 0.01);
        if (this.playersTurn.equals(players.get(1))) {
            if (otherEnemyTurnBar.getPlayers().contains(players.get(1))){
                otherEnemyTurnBar.removePlayer(players.get(1));
            }
            this.otherPlayerTurnBar.addPlayer(players.get(1));
        } else {
            if (otherPlayerTurnBar.getPlayers().contains(players.get(1))){
                otherPlayerTurnBar.removePlayer(players.get(1));
            }
            this.otherEnemyTurnBar.addPlayer(players.get(1));
        }
    }
    public void changePlayerTurn() {
        // runnable is only set once startTimer has run, after the 40-tick start delay or here: a
        // first move made before that delay starts the clock first.
        setStartedMoving(playersTurn);
        // The old clock task is cancelled and a fresh one is created below, so each new turn waits
        // a full 20 ticks before its first second is charged.
        runnable.cancel();
        // The increment goes to the player who just moved; for example, 120 seconds left with an
        // addition of 2 becomes 122.
        eachPlayerTimer.put(playersTurn, eachPlayerTimer.get(playersTurn) + timeAddition);
        this.playersTurn = this.playersTurn.equals(players.get(0)) ? players.get(1) : players.get(0);

        // Pawns of the side now to move lose their en passant flag, because a double step they
        // made is a full turn old and can no longer be taken en passant.
        board.getFields().forEach(field -> {
            Piece piece = field.getPiece();

            if (piece != null && piece.getBlackWhite() == playerColor.get(playersTurn) && piece instanceof Pawn pawn){
                pawn.removeEnPassantable();
            }
        });

        this.setBossbar();
        // Same countdown body as in startTimer, started here directly because startedMoving is
        // already true.
        runnable = Bukkit.getScheduler().runTaskTimer(main, new Runnable(){
            @Override
            public void run() {
                //NEVER CHANGE 20 AS IT CHANGES THE PROGRESS OF THE BOSSBAR!!
                eachPlayerTimer.put(playersTurn, eachPlayerTimer.get(playersTurn) - 1);
                playerTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(0))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(0)) * 0.01);
                enemyTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(1))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(1)) * 0.01);
                otherPlayerTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(1))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(1)) * 0.01);
                otherEnemyTurnBar.setProgress(((100 / (time * 60.0) * eachPlayerTimer.get(players.get(0))) * 0.01 > 1.0) ? 1.0 : 100 / (time * 60.0) * eachPlayerTimer.get(players.get(0)) * 0.01);
                if (eachPlayerTimer.get(playersTurn) == 0){
                    endGame(getOtherPlayer(playersTurn));
                }
            }
        }, 20L, 20L);

    }
    /**
     * Every 5 ticks, builds each player's action-bar text from their selection maps and resends
     * it. The text is the looked-at field alone, the selected piece "->" the looked-at field, or
     * the selected piece "->" the chosen field.
     */
    public void sendActionbar() {
         actionbarRunnable = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable(){
             @Override
             public void run() {
                 for (Player player : players) {
                     // No branch matches when a field is chosen without a piece, or when nothing
                     // is selected or looked at; the last text is then shown again.
                     if (selectedFieldMap.get(player).isEmpty() && selectedPieceMap.get(player).isEmpty() && !lookingFieldMap.get(player).isEmpty()){
                         actionBarMessageMap.put(player, lookingFieldMap.get(player));
                     }else if (!selectedPieceMap.get(player).isEmpty() && selectedFieldMap.get(player).isEmpty()){
                         actionBarMessageMap.put(player, selectedPieceMap.get(player) + ChatColor.GOLD + " -> " + lookingFieldMap.get(player));
                     }else if (!selectedPieceMap.get(player).isEmpty() && !selectedFieldMap.get(player).isEmpty()){
                         actionBarMessageMap.put(player, selectedPieceMap.get(player) + ChatColor.GOLD + " -> " + selectedFieldMap.get(player));
                     }
                     player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GOLD + actionBarMessageMap.get(player)));
                 }
             }
         }, 0L, 5L);
    }
    public void sendMessage(String message){
        players.forEach(player -> player.sendMessage(message));
    }
    /**
     * The leaving player loses; the player who stays is passed to endGame as winner.
     */
    public void leaveGame(Player player){
        endGame(getOtherPlayer(player));
    }
    /**
     * A null winner means a draw. Afterwards the game is gone from the game manager, and other
     * steps in this class test getPlayersGame(player) != null to see whether the game has already
     * ended.
     */
    public void endGame(Player winner){
        if (winner != null){
            players.forEach(player -> player.sendTitle(ChatColor.GOLD + winner.getName() + ChatColor.GREEN + " won!", ""));
            // The three flags mark one outcome each: the first for the winner, the second for a
            // draw, the third for the loser.
            Config.updateStats(winner, true, false, false);
            Config.updateStats(getOtherPlayer(winner), false, false, true);
        } else {
            players.forEach(player -> player.sendTitle(ChatColor.GRAY + "Draw", ""));
            players.forEach(player -> Config.updateStats(player, false, true, false));
        }
        firstPlayerScoreboard.removeScoreboard();
        secondPlayerScoreboard.removeScoreboard();
        // runnable is still null when the game ends before the clock has started, for example
        // within the first 40 ticks with no move.
        if (runnable != null){
            runnable.cancel();
        }
        playerTurnBar.removeAll();
        enemyTurnBar.removeAll();
        otherPlayerTurnBar.removeAll();
        otherEnemyTurnBar.removeAll();
        players.forEach(player -> {
            for (int i = 0; i < 9; i++){
                player.getInventory().setItem(i, null);
            }
        });
        // Unlike setLastTurnBlocks, this sets every recorded highlight block to air whatever its
        // current type.
        if (!lastTurnBlocks.isEmpty()) {
            lastTurnBlocks.forEach(block -> block.setType(Material.AIR));
            lastTurnBlocks.clear();
        }
        board.resetBoard(players);
        lobby.resetLobby();
        Bukkit.getScheduler().cancelTask(actionbarRunnable);
        main.getGameManager().removeGame(this);
        // Players are only teleported when the config has a lobby section.
        if (main.getConfig().getConfigurationSection("lobby") != null){
            players.forEach(player -> player.teleport(Config.getLobbyLocation()));
        }
        startingRunnable.cancel();
        players.forEach(player -> player.setAllowFlight(false));
        players.forEach(player -> player.setFlying(false));
        drawMap.clear();
        confirmSurrender.clear();
        Bukkit.getScheduler().cancelTask(firstDrawTimer);
        Bukkit.getScheduler().cancelTask(secondDrawTimer);

    }
    /**
     * Returns the live map, not a copy, so changes made by callers act on the running clock.
     */
    public HashMap<Player, Integer> getEachPlayerTimer() {
        return eachPlayerTimer;
    }
    public Chess getMain() {
        return main;
    }
    public HashMap<Player, String> getActionBarMessageMap() {
        return actionBarMessageMap;
    }
    public void setActionBarMessage(Player player, String message) {
        this.actionBarMessageMap.put(player, message);
    }
    public HashMap<Player, String> getSelectedPieceMap() {
        return selectedPieceMap;
    }
    public void setSelectedPieceMap(Player player, String message) {
        this.selectedPieceMap.put(player, message);
    }
    public HashMap<Player, String> getSelectedFieldMap() {
        return selectedFieldMap;
    }
    /**
     * Checks and plays a move from fieldLocationOld to fieldLocationNew, returning true when the
     * move or castling was carried out. The target must be among the piece's legal fields, and
     * tryCheck then rejects a move that would leave the mover's own king attacked. A king and rook
     * of the same colour selected onto each other are played as castling. fieldLocationOld must
     * hold a piece.
     */
    public boolean setSelectedFieldMap(Player player, String message, Board board, FieldLocation fieldLocationOld, FieldLocation fieldLocationNew) {
        // Both pieces are read before tryCheck swaps pieces around, and the castling test below
        // uses them.
        Piece firstPiece = board.getField(fieldLocationOld).getPiece();
        Piece secondPiece = board.getField(fieldLocationNew).getPiece();

        this.selectedFieldMap.put(player, message);

        if (board.getField(fieldLocationOld).getPiece().getAllPossibleFields(board, fieldLocationOld, true).contains(board.getField(fieldLocationNew))) {
            // A player in check takes this branch. Failed trials stay silent inside tryCheck and
            // one message is sent here instead, and the follow-up steps run at once rather than
            // after a 10-tick delay.
            if (playerChecked.get(player)){
                if (tryCheck(fieldLocationNew, fieldLocationOld, player, true)) {
                    // Castling means a king and rook of one colour, in either order. The rook's
                    // column picks the side: A moves the king from E to C and the rook from A to
                    // D; H moves the king from E to G and the rook from H to F. Row 1 is used for
                    // white and row 8 for black.
                    if (secondPiece != null && firstPiece.getBlackWhite() == secondPiece.getBlackWhite() &&
                        ((firstPiece instanceof King && secondPiece instanceof Rook) || (firstPiece instanceof Rook && secondPiece instanceof King))){
                        if (board.getField(firstPiece instanceof Rook ? firstPiece : secondPiece).getColumn() == 'A'){
                            (firstPiece instanceof King ? firstPiece : secondPiece).move(board, new FieldLocation('E', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('C', firstPiece.getBlackWhite() ? 1 : 8));
                            (firstPiece instanceof Rook ? firstPiece : secondPiece).move(board, new FieldLocation('A', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('D', firstPiece.getBlackWhite() ? 1 : 8));
                            // Highlights the king's destination rather than the clicked field.
                            setLastTurnBlocks(new FieldLocation('C', firstPiece.getBlackWhite() ? 1 : 8));
                        } else if (board.getField(firstPiece instanceof Rook ? firstPiece : secondPiece).getColumn() == 'H'){
                            (firstPiece instanceof King ? firstPiece : secondPiece).move(board, new FieldLocation('E', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('G', firstPiece.getBlackWhite() ? 1 : 8));
                            (firstPiece instanceof Rook ? firstPiece : secondPiece).move(board, new FieldLocation('H', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('F', firstPiece.getBlackWhite() ? 1 : 8));
                            setLastTurnBlocks(new FieldLocation('G', firstPiece.getBlackWhite() ? 1 : 8));
                        }
                        // tryEnemyCheck returns true when the move gives no check. The opponent is
                        // then run through tryCheckMate, which ends the game with this player
                        // winning if the opponent has no move that keeps their king unattacked;
                        // when check is given, tryEnemyCheck has already run that test itself.
                        if (tryEnemyCheck(fieldLocationNew, fieldLocationOld, player)) tryCheckMate(getOtherPlayer(player));
                        // endGame removes the game from the game manager, so a null lookup means
                        // an earlier step ended the game and this step is skipped.
                        if (main.getGameManager().getPlayersGame(player) != null)  checkDrawPosition();
                        selectedPieceMap.put(player, "");
                        selectedFieldMap.put(player, "");
                        lookingFieldMap.put(player, "");
                        // A completed move in this branch clears the player's check flag.
                        playerChecked.put(player, false);
                        return true;
                    }
                    selectedFieldMap.put(player, message);
                    // The piece is read again from the board rather than from firstPiece; the
                    // field still holds it because tryCheck restores both fields.
                    board.getField(fieldLocationOld).getPiece().move(board, fieldLocationOld, fieldLocationNew);
                    if (tryEnemyCheck(fieldLocationNew, fieldLocationOld, player)) tryCheckMate(getOtherPlayer(player));
                    if (main.getGameManager().getPlayersGame(player) != null)  checkDrawPosition();
                    if (main.getGameManager().getPlayersGame(player) != null) setLastTurnBlocks(fieldLocationNew);
                    selectedPieceMap.put(player, "");
                    selectedFieldMap.put(player, "");
                    lookingFieldMap.put(player, "");
                    playerChecked.put(player, false);

                    return true;
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getKingInCheckMoveNotAllowed()));
                }
            } else {
                // A king moved onto its own rook is tried on the field it castles to, C or G.
                if (tryCheck(firstPiece instanceof King && secondPiece instanceof Rook && firstPiece.getBlackWhite() == secondPiece.getBlackWhite() ? new FieldLocation(fieldLocationNew.getColumn() == 'A' ? 'C' : 'G', fieldLocationNew.getRow()) : fieldLocationNew, fieldLocationOld, player, false)) {
                    // Same castling handling as the checked branch, but here tryEnemyCheck's
                    // result is not followed by an extra tryCheckMate call.
                    if (secondPiece != null && firstPiece.getBlackWhite() == secondPiece.getBlackWhite() &&
                            ((firstPiece instanceof King && secondPiece instanceof Rook) || (firstPiece instanceof Rook && secondPiece instanceof King))) {
                        if (board.getField(firstPiece instanceof Rook ? firstPiece : secondPiece).getColumn() == 'A') {
                            (firstPiece instanceof King ? firstPiece : secondPiece).move(board, new FieldLocation('E', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('C', firstPiece.getBlackWhite() ? 1 : 8));
                            (firstPiece instanceof Rook ? firstPiece : secondPiece).move(board, new FieldLocation('A', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('D', firstPiece.getBlackWhite() ? 1 : 8));
                            setLastTurnBlocks(new FieldLocation('C', firstPiece.getBlackWhite() ? 1 : 8));
                        } else if (board.getField(firstPiece instanceof Rook ? firstPiece : secondPiece).getColumn() == 'H'){
                            (firstPiece instanceof King ? firstPiece : secondPiece).move(board, new FieldLocation('E', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('G', firstPiece.getBlackWhite() ? 1 : 8));
                            (firstPiece instanceof Rook ? firstPiece : secondPiece).move(board, new FieldLocation('H', firstPiece.getBlackWhite() ? 1 : 8), new FieldLocation('F', firstPiece.getBlackWhite() ? 1 : 8));
                            setLastTurnBlocks(new FieldLocation('G', firstPiece.getBlackWhite() ? 1 : 8));
                        }
                        // Its return value is not used. If it finds check, it still runs
                        // tryCheckMate on the opponent and sets the opponent's check flag.
                        tryEnemyCheck(fieldLocationNew, fieldLocationOld, player);
                        if (main.getGameManager().getPlayersGame(player) != null)  checkDrawPosition();
                        selectedPieceMap.put(player, "");
                        selectedFieldMap.put(player, "");
                        lookingFieldMap.put(player, "");
                        playerChecked.put(player, false);
                        return true;
                    }
                    selectedFieldMap.put(player, message);
                    // The piece moves at once; the follow-up steps below wait 10 ticks.
                    board.getField(fieldLocationOld).getPiece().move(board, fieldLocationOld, fieldLocationNew);

                    // The rest of an ordinary move runs 10 ticks (half a second) later.
                    Bukkit.getScheduler().runTaskLater(main, () -> {
                        tryEnemyCheck(fieldLocationNew, fieldLocationOld, player);
                        if (main.getGameManager().getPlayersGame(player) != null)  checkDrawPosition();
                        if (main.getGameManager().getPlayersGame(player) != null) setLastTurnBlocks(fieldLocationNew);
                        selectedPieceMap.put(player, "");
                        selectedFieldMap.put(player, "");
                        lookingFieldMap.put(player, "");
                        // Starts the clock if this is the first move and the 40-tick start task
                        // has not fired yet.
                        setStartedMoving(player);
                    }, 10);
                    return true;
                } else {
                    // tryCheck has already cleared the selection and told the player why.
                    return false;
                }
            }
        }else {
            // The target is not legal for this piece. The piece stays selected; only the looked-at
            // field and chosen field are cleared, so the player can pick another target.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPieceCantMoveThere()));
            lookingFieldMap.put(player, "");
            selectedFieldMap.put(player, "");
        }
        return false;
    }
    /**
     * Moves the last-move highlight. Old glass is removed only where the block is still yellow
     * stained glass, so a block changed since then is left alone. Then the block above each of the
     * destination field's blocks becomes yellow glass if it is air, and is recorded.
     */
    private void setLastTurnBlocks(FieldLocation fieldLocationNew){
        if (!lastTurnBlocks.isEmpty()){
            lastTurnBlocks.forEach(block -> {
                if (block.getType().equals(Material.YELLOW_STAINED_GLASS)){
                    block.setType(Material.AIR);
                }
            });
            lastTurnBlocks.clear();
        }
        board.getField(fieldLocationNew).getFieldBlocks().forEach(block -> {
            Block blockAbove = block.getLocation().getWorld().getBlockAt(block.getLocation().clone().add(0, 1, 0));
            if (blockAbove.getType().equals(Material.AIR)) {
                blockAbove.setType(Material.YELLOW_STAINED_GLASS);
                lastTurnBlocks.add(blockAbove);
            }
        });
    }
    /**
     * Trial-moves the piece on fieldLocationOld to fieldLocationNew by setting pieces directly,
     * then asks whether any field reachable by the opponent's colour now holds player's king. It
     * restores both fields in either case, so the board is unchanged afterwards, and returns true
     * when the king is not attacked. On false it also clears player's selected piece and field,
     * and sends a warning only when checked is false.
     */
    public boolean tryCheck(FieldLocation fieldLocationNew, FieldLocation fieldLocationOld, Player player, boolean checked) {
        // Keeps any piece standing on the target, as in a capture, so it can be put back.
        Piece piece = board.getField(fieldLocationNew).getPiece();
        board.getField(fieldLocationNew).setPiece(board.getField(fieldLocationOld).getPiece());
        board.getField(fieldLocationOld).setPiece(null);

        for (Field field : board.getAllPossibleFieldsFromColor(!playerColor.get(player), false)) {

            // A king of player's own colour on a field the opponent can reach means this trial
            // leaves it attacked.
            if (field.getPiece() != null && field.getPiece() instanceof King && field.getPiece().getBlackWhite() == playerColor.get(player)) {
                selectedPieceMap.put(player, "");
                selectedFieldMap.put(player, "");
                if (!checked) player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getKingWouldBeInCheck()));
                board.getField(fieldLocationOld).setPiece(board.getField(fieldLocationNew).getPiece());
                board.getField(fieldLocationNew).setPiece(piece);
                return false;
            }
        }
        board.getField(fieldLocationOld).setPiece(board.getField(fieldLocationNew).getPiece());
        board.getField(fieldLocationNew).setPiece(piece);

        return true;
    }
    /**
     * Tests whether the mover's pieces now reach the opponent's king. On check it first runs
     * tryCheckMate on the opponent, which may end the game, then sets the opponent's check flag
     * and warns them if the game still exists. Returns false for check and true otherwise.
     */
    public boolean tryEnemyCheck(FieldLocation fieldLocationNew, FieldLocation fieldLocationOld, Player player){
        for (Field field : board.getAllPossibleFieldsFromColor(playerColor.get(player), false)){
            if (field.getPiece() != null && field.getPiece() instanceof King && field.getPiece().getBlackWhite() == !playerColor.get(player)){

                tryCheckMate(getOtherPlayer(player));
                playerChecked.put(getOtherPlayer(player), true);
                if (main.getGameManager().getPlayersGame(player) != null) getOtherPlayer(player).sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getYouAreInCheckNow()));
                return false;
            }
        }
        return true;
    }
    /**
     * Goes through player's pieces and their possible fields, returning true at the first move
     * whose tryCheck trial leaves player's king unattacked. If none is found, the opponent is
     * announced as winner and endGame runs.
     */
    public boolean tryCheckMate(Player player){

        for (Piece piece : board.getAllColorPieces(playerColor.get(player))) {
            for (Field field : piece.getAllPossibleFields(board, board.getField(piece), false)){
                // checked is true, so failed trials send no message, though each one still clears
                // player's selections.
                if (tryCheck(new FieldLocation(field.getColumn(), field.getRow()), board.getField(piece), player, true)){
                    return true;
                }
            }
        }
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getYouGotCheckmated()));
        sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPlayerWon().replace("[player]", getOtherPlayer(player).getDisplayName())));
        endGame(getOtherPlayer(player));
        return false;
    }
    /**
     * Ends the game as a draw when the remaining material matches one of four piece sets, judged
     * by piece count and types: two kings; three pieces with a bishop or a knight and both kings;
     * or four pieces with a bishop and a king of each colour. For example, a white king, a black
     * king and a white knight give size 3 with a knight and both kings, so the game is drawn.
     * Returns true when it ended the game.
     */
    public boolean checkDrawPosition(){
        // Keeps only occupied fields, so the list size is the number of pieces on the board.
        List<Field> piecesFields = board.getFields().stream().filter(f -> f.getPiece() != null).collect(Collectors.toList());

        //King vs. King
        if (piecesFields.size() == 2 && (piecesFields.get(0).getPiece() instanceof King) && (piecesFields.get(1).getPiece() instanceof King)){
            endGame(null);
            return true;
        }

        //King and Bischof vs. King
        if (piecesFields.size() == 3 && piecesFields.stream().anyMatch(f -> f.getPiece() instanceof Bishop) && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof King) && (f.getPiece().getBlackWhite()))
                && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof King) && (!f.getPiece().getBlackWhite()))) {
            endGame(null);
            return true;
        }

        //King and Knight vs. King
        if (piecesFields.size() == 3 && piecesFields.stream().anyMatch(f -> f.getPiece() instanceof Knight)
                && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof King) && (f.getPiece().getBlackWhite()))
                && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof King) && (!f.getPiece().getBlackWhite()))) {
            endGame(null);
            return true;
        }

        //King and Bischof vs King and Bischof
        if (piecesFields.size() == 4 && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof Bishop) && (f.getPiece().getBlackWhite()))
                && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof Bishop) && (!f.getPiece().getBlackWhite()))
                && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof King) && (f.getPiece().getBlackWhite()))
                && piecesFields.stream().anyMatch(f -> (f.getPiece() instanceof King) && (!f.getPiece().getBlackWhite()))) {
            endGame(null);
            return true;
        }
        return false;
    }
    /**
     * Starts the clock only on a call made before the game has started moving; later calls just
     * keep the flag true.
     */
    public void setStartedMoving(Player player){
        if (!startedMoving){
            startTimer(player);
        }
        startedMoving = true;
    }
    /**
     * Returns the first list entry that is not player; with the two game players, that is the
     * opponent.
     */
    public Player getOtherPlayer(Player player){
        return players.stream().filter(playerInList -> !playerInList.equals(player)).collect(Collectors.toList()).get(0);
    }
    public List<Player> getPlayers() {
        return players;
    }
    public Board getBoard() {
        return board;
    }
    /**
     * Live map shared with callers; a value of true means that player's draw offer is still open.
     */
    public HashMap<UUID, Boolean> getOffersDraw() {
        return offersDraw;
    }
    /**
     * Closes a player's draw offer without touching their cooldown in drawMap.
     */
    public void setOffersDrawFalse(Player player) {
        this.offersDraw.put(player.getUniqueId(), false);
    }
    public HashMap<Player, String> getLookingFieldMap() {
        return lookingFieldMap;
    }
    /**
     * true marks white, which is always players.get(0).
     */
    public HashMap<Player, Boolean> getPlayerColor() {
        return playerColor;
    }
    public void setLookingFieldMap(Player player, String message) {
       this.lookingFieldMap.put(player, message);
    }
    public Player getPlayersTurn() {
        return playersTurn;
    }
    /**
     * Live list; endGame sets every recorded block to air and then clears the list.
     */
    public List<Block> getLastTurnBlocks() {
        return lastTurnBlocks;
    }
    public HashMap<UUID, Boolean> getConfirmSurrenderMap() {
        return confirmSurrender;
    }
}
