/*
 * Keeps the list of games currently being played and finds a player's game by scanning that list.
 * Lobbies add games here when their countdown ends, and games are removed again by reference.
 */
package com.alsano.chess.game;

import com.alsano.chess.Chess;
import com.alsano.chess.board.Board;
import com.alsano.chess.lobby.Lobby;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class GameManager {
    private Chess main;

    //live games
    private List<Game> liveGames = new ArrayList<>();

    public GameManager(Chess main) {
        this.main = main;
    }
    //creates and adds a game to list
    public void createGame(Board board, List<Player> players, int time, int timeAddition, Lobby lobby) {
        liveGames.add(new Game(main, board, players, time, timeAddition, lobby));
    }

    //removes a game from the list
    public void removeGame(Game game) {
        liveGames.remove(game);
    }

    /**
     * Same scan as getPlayersGame, but it only reports whether any game holds the player.
     */
    public boolean isPlayerPlaying(Player player) {
        for (Game game : liveGames) {
            if(game.getPlayers().contains(player)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first game whose player list contains the player, or null. Lobby.startGame
     * relies on this right after createGame to fetch the game it just made.
     */
    public Game getPlayersGame(Player player) {
        for (Game game : liveGames) {
            if(game.getPlayers().contains(player)) {
                return game;
            }
        }
        return null;
    }

    public List<Game> getLiveGames() {
        return liveGames;
    }

    public Chess getMain() {
        return main;
    }
}
