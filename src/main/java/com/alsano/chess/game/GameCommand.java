/*
 * Answers a pending draw offer through /acceptdraw or /denydraw. For a player in a live game whose
 * opponent's draw-offer flag is set, the flag is cleared and the game accepts or denies the draw.
 * Otherwise the command does nothing and gives no reply.
 */
package com.alsano.chess.game;

import com.alsano.chess.Chess;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GameCommand implements CommandExecutor {

    private Chess main;

    public GameCommand(Chess main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player player) {
            if(main.getGameManager().getPlayersGame(player) != null) {
                Game game = main.getGameManager().getPlayersGame(player);
                // The opponent's flag is read from the game's per-player map, keyed by UUID.
                if(game.getOffersDraw().get(game.getOtherPlayer(player).getUniqueId())) {
                    // The flag is cleared before answering, so a repeated command finds no pending
                    // offer.
                    game.setOffersDrawFalse(game.getOtherPlayer(player));
                    if(cmd.getName().equalsIgnoreCase("acceptdraw")) {
                        game.acceptDraw(player);
                    } else if(cmd.getName().equalsIgnoreCase("denydraw")) {
                        game.denyDraw(player);
                    }
                }

            }
        }
        return true;
    }
}
