/*
 * Owns every lobby, one per saved board, and routes players into them by time mode or by id.
 * Boards are loaded from the config one second after construction, and the sign manager is created
 * in the same step, so anything that updates signs needs that load to have run first. "Available"
 * means RECRUITING, and that filter is recomputed on each call.
 */
package com.alsano.chess.lobby;

import com.alsano.chess.Chess;
import com.alsano.chess.Config;
import com.alsano.chess.board.Board;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class LobbyManager {

    //main class
    private Chess main;

    //boards which matches the lobbies
    private List<Board> boards;

    //live lobbies
    private List<Lobby> lobbies = new ArrayList<>();

    //sign manager
    private SignManager signManager;

    public LobbyManager(Chess main) {
        this.main = main;
        //loading the saved boards after a 1 second delay
        Bukkit.getScheduler().runTaskLater(main, () -> {
            boards = Config.getBoards();
            boards.forEach(b -> lobbies.add(new Lobby(main, b, LobbyStatus.RECRUITING, b.getId())));
            signManager = new SignManager(this);
        }, 20L);
    }

    //looks for a lobby with the time mode, otherwise sets up an empty lobby for it
    public boolean checkAvailableLobbyForTimeMode(String timeMode, Player player, boolean join) {
        // times[0] is the base time and times[1] the addition per move, both kept as digit strings
        // and parsed below.
        String[] times;
        if(timeMode.equals("15|10")) {
            times = new String[]{"15", "10"};
        } else if(timeMode.contains("|")) {
            // split takes a regex, and "|" matches the empty string, so "3|2" splits into single
            // characters {"3", "|", "2"}, and indexes 0 and 2 hold the two numbers. The
            // multi-digit "15|10" goes through the branch above.
            times = new String[]{timeMode.split("|")[0], timeMode.split("|")[2]};
        } else {
            // A plain mode such as "5" gets an addition of 0.
            times = new String[]{timeMode, "0"};
        }


        // First choice is a recruiting lobby where someone is already waiting with exactly the
        // same time and addition, so players of one mode are paired.
        for (Lobby lobby : getAvailableLobbies()) {
            if(!lobby.getPlayers().isEmpty() && lobby.getTime() == Integer.parseInt(times[0]) && lobby.getTimeAddition() == Integer.parseInt(times[1])) {
                if(join) {
                    lobby.addPlayer(player);
                }
                // With join false, the method only reports that a place exists and changes
                // nothing.
                return true;
            }
        }

        // Otherwise, the first empty recruiting lobby takes on the requested mode before the
        // player is added.
        for (Lobby lobby  : getAvailableLobbies()) {
            if(lobby.getPlayers().isEmpty()) {
                if(join) {
                    lobby.setTime(Integer.parseInt(times[0]));
                    lobby.setTimeAddition(Integer.parseInt(times[1]));
                    lobby.addPlayer(player);
                }
                return true;
            }
        }

        if(join) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getNoAvailableLobbyForTimeMode()));
        }
        return false;
    }

    //creating a lobby and adding it to config
    public void createLobby(Board board) {
        lobbies.add(new Lobby(main, board, LobbyStatus.RECRUITING, board.getId()));
        // The board is saved to the config so the delayed load recreates this lobby on the next
        // start.
        Config.addBoard(board.getLoc(), board.getDirection(), board.getId());
        signManager.updateSign();
    }

    //gets available lobbies
    public List<Lobby> getAvailableLobbies() {
        // Builds a new list on each call; lobbies in COUNTDOWN or LIVE are left out.
        return lobbies.stream().filter(l -> l.getStatus().equals(LobbyStatus.RECRUITING)).collect(Collectors.toList());
    }

    public String getAvailableLobbiesString() {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < getAvailableLobbies().size(); i++) {
            // For available ids 1 and 3 this builds "&alobby1&7, &alobby3": each entry green, gray
            // comma separators, and none after the last entry.
            builder.append("&a" + "lobby" + getAvailableLobbies().get(i).getId());
            if(getAvailableLobbies().size() != i+1) {
                builder.append("&7, ");
            }
        }

        return builder.toString();
    }

    public List<String> getAvailableLobbiesList() {
        List<String> stringLobbies = new ArrayList<>();
        for (Lobby lobby : getAvailableLobbies()) {
            stringLobbies.add("lobby" + lobby.getId());
        }
        return stringLobbies;
    }

    //if the player trys to join the lobby
    public boolean joinLobby(Player player, int id) {
        // Only a recruiting lobby with that id is tried. True means addPlayer was called, even if
        // addPlayer then turned the player away.
        if(getLobby(id) != null && getLobby(id).getStatus().equals(LobbyStatus.RECRUITING)) {
            getLobby(id).addPlayer(player);
            return true;
        }
        return false;
    }

    //checks if player is in another lobby
    public boolean isAlreadyInALobby(Player player) {
        for (Lobby lobby : lobbies) {
            if(lobby.containsPlayer(player)) {
                return true;
            }
        }
        return false;
    }

    //gets a lobby by id
    public Lobby getLobby(int id) {
        // Returns the first lobby with that id, or null when none matches.
        for (Lobby lobby : lobbies) {
            if(lobby.getId() == id) {
                return lobby;
            }
        }
        return null;
    }

    /**
     * Returns the first lobby holding the player, or null, which ChessCommand's leave branch
     * checks for.
     */
    public Lobby getLobby(Player player) {
        for (Lobby lobby : lobbies) {
            if(lobby.containsPlayer(player)) {
                return lobby;
            }
        }
        return null;
    }

    //gets all lobbies
    public List<Lobby> getAllLobbies() {
        return lobbies;
    }

    public SignManager getSignManager() {
        return signManager;
    }

    public Chess getMain() {
        return main;
    }
}
