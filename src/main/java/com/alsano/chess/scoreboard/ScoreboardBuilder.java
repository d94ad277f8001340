package com.alsano.chess.scoreboard;

import com.alsano.chess.Chess;
import com.alsano.chess.game.Game;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * A sidebar of its own for one player. Each row's text is the prefix of a team whose only entry is
 * the EntryName of that row, so rows with the same text stay apart and a row is rewritten in place.
 */
public abstract class ScoreboardBuilder {

    protected Player player;
    protected Game game;

    //last shown time and pieces of each player
    protected HashMap<Player, Integer> currentTime = new HashMap<>();
    protected HashMap<Player, String> currentPawnPieces = new HashMap<>();
    protected HashMap<Player, String> currentOtherPieces = new HashMap<>();

    private Scoreboard scoreboard;
    private Objective objective;

    /**
     * Gives the player a new scoreboard with a sidebar titled displayName, then fills it through
     * createScoreboard.
     */
    public ScoreboardBuilder(Player player, String displayName, Game game, Chess main) {
        this.player = player;
        this.game = game;
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        objective = scoreboard.registerNewObjective("chess", "dummy", displayName);
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(scoreboard);
        createScoreboard();
    }

    public abstract void createScoreboard();

    public abstract void update();

    /**
     * Shows text on row score (0 to 15, the bottom row being 0), replacing what that row showed.
     */
    public void setScore(String text, int score) {
        EntryName entryName = EntryName.values()[score];
        Team team = scoreboard.getTeam(entryName.name());
        if (team == null) {
            team = scoreboard.registerNewTeam(entryName.name());
            team.addEntry(entryName.getEntryName());
            objective.getScore(entryName.getEntryName()).setScore(entryName.getEntry());
        }
        team.setPrefix(text);
    }

    public void setDisplayName(String displayName) {
        objective.setDisplayName(displayName);
    }
}
