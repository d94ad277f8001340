// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.scoreboard;

public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria, String displayName);

    Team registerNewTeam(String name);

    Team getTeam(String name);
}
