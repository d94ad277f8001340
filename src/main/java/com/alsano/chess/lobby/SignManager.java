/*
 * Writes the lobby join signs. The constructor refreshes them at once, and updateSign rewrites the
 * sign of each listed mode, asking LobbyManager whether a lobby is available to choose between a
 * join line and an unavailable line.
 */
package com.alsano.chess.lobby;

import com.alsano.chess.Config;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;

public class SignManager {

	private LobbyManager lobbyManager;
	
	public SignManager(LobbyManager lobbyManager) {
		this.lobbyManager = lobbyManager;
		updateSign();
	}
	
    public void updateSign() {
        updateForEachMode(new String[] {"1|1", "1", "2|1", "3", "3|2", "5", "10", "15|10", "30"});
    }
    
    private void updateForEachMode(String[] modes) {
        for(String mode : modes) {
            try {
                Sign sign = (Sign) Config.getSignLocation(mode).getBlock().getState();
                sign.setLine(0, ChatColor.GOLD + "MINECRAFT CHESS");
                sign.setLine(1, ChatColor.GRAY + "Mode: " + ChatColor.AQUA.toString() + ChatColor.BOLD + mode);
                // Passes no player and false, and uses only the returned boolean here.
                sign.setLine(2, lobbyManager.checkAvailableLobbyForTimeMode(mode, null, false) ? ChatColor.GREEN + "[Click to join]" : ChatColor.RED + "unavailable");
                sign.setLine(3, ChatColor.GOLD.toString() + ChatColor.BOLD + "♟♜♞♝♛♚♝♞♜♟");
                sign.update();
            } catch (Exception e) {}
        }
    }
	
}
