/*
 * Handles two player events. A main-hand click on an oak wall sign whose first line matches the
 * SignManager header starts a lobby lookup for the mode printed on that sign. A join moves the
 * player to the configured lobby and creates stats when none are stored.
 */
package com.alsano.chess.lobby;

import com.alsano.chess.Chess;
import com.alsano.chess.Config;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;

public class SignListener implements Listener {

	Chess main;

	public SignListener(Chess main) {
		this.main = main;
	}
	
	@EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        if(EquipmentSlot.HAND.equals(e.getHand()) && e.hasBlock() && e.getClickedBlock().getType().equals(Material.OAK_WALL_SIGN)) {
            if(((Sign) e.getClickedBlock().getState()).getLine(0).equals(ChatColor.GOLD + "MINECRAFT CHESS")) {
                main.getLobbyManager().checkAvailableLobbyForTimeMode(((Sign) e.getClickedBlock().getState()).getLine(1).substring(12), e.getPlayer(), true);
            }
        }
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // if lobby location is setted up, then teleport the player to the lobby
        if(main.getConfig().getConfigurationSection("lobby") != null) {
            e.getPlayer().teleport(Config.getLobbyLocation());
        }
        // if there is no data for the player, then create new data
        if(main.getConfig().getString("stats." + e.getPlayer().getUniqueId().toString()) == null) {
            Config.addPlayerStats(e.getPlayer());
        }
	}
	
}
