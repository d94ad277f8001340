/*
 * Shows win, draw and loss counts. With no argument it shows the sender's own; with one name it
 * shows that player's, if the server has seen them before. Any other argument count gets the
 * configured usage message. Counts come from the config as a three-entry array.
 */
package com.alsano.chess.game;

import com.alsano.chess.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player player) {
            if(command.getName().equalsIgnoreCase("stats")) {
                if(args.length == 1) {
                    // hasPlayedBefore turns away names the server has no record of, so stats are
                    // only read for players who have joined at some point.
                    if(Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()) {
                        // The array is read as index 0 wins, index 1 draws and index 2 losses; the
                        // same layout is used for the sender's own stats below.
                        int[] playerStats = Config.getPlayersStats(Bukkit.getOfflinePlayer(args[0]).getUniqueId());

                        // The header uses the name stored on the offline player record that was
                        // looked up.
                        player.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD.toString() + Bukkit.getOfflinePlayer(args[0]).getName() + "'s stats: ");
                        player.sendMessage(ChatColor.GREEN + "Wins: " + ChatColor.GOLD + playerStats[0]);
                        player.sendMessage(ChatColor.GRAY + "Draws: " + ChatColor.GOLD + playerStats[1]);
                        player.sendMessage(ChatColor.RED + "Losses: " + ChatColor.GOLD + playerStats[2]);
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getHasNeverPlayedOnThisServer()));
                    }
                } else if(args.length == 0) {
                    int[] playerStats = Config.getPlayersStats(player.getUniqueId());

                    player.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD.toString() + "Your stats: ");
                    player.sendMessage(ChatColor.GREEN + "Wins: " + ChatColor.GOLD + playerStats[0]);
                    player.sendMessage(ChatColor.GRAY + "Draws: " + ChatColor.GOLD + playerStats[1]);
                    player.sendMessage(ChatColor.RED + "Losses: " + ChatColor.GOLD + playerStats[2]);
                } else {
                    // Reached for two or more arguments.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getWrongStatsCommandUsage()));
                }
            }
        }
        // Always true, so Bukkit never adds its own usage text on top of the configured message.
        return true;
    }
}
