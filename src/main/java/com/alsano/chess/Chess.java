/*
 * Plugin entry point: on enable it builds the config wrapper, the game and lobby managers and the
 * two settings inventories, then binds the command executors and registers the event listeners.
 * Most handlers receive the plugin itself and reach shared state through its getters; the board
 * listener gets only the game manager. The config wrapper is built first because its constructor
 * sets the static plugin reference that all of its static methods read.
 */
package com.alsano.chess;

import com.alsano.chess.board.BoardListener;
import com.alsano.chess.chessCommand.ChessCommand;
import com.alsano.chess.chessCommand.ChessCommandTabCompleter;
import com.alsano.chess.game.GameCommand;
import com.alsano.chess.game.GameManager;
import com.alsano.chess.game.StatsCommand;
import com.alsano.chess.lobby.LobbyManager;
import com.alsano.chess.lobby.SignListener;
import com.alsano.chess.settings.MessagesInventory;
import com.alsano.chess.settings.SettingsInventory;
import com.alsano.chess.settings.SettingsListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Chess extends JavaPlugin {
    private Config config;
    private GameManager gameManager;
    private LobbyManager lobbyManager;
    private SettingsInventory settingsInventory;
    private MessagesInventory messagesInventory;

    @Override
    public void onEnable() {
        // This has to run before anything calls a static Config method, because the constructor
        // stores the plugin in the static field those methods read; until then that field is null.
        config = new Config(this);
        gameManager = new GameManager(this);
        lobbyManager = new LobbyManager(this);

        settingsInventory = new SettingsInventory();
        messagesInventory = new MessagesInventory();

        //ChessCommand
        getCommand("chess").setExecutor(new ChessCommand(this));
        // The completer gets its own instance with the plugin reference, separate from the
        // executor object above.
        getCommand("chess").setTabCompleter(new ChessCommandTabCompleter(this));

        //Events
        Bukkit.getPluginManager().registerEvents(new BoardListener(gameManager), this);
        Bukkit.getPluginManager().registerEvents(new SignListener(this), this);
        Bukkit.getPluginManager().registerEvents(new SettingsListener(this), this);

        //GameCommands
        getCommand("acceptdraw").setExecutor(new GameCommand(this));
        // Each draw command gets its own GameCommand object, so any field kept inside GameCommand
        // is not shared between acceptdraw and denydraw.
        getCommand("denydraw").setExecutor(new GameCommand(this));

        //StatsCommand
        getCommand("stats").setExecutor(new StatsCommand());
    }

    /**
     * Nothing is flushed here; Config setters already save the file on every change.
     */
    @Override
    public void onDisable() {

    }

    /**
     * Returns the instance made in onEnable, so it is null if called before onEnable runs.
     */
    public GameManager getGameManager() {
        return gameManager;
    }

    public LobbyManager getLobbyManager() {
        return lobbyManager;
    }

    public SettingsInventory getSettingsInventory() {
        return settingsInventory;
    }

    public MessagesInventory getMessagesInventory() {
        return messagesInventory;
    }
}
