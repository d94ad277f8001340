// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/** Objectives with scored entries, and teams whose prefix is shown before each of their entries. */
public class StandInScoreboard implements Scoreboard {
    private final Map<String, StandInObjective> objectives = new LinkedHashMap<>();
    private final Map<String, StandInTeam> teams = new LinkedHashMap<>();

    @Override
    public Objective registerNewObjective(String name, String criteria, String displayName) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        StandInObjective objective = new StandInObjective(displayName);
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        StandInTeam team = new StandInTeam();
        teams.put(name, team);
        return team;
    }

    @Override
    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** The sidebar's title, then its rows from the highest score down; empty without a sidebar. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        objectives.values().stream().filter(objective -> objective.slot == DisplaySlot.SIDEBAR).findFirst().ifPresent(objective -> {
            lines.add(objective.displayName);
            objective.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(score -> lines.add(
                    teams.values().stream().filter(team -> team.entries.contains(score.getKey())).map(team -> team.prefix).findFirst().orElse("") + score.getKey()));
        });
        return lines;
    }

    private static final class StandInObjective implements Objective {
        private final Map<String, Integer> scores = new HashMap<>();
        private String displayName;
        private DisplaySlot slot;

        private StandInObjective(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            // Unlike Bukkit, setting an objective to a slot does not clear the objective already
            // shown there; sidebar then uses the first one registered.
            this.slot = slot;
        }

        @Override
        public org.bukkit.scoreboard.Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }

    private static final class StandInTeam implements Team {
        private final List<String> entries = new ArrayList<>();
        private String prefix = "";

        @Override
        public void addEntry(String entry) {
            // An entry stays in every team it is added to, whereas Bukkit moves it out of its
            // previous team.
            entries.add(entry);
        }

        @Override
        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }
    }
}
