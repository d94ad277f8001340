/*
 * Models one waiting area tied to a board. Up to two players join, a full lobby runs a 30-second
 * countdown, and then a game is created through the game manager and both players are placed above
 * opposite corners of the board. Status moves from RECRUITING to COUNTDOWN to LIVE, and resetLobby
 * returns it to RECRUITING. Leaving during RECRUITING or COUNTDOWN is handled here, while leaving
 * a LIVE lobby is passed to the game. Changes refresh the sign manager's signs.
 */
package com.alsano.chess.lobby;

import com.alsano.chess.Chess;
import com.alsano.chess.Config;
import com.alsano.chess.board.Board;
import com.alsano.chess.game.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Lobby {
    private Chess main;

    //board the lobby is connected to
    private Board board;

    //individual id for every lobby
    private int id;

    //status of the lobby
    private LobbyStatus status = LobbyStatus.RECRUITING;

    //players that joined the lobby
    private Player[] players = new Player[2];

    //countdown time left
    private int currentTime;

    //task id of the countdown runnable
    private int countdownRunnable;

    //game that occurs at this lobby
    private Game game;

    //time that the game will play
    private int time;

    //time that will be added after each move
    private int timeAddition;

    public Lobby(Chess main, Board board, LobbyStatus status, int id) {
        this.board = board;
        this.status = status;
        this.id = id;
        this.main = main;
        // Defaults of 3 and 2, replaced by the lobby manager when the first player picks a time
        // mode.
        time = 3;
        timeAddition = 2;
    }
    //resets the lobby when a game ended
    public void resetLobby() {
        // Both slots are cleared so the next two joins fill slot 0 then slot 1; the game field is
        // left as it is.
        status = LobbyStatus.RECRUITING;
        players[0] = null;
        players[1] = null;
        main.getLobbyManager().getSignManager().updateSign();
    }

    //begins the countdown runnable
    public void startCountdown() {
        currentTime = 30;
        // The task runs at once (delay 0) and then every 20 ticks, which is once a second at
        // normal server speed.
        countdownRunnable = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
            @Override
            public void run() {
                // Announces at 30, at 15 and at 5 down to 1 seconds, using "second" only for 1.
                // For example, the run at 15 replaces [time] with "15 seconds".
                if(currentTime == 30 || currentTime == 15 || currentTime == 5 || currentTime == 4 || currentTime == 3 || currentTime == 2 || currentTime == 1) {
                    sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getGameCountdown().replace("[time]", currentTime + (currentTime == 1 ? " second" : " seconds"))));
                } else if(currentTime == 0) {
                    sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getGameWillStartNow()));
                    // startGame cancels this task, so the run at 0 is the last one.
                    startGame();
                }
                currentTime--;
            }
        }, 0L, 20L);
    }

    //starting the game when the countdown ends
    public void startGame() {
        // Cancelling first keeps the repeating task from reaching the start branch again.
        stopRunnable();
        status = LobbyStatus.LIVE;
        // Arrays.asList keeps slot order, so players[0] becomes the game's first player.
        main.getGameManager().createGame(board, Arrays.asList(players[0], players[1]), time, timeAddition, this);
        // createGame returns nothing, so the new game is looked up through the first player.
        game = main.getGameManager().getPlayersGame(players[0]);
        // The first player goes 20 blocks above the board's origin with pitch 30. Yaw depends on
        // board direction: 0 gives -140, 1 gives -40, 2 gives 40 and 3 gives 140. Any other
        // direction yields a null location.
        players[0].teleport(board.getDirection() == 0 ? new Location(board.getLoc().getWorld(), board.getLoc().getX(), board.getLoc().getBlockY()+20, board.getLoc().getBlockZ(), -140f, 30) : board.getDirection() == 1 ? new Location(board.getLoc().getWorld(), board.getLoc().getX(), board.getLoc().getBlockY()+20, board.getLoc().getBlockZ(), -40f, 30) : board.getDirection() == 2 ? new Location(board.getLoc().getWorld(), board.getLoc().getX(), board.getLoc().getBlockY()+20, board.getLoc().getBlockZ(), 40f, 30) : board.getDirection() == 3 ? new Location(board.getLoc().getWorld(), board.getLoc().getX(), board.getLoc().getBlockY()+20, board.getLoc().getBlockZ(), 140f, 30) : null );
        // The second player goes to the diagonal corner, 39 blocks away on both X and Z, with
        // signs set by direction; for example, direction 0 gives X+39 and Z-39. Their yaw is
        // turned 180 degrees from the first player's.
        players[1].teleport(board.getDirection() == 0 ? new Location(board.getLoc().getWorld(), board.getLoc().getX()+39, board.getLoc().getBlockY()+20, board.getLoc().getBlockZ()-39, 40f, 30): board.getDirection() == 1 ? new Location(board.getLoc().getWorld(), board.getLoc().getX()+39, board.getLoc().getBlockY()+20, board.getLoc().getBlockZ()+39, 140f, 30) : board.getDirection() == 2 ? new Location(board.getLoc().getWorld(), board.getLoc().getX()-39, board.getLoc().getBlockY()+20, board.getLoc().getBlockZ()+39, -140f, 30) : board.getDirection() == 3 ? new Location(board.getLoc().getWorld(), board.getLoc().getX()-39, board.getLoc().getBlockY()+20, board.getLoc().getBlockZ()-39, -40f, 30) : null);
        // A glass block under each player's new position gives them something to stand on above
        // the board.
        players[0].getLocation().clone().add(new Vector(0, -1, 0)).getBlock().setType(Material.GLASS);
        players[1].getLocation().clone().add(new Vector(0, -1, 0)).getBlock().setType(Material.GLASS);
        players[0].setAllowFlight(true);
        players[1].setAllowFlight(true);
        main.getLobbyManager().getSignManager().updateSign();
    }

    //cancels the lobby countdown runnable
    public void stopRunnable() {
       Bukkit.getScheduler().cancelTask(countdownRunnable);
    }

    //when a player is added
    public void addPlayer(Player player) {
        // A player already sitting in any lobby only gets the leave-first message, and nothing in
        // this lobby changes.
        if(!main.getLobbyManager().isAlreadyInALobby(player)) {
            if(status == LobbyStatus.RECRUITING) {
                if(!containsPlayer(player)) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getYouJoinedLobby()));
                    // While RECRUITING at most one slot is taken, so this picks the free slot and
                    // never overwrites a player.
                    players[players[0] == null ? 0 : 1] = player;
                    // The second join fills the lobby, switches it to COUNTDOWN and starts the
                    // countdown. Only the waiting first player is told who joined.
                    if(lobbyFull()) {
                        status = LobbyStatus.COUNTDOWN;
                        startCountdown();
                        players[0].sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPlayerJoinedLobby().replace("[player]", player.getDisplayName())));
                    } else {
                        sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getOneMorePlayerNeeded()));
                    }
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getYouAreAlreadyInALobby()));
                }
            }
            // Signs are refreshed even when the lobby was not recruiting and nobody was added.
            main.getLobbyManager().getSignManager().updateSign();
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getLeaveFirstBeforeJoin()));
        }
    }

    //when a player is removed(left or quit, not loses or draws)
    public void removePlayer(Player player) {
        // Only waiting lobbies are handled here; in any other status the player's game handles the
        // exit.
        if(status == LobbyStatus.RECRUITING || status == LobbyStatus.COUNTDOWN) {
            if(containsPlayer(player)) {
                if(players[0] != null && players[0].equals(player)) {
                    players[0] = null;
                    if(players[1] != null) {
                        // The remaining player moves into slot 0 to keep the slot order. The
                        // countdown is cancelled and the lobby returns to RECRUITING.
                        players[0] = players[1];
                        players[1] = null;
                        stopRunnable();
                        status = LobbyStatus.RECRUITING;
                        players[0].sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPlayerLeftLobby().replace("[player]", player.getDisplayName())));
                        // sendMessage now reaches only the remaining player, so they get both the
                        // named notice and the generic one.
                        sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPlayerLeft()));

                    }
                } else if (players[1] != null && players[1].equals(player)) {
                    // Slot 1 can only be filled when slot 0 is, so players[0] is not null in this
                    // branch.
                    players[1] = null;
                    status = LobbyStatus.RECRUITING;
                    stopRunnable();
                    players[0].sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPlayerLeftLobby().replace("[player]", player.getDisplayName())));
                    sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPlayerLeft()));
                }
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getYouLeftLobby()));
                // The player is only sent back when the config holds a "lobby" section.
                if(main.getConfig().getConfigurationSection("lobby") != null) {
                    player.teleport(Config.getLobbyLocation());
                }
            }
        } else {
            main.getGameManager().getPlayersGame(player).leaveGame(player);
        }
        main.getLobbyManager().getSignManager().updateSign();
    }

    //does the lobby contain the player
    public boolean containsPlayer(Player player) {
        // Empty slots hold null, so each slot is null-checked before equals.
        return (players[0] != null && players[0].equals(player)) || (players[1] != null && players[1].equals(player));
    }

    //is the lobby full
    public boolean lobbyFull() {
        return players[0] != null && players[1] != null;
    }

    //sends a message to all the players in that lobby
    public void sendMessage(String message) {
        for (Player player : players) {
            if(player != null) {
                player.sendMessage(message);
            }
        }
    }

    //gets all the players in the lobby
    public List<Player> getPlayers() {
        // A new list is built on each call and leaves out empty slots, so callers can use isEmpty
        // to find unused lobbies.
        List<Player> players = new ArrayList<>();
        if(this.players[0] != null) {
            players.add(this.players[0]);
        }
        if(this.players[1] != null) {
            players.add(this.players[1]);
        }
        return players;
    }

    //gets status
    public LobbyStatus getStatus(){
        return status;
    }

    //gets board
    public Board getBoard() {
        return board;
    }

    //gets id
    public int getId() {
        return id;
    }

    //gets game
    public Game getGame() {
        return game;
    }

    //sets the time
    public void setTime(int time) {
        this.time = time;
    }

    //sets the time addition
    public void setTimeAddition(int timeAddition) {
        this.timeAddition = timeAddition;
    }

    //gets the time
    public int getTime() {
        return time;
    }

    //gets the time addition
    public int getTimeAddition() {
        return timeAddition;
    }
}
