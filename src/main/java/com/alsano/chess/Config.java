/*
 * Exposes the plugin's YAML config through static accessors. The constructor stores the plugin in
 * a static field, writes the default file and schedules a task 20 ticks later that turns every key
 * under "boards" into a Board numbered from 1. Getters read message text, the permission, and the
 * sign and lobby locations. Setters write a key and save the whole file right after each set.
 * Player stats live under "stats.<uuid>" as one "won/draws/lost" string that is parsed into an int
 * array and written back on update. All state is static, so building a second Config replaces the
 * plugin reference and empties the board list.
 */
package com.alsano.chess;

import com.alsano.chess.board.Board;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Config {

    /**
     * Shared by every static method; it is null until the first constructor call, so any static
     * call made earlier throws.
     */
    private static Chess main;
    /**
     * Filled only by the delayed task in the constructor, so it stays empty during the first 20
     * ticks after construction.
     */
    private static List<Board> boardList;

    public Config(Chess main) {
        Config.main = main;
        // copyDefaults(true) merges the bundled default values into the in-memory config, and
        // saveDefaultConfig writes config.yml only when no file exists yet.
        main.getConfig().options().copyDefaults(true);
        main.saveDefaultConfig();
        boardList = new ArrayList<>();

        // Board loading waits 20 ticks (one second at the normal tick rate). Bukkit.getWorld
        // returns null for a world that is not loaded when the task runs, and the Board's Location
        // would then carry a null world.
        Bukkit.getScheduler().runTaskLater(main, () -> {
            // Ids follow the order in which the keys are read, not the number in the key name:
            // keys board3 and board7 become boards 1 and 2.
            int i = 1;

            // With no "boards" section the loop is skipped and the list stays empty.
            if (main.getConfig().getConfigurationSection("boards") != null) {
                for (String board : main.getConfig().getConfigurationSection("boards").getKeys(false)) {
                    // Coordinates are read with getInt, so they name a block, and a missing x, y,
                    // z or direction reads as 0.
                    boardList.add(new Board(new Location(Bukkit.getWorld(main.getConfig().getString("boards." + board + ".location.world")), main.getConfig().getInt("boards." + board + ".location.x"), main.getConfig().getInt("boards." + board + ".location.y"), main.getConfig().getInt("boards." + board + ".location.z")), main.getConfig().getInt("boards." + board + ".direction"), i));
                    i++;
                }
            }

        }, 20L);

        // Creates an empty "stats" section once and saves, so the file holds that section before
        // any player has stats.
        if (main.getConfig().getConfigurationSection("stats") == null) {
            main.getConfig().createSection("stats");
            main.saveConfig();
        }

    }

    /**
     * Returns the live static list itself, so a caller that adds or removes entries changes the
     * list every other caller sees.
     */
    public static List<Board> getBoards() {
        return boardList;
    }

    /**
     * Each createSection call is overwritten by the set on the same key below, so the final entry
     * holds the world name, the block x, y and z, and the direction. The file is saved after every
     * one of the twelve steps. The board is not added to boardList here; it only appears after the
     * next load runs in the constructor's task.
     */
    public static void addBoard(Location loc, int direction, int id) {
        main.getConfig().createSection("boards.board" + id + ".location");
        main.saveConfig();
        main.getConfig().createSection("boards.board" + id + ".direction");
        main.saveConfig();
        main.getConfig().createSection("boards.board" + id + ".location.x");
        main.saveConfig();
        main.getConfig().createSection("boards.board" + id + ".location.y");
        main.saveConfig();
        main.getConfig().createSection("boards.board" + id + ".location.z");
        main.saveConfig();
        main.getConfig().createSection("boards.board" + id + ".location.world");
        main.saveConfig();
        // loc must have a non-null world, or getName throws before the coordinates are written.
        main.getConfig().set("boards.board" + id + ".location.world", loc.getWorld().getName());
        main.saveConfig();
        main.getConfig().set("boards.board" + id + ".location.x", loc.getBlockX());
        main.saveConfig();
        main.getConfig().set("boards.board" + id + ".location.y", loc.getBlockY());
        main.saveConfig();
        main.getConfig().set("boards.board" + id + ".location.z", loc.getBlockZ());
        main.saveConfig();
        main.getConfig().set("boards.board" + id + ".direction", direction);
        main.saveConfig();
    }

    /**
     * Reads the sign under "signs.<timeMode>" as integer block coordinates; any coordinate that
     * was never set reads as 0.
     */
    public static Location getSignLocation(String timeMode) {
        return new Location(Bukkit.getWorld(main.getConfig().getString("signs." + timeMode + ".world")), main.getConfig().getInt("signs." + timeMode + ".x"), main.getConfig().getInt("signs." + timeMode + ".y"), main.getConfig().getInt("signs." + timeMode + ".z"));
    }

    /**
     * Stores block coordinates, which round down: an x of -3.2 is saved as -4 and 10.7 as 10.
     */
    public static void setSignLocation(String timeMode, Location loc) {
        main.getConfig().set("signs." + timeMode + ".world", loc.getWorld().getName());
        main.saveConfig();
        main.getConfig().set("signs." + timeMode + ".x", loc.getBlockX());
        main.saveConfig();
        main.getConfig().set("signs." + timeMode + ".y", loc.getBlockY());
        main.saveConfig();
        main.getConfig().set("signs." + timeMode + ".z", loc.getBlockZ());
        main.saveConfig();
    }

    /**
     * Position is read as doubles, but yaw and pitch go through getInt, so a saved yaw of 90.5
     * comes back as 90.
     */
    public static Location getLobbyLocation() {
        return new Location(
                Bukkit.getWorld(main.getConfig().getString("lobby.world")),
                main.getConfig().getDouble("lobby.x"),
                main.getConfig().getDouble("lobby.y"),
                main.getConfig().getDouble("lobby.z"),
                main.getConfig().getInt("lobby.yaw"),
                main.getConfig().getInt("lobby.pitch"));
    }

    /**
     * Coordinates are stored as block values, so a player at x 12.6 is saved as 12 and restored as
     * 12.0, the block's corner. Yaw and pitch keep their fractions here, but the getter above
     * drops them.
     */
    public static void setLobbyLocation(Location loc) {
        main.getConfig().set("lobby.world", loc.getWorld().getName());
        main.saveConfig();
        main.getConfig().set("lobby.x", loc.getBlockX());
        main.saveConfig();
        main.getConfig().set("lobby.y", loc.getBlockY());
        main.saveConfig();
        main.getConfig().set("lobby.z", loc.getBlockZ());
        main.saveConfig();
        main.getConfig().set("lobby.yaw", loc.getYaw());
        main.saveConfig();
        main.getConfig().set("lobby.pitch", loc.getPitch());
        main.saveConfig();
    }

    /**
     * Returns the raw configured string, which callers can compare against a sender's permissions.
     */
    public static String getPermission() {
        return main.getConfig().getString("permission");
    }

    public static void setPermission(String permission) {
        main.getConfig().set("permission", permission);
        main.saveConfig();
    }

    /**
     * Each message getter returns the raw string under "messages.<key>" with no colour or
     * placeholder handling here.
     */
    public static String getInvalidMove() {
        return main.getConfig().getString("messages.invalidMoves");
    }

    /**
     * Each message setter changes the in-memory value and saves the file at once, so the edit
     * survives a restart without a separate save.
     */
    public static void setInvalidMove(String message) {
        main.getConfig().set("messages.invalidMoves", message);
        main.saveConfig();
    }

    public static String getNotYourTurn() {
        return main.getConfig().getString("messages.notYourTurn");
    }

    public static void setNotYourTurn(String message) {
        main.getConfig().set("messages.notYourTurn", message);
        main.saveConfig();
    }

    public static String getSelectPieceFirst() {
        return main.getConfig().getString("messages.selectPieceFirst");
    }

    public static void setSelectPieceFirst(String message) {
        main.getConfig().set("messages.selectPieceFirst", message);
        main.saveConfig();
    }

    public static String getTargetedBlockNotOnBoard() {
        return main.getConfig().getString("messages.targetedBlockNotOnBoard");
    }

    public static void setTargetedBlockNotOnBoard(String message) {
        main.getConfig().set("messages.targetedBlockNotOnBoard", message);
        main.saveConfig();
    }

    public static String getPieceHasNoFields() {
        return main.getConfig().getString("messages.pieceHasNoFields");
    }

    public static void setPieceHasNoFields(String message) {
        main.getConfig().set("messages.pieceHasNoFields", message);
        main.saveConfig();
    }

    public static String getMissingPermission() {
        return main.getConfig().getString("messages.missingPermission");
    }

    public static void setMissingPermission(String message) {
        main.getConfig().set("messages.missingPermission", message);
        main.saveConfig();
    }

    public static String getCantLeaveLobby() {
        return main.getConfig().getString("messages.cantLeaveLobby");
    }

    public static void setCantLeaveLobby(String message) {
        main.getConfig().set("messages.cantLeaveLobby", message);
        main.saveConfig();
    }

    public static String getYouOfferedDraw() {
        return main.getConfig().getString("messages.youOfferedDraw");
    }

    public static void setYouOfferedDraw(String message) {
        main.getConfig().set("messages.youOfferedDraw", message);
        main.saveConfig();
    }

    public static String getEnemyDeniedDraw() {
        return main.getConfig().getString("messages.enemyDeniedDraw");
    }

    public static void setEnemyDeniedDraw(String message) {
        main.getConfig().set("messages.enemyDeniedDraw", message);
        main.saveConfig();
    }

    public static String getYouDeniedDraw() {
        return main.getConfig().getString("messages.youDeniedDraw");
    }

    public static void setYouDeniedDraw(String message) {
        main.getConfig().set("messages.youDeniedDraw", message);
        main.saveConfig();
    }

    public static String getGameWillStartNow() {
        return main.getConfig().getString("messages.gameWillStartNow");
    }

    public static void setGameWillStartNow(String message) {
        main.getConfig().set("messages.gameWillStartNow", message);
        main.saveConfig();
    }

    public static String getYouJoinedLobby() {
        return main.getConfig().getString("messages.youJoinedLobby");
    }

    public static void setYouJoinedLobby(String message) {
        main.getConfig().set("messages.youJoinedLobby", message);
        main.saveConfig();
    }

    public static String getOneMorePlayerNeeded() {
        return main.getConfig().getString("messages.oneMorePlayerNeeded");
    }

    public static void setOneMorePlayerNeeded(String message) {
        main.getConfig().set("messages.oneMorePlayerNeeded", message);
        main.saveConfig();
    }

    /**
     * The key is "youAreAlreadyInLobby", without the "A" in the method name, so edit the file
     * under that key.
     */
    public static String getYouAreAlreadyInALobby() {
        return main.getConfig().getString("messages.youAreAlreadyInLobby");
    }

    public static void setYouAreAlreadyInALobby(String message) {
        main.getConfig().set("messages.youAreAlreadyInLobby", message);
        main.saveConfig();
    }

    /**
     * The key "leaveFirstBeforeCanJoin" differs from the method name.
     */
    public static String getLeaveFirstBeforeJoin() {
        return main.getConfig().getString("messages.leaveFirstBeforeCanJoin");
    }

    public static void setLeaveFirstBeforeJoin(String message) {
        main.getConfig().set("messages.leaveFirstBeforeCanJoin", message);
        main.saveConfig();
    }

    public static String getPlayerLeft() {
        return main.getConfig().getString("messages.playerLeft");
    }

    public static void setPlayerLeft(String message) {
        main.getConfig().set("messages.playerLeft", message);
        main.saveConfig();
    }

    public static String getYouLeftLobby() {
        return main.getConfig().getString("messages.youLeftLobby");
    }

    public static void setYouLeftLobby(String message) {
        main.getConfig().set("messages.youLeftLobby", message);
        main.saveConfig();
    }

    public static String getNoAvailableLobbyForTimeMode() {
        return main.getConfig().getString("messages.noAvailableLobbyForTimeMode");
    }

    public static void setNoAvailableLobbyForTimeMode(String message) {
        main.getConfig().set("messages.noAvailableLobbyForTimeMode", message);
        main.saveConfig();
    }

    public static String getSelectedWrongColor() {
        return main.getConfig().getString("messages.selectedWrongColor");
    }

    public static void setSelectedWrongColor(String message) {
        main.getConfig().set("messages.selectedWrongColor", message);
        main.saveConfig();
    }

    public static String getJoiningWhileIngame() {
        return main.getConfig().getString("messages.joiningWhileIngame");
    }

    public static void setJoiningWhileIngame(String message) {
        main.getConfig().set("messages.joiningWhileIngame", message);
        main.saveConfig();
    }

    public static String getAvailableToJoin() {
        return main.getConfig().getString("messages.availableToJoin");
    }

    public static void setAvailableToJoin(String message) {
        main.getConfig().set("messages.availableToJoin", message);
        main.saveConfig();
    }

    public static String getPlayerWon() {
        return main.getConfig().getString("messages.playerWon");
    }

    public static void setPlayerWon(String message) {
        main.getConfig().set("messages.playerWon", message);
        main.saveConfig();
    }

    public static String getYouGotCheckmated() {
        return main.getConfig().getString("messages.youGotCheckmated");
    }

    public static void setYouGotCheckmated(String message) {
        main.getConfig().set("messages.youGotCheckmated", message);
        main.saveConfig();
    }

    /**
     * The key is "inCheckNow", shorter than the method name.
     */
    public static String getYouAreInCheckNow() {
        return main.getConfig().getString("messages.inCheckNow");
    }

    public static void setYouAreInCheckNow(String message) {
        main.getConfig().set("messages.inCheckNow", message);
        main.saveConfig();
    }

    public static String getKingWouldBeInCheck() {
        return main.getConfig().getString("messages.kingWouldBeInCheck");
    }

    public static void setKingWouldBeInCheck(String message) {
        main.getConfig().set("messages.kingWouldBeInCheck", message);
        main.saveConfig();
    }

    public static String getPieceCantMoveThere() {
        return main.getConfig().getString("messages.pieceCantMoveThere");
    }

    public static void setPieceCantMoveThere(String message) {
        main.getConfig().set("messages.pieceCantMoveThere", message);
        main.saveConfig();
    }

    /**
     * The key is "cantMoveKingInCheck", worded differently from the method name.
     */
    public static String getKingInCheckMoveNotAllowed() {
        return main.getConfig().getString("messages.cantMoveKingInCheck");
    }

    public static void setKingInCheckMoveNotAllowed(String message) {
        main.getConfig().set("messages.cantMoveKingInCheck", message);
        main.saveConfig();
    }

    public static String getOfferDrawAgainIn() {
        return main.getConfig().getString("messages.offerDrawAgainIn");
    }

    public static void setOfferDrawAgainIn(String message) {
        main.getConfig().set("messages.offerDrawAgainIn", message);
        main.saveConfig();
    }

    public static String getPlayerOfferedYouADraw() {
        return main.getConfig().getString("messages.playerOfferedYouDraw");
    }

    public static void setPlayerOfferedYouADraw(String message) {
        main.getConfig().set("messages.playerOfferedYouDraw", message);
        main.saveConfig();
    }

    public static String getAcceptDraw() {
        return main.getConfig().getString("messages.acceptDraw");
    }

    public static void setAcceptDraw(String message) {
        main.getConfig().set("messages.acceptDraw", message);
        main.saveConfig();
    }

    public static String getDenyDraw() {
        return main.getConfig().getString("messages.denyDraw");
    }

    public static void setDenyDraw(String message) {
        main.getConfig().set("messages.denyDraw", message);
        main.saveConfig();
    }

    public static String getGameCountdown() {
        return main.getConfig().getString("messages.gameCountdown");
    }

    public static void setGameCountdown(String message) {
        main.getConfig().set("messages.gameCountdown", message);
        main.saveConfig();
    }

    public static String getPlayerJoinedLobby() {
        return main.getConfig().getString("messages.playerJoinedLobby");
    }

    public static void setPlayerJoinedLobby(String message) {
        main.getConfig().set("messages.playerJoinedLobby", message);
        main.saveConfig();
    }

    public static String getPlayerLeftLobby() {
        return main.getConfig().getString("messages.playerLeftLobby");
    }

    public static void setPlayerLeftLobby(String message) {
        main.getConfig().set("messages.playerLeftLobby", message);
        main.saveConfig();
    }

    public static String getConfirmSurrender() {
        return main.getConfig().getString("messages.confirmSurrender");
    }

    public static void setConfirmSurrender(String message) {
        main.getConfig().set("messages.confirmSurrender", message);
        main.saveConfig();
    }

    /**
     * Sets the entry to "0/0/0" in the order won/draws/lost that updateStats uses. Calling it for
     * a player who already has stats resets them to zero.
     */
    public static void addPlayerStats(Player player) {
        main.getConfig().createSection("stats." + player.getUniqueId());
        main.saveConfig();
        main.getConfig().set("stats." + player.getUniqueId(), "0/0/0");
        main.saveConfig();
    }

    /**
     * Splits on "/" and parses each part: "3/1/2" gives [3, 1, 2]. A UUID with no entry makes
     * getString return null and the split throw, so addPlayerStats must have run for that player
     * first. A non-numeric part throws NumberFormatException.
     */
    public static int[] getPlayersStats(UUID uuid) {
        String[] stats = main.getConfig().getString("stats." + uuid.toString()).split("/");
        return Arrays.stream(stats).mapToInt(Integer::parseInt).toArray();
    }

    /**
     * Each true flag adds one to its own slot and the flags are independent: with "3/1/2" and only
     * won true, the entry becomes "4/1/2", and two true flags raise both counts.
     */
    public static void updateStats(Player player, boolean won, boolean draw, boolean lost) {
        int[] playerStats = getPlayersStats(player.getUniqueId());

        playerStats[0] += won ? 1 : 0;
        playerStats[1] += draw ? 1 : 0;
        playerStats[2] += lost ? 1 : 0;

        // The string is rebuilt in the same slot order and with the same "/" separator, so
        // getPlayersStats can parse it back.
        StringBuilder updatedStats = new StringBuilder();

        updatedStats.append(playerStats[0]);
        updatedStats.append("/");
        updatedStats.append(playerStats[1]);
        updatedStats.append("/");
        updatedStats.append(playerStats[2]);

        main.getConfig().set("stats." + player.getUniqueId(), updatedStats.toString());
        main.saveConfig();
    }

    /**
     * Reads the usage message under "messages.wrongStatsCommandUsage".
     */
    public static String getWrongStatsCommandUsage() {
        return main.getConfig().getString("messages.wrongStatsCommandUsage");
    }

    public static void setWrongStatsCommandUsage(String message) {
        main.getConfig().set("messages.wrongStatsCommandUsage", message);
        main.saveConfig();
    }

    /**
     * The key is "playerNeverPlayedOnThisServer", which differs from the method name.
     */
    public static String getHasNeverPlayedOnThisServer() {
        return main.getConfig().getString("messages.playerNeverPlayedOnThisServer");
    }

}
