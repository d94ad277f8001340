// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.Server;
import standin.StandInInventory;
import standin.StandInScoreboard;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static ScoreboardManager getScoreboardManager() {
        return StandInScoreboard::new;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped, so no holder is kept, unlike Bukkit, whose inventory keeps it.
        return new StandInInventory(size, title);
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        // Color, style and flags are ignored here, while Bukkit applies them to the bar.
        return server.createBossBar(title);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static World getWorld(String name) {
        return name == null ? null : server.getWorld(name);
    }
}
