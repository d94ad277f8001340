/*
 * Handles the /chess command for players. One-word subcommands build a board lobby at the player's
 * position, list joinable lobbies, leave the current lobby or open the settings inventory. "join"
 * with a time mode places the player into a matching lobby through the lobby manager. Non-player
 * senders and other argument counts get no reply. Build and settings need the configured
 * permission, while the other subcommands are open to every player.
 */
package com.alsano.chess.chessCommand;

import com.alsano.chess.Chess;
import com.alsano.chess.Config;
import com.alsano.chess.board.Board;
import com.alsano.chess.settings.SettingsInventory;

import org.bukkit.ChatColor;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChessCommand implements CommandExecutor {

    /**
     * Plugin instance through which the lobby and game managers are reached on every command.
     */
    private Chess main;

    public ChessCommand(Chess main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players are handled; any other sender falls through to return true without a reply.
        if(sender instanceof Player player) {
            if(command.getName().equalsIgnoreCase("chess")) {
                if(args.length == 1) {
                    if(args[0].equalsIgnoreCase("build")) {
                        if(player.hasPermission(Config.getPermission())) {
                            // Facing is encoded as 0 north, 1 east, 2 south and 3 west, and any
                            // other facing counts as 0. The new id is the current lobby count plus
                            // one, so with three lobbies the new board gets id 4.
                            main.getLobbyManager().createLobby(new Board(player.getLocation(), player.getFacing().equals(BlockFace.NORTH) ? 0 : player.getFacing().equals(BlockFace.EAST) ? 1 : player.getFacing().equals(BlockFace.SOUTH) ? 2 : player.getFacing().equals(BlockFace.WEST) ? 3 : 0, main.getLobbyManager().getAllLobbies().size()+1));
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getMissingPermission()));
                        }
                    }

                    else if(args[0].equalsIgnoreCase("lobbies")) {
                        // The [lobbies] placeholder becomes a red italic notice when nothing is
                        // recruiting. Otherwise it becomes the manager's color-coded list, such as
                        // "&alobby1&7, &alobby2", translated into colors.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getAvailableToJoin().replace("[lobbies]", main.getLobbyManager().getAvailableLobbies().isEmpty() ? ChatColor.RED + "" + ChatColor.ITALIC + "no available lobby at the moment" : ChatColor.translateAlternateColorCodes('&', main.getLobbyManager().getAvailableLobbiesString()))));
                    }

                    else if(args[0].equalsIgnoreCase("leave")) {
                        // Leaving only works while the player sits in some lobby; that lobby
                        // decides whether this is a pre-game leave or an exit from a running game.
                        if(main.getLobbyManager().getLobby(player) != null) {
                            main.getLobbyManager().getLobby(player).removePlayer(player);
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getCantLeaveLobby()));
                        }
                    }

                    else if(args[0].equalsIgnoreCase("join")) {

                    }

                    else if(args[0].equalsIgnoreCase("settings")) {
                        if(player.hasPermission(Config.getPermission())) {
                            player.openInventory(SettingsInventory.getInventory());
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getMissingPermission()));
                        }
                    }
                }

                else if(args.length == 2) {
                    if(args[0].equalsIgnoreCase("join")) {
                        // Only these nine time modes are accepted, the same list the tab completer
                        // offers. "base|addition" forms such as "3|2" carry a per-move addition,
                        // while plain numbers carry none. Any other value is ignored without a
                        // reply.
                        if(args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("1|1") || args[1].equalsIgnoreCase("2|1") || args[1].equalsIgnoreCase("3") || args[1].equalsIgnoreCase("3|2") || args[1].equalsIgnoreCase("5") || args[1].equalsIgnoreCase("10") || args[1].equalsIgnoreCase("15|10") || args[1].equalsIgnoreCase("30")) {
                            if(!main.getLobbyManager().isAlreadyInALobby(player)) {
                                main.getLobbyManager().checkAvailableLobbyForTimeMode(args[1], player, true);
                            } else {
                                // The reply differs by whether the player is already in a running
                                // game or only waiting in a lobby.
                                player.sendMessage(main.getGameManager().getPlayersGame(player) == null ? ChatColor.translateAlternateColorCodes('&', Config.getLeaveFirstBeforeJoin()) : ChatColor.translateAlternateColorCodes('&', Config.getJoiningWhileIngame()));
                            }
                        }
                    }
                }

            }
        }

        // Always true, so Bukkit never prints the command's usage text, even for unknown
        // arguments.
        return true;
    }
}
