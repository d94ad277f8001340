/*
 * Offers tab completions for /chess: subcommands for the first argument and the fixed time modes
 * after "join", filtered to entries that start with the typed text.
 */
package com.alsano.chess.chessCommand;

import com.alsano.chess.Chess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class ChessCommandTabCompleter implements TabCompleter {

    private Chess main;

    public ChessCommandTabCompleter(Chess main) {
        this.main = main;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label,
                                      String[] args) {


        if(args.length == 1) {
            // copyPartialMatches keeps entries starting with the typed text, ignoring case, so "l"
            // yields "lobbies" and "leave".
            return StringUtil.copyPartialMatches(args[0], Arrays.asList("build", "lobbies", "join", "leave", "settings"), new ArrayList<>());
        } else if(args.length == 2) {
            if(args[0].equalsIgnoreCase("join")) {
                return StringUtil.copyPartialMatches(args[1], Arrays.asList("1", "1|1", "2|1", "3", "3|2", "5", "10", "15|10", "30"), new ArrayList<>());
            }
        }

        // Every other position gets an empty list rather than null, so nothing is suggested there.
        return new ArrayList<>();
    }
}
