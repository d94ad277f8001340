/*
 * Builds the in-game sidebar for one player of a Game. createScoreboard writes thirteen lines with
 * both players' clocks and pieces, records those values in the inherited maps, then starts two
 * repeating scheduler tasks. One task refreshes clocks and piece lines every 10 ticks; the other
 * moves a yellow highlight across the title every 3 ticks. removeScoreboard cancels both tasks and
 * gives the player an empty scoreboard, so it must only follow createScoreboard.
 */
package com.alsano.chess.scoreboard;

import com.alsano.chess.game.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ChessScoreboard extends ScoreboardBuilder {

	/**
	 * Index of the title character drawn in yellow; it wraps from 14 back to 0.
	 */
	private int animationTimer;
	private BukkitTask animationRunnable;
	private BukkitTask runnable;
	
      public ChessScoreboard(Player player, String displayName, Game game) {
        super(player, displayName, game, game.getMain());
      }

	@Override
	public void createScoreboard() {
		this.animationTimer = 1;

		setScore(ChatColor.DARK_GRAY.toString(), 12);
		setScore(ChatColor.GREEN.toString() + ChatColor.BOLD + " Your time: ", 11);
		// Scores 12 down to 0 fix the line order, with the highest at the top. The clock is
		// seconds shown as m:ss with seconds under 10 padded: 125 gives 2 and 5, printed "2:05".
		// The player's own color picks white or dark gray.
		setScore("  " + ((game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + (game.getEachPlayerTimer().get(player) / 60) + ":" + (game.getEachPlayerTimer().get(player) % 60 < 10 ? "0" + game.getEachPlayerTimer().get(player) % 60 : game.getEachPlayerTimer().get(player) % 60), 10);
		setScore(ChatColor.GREEN.toString() + ChatColor.BOLD + " Your pieces: ", 9);
		setScore("  " + ((game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♜ ♜ ♞ ♞ ♝ ♝ ♛ ♚ ", 8);
		setScore("  " + ((game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♟ ♟ ♟ ♟ ♟ ♟ ♟ ♟ ", 7);
		setScore(ChatColor.GREEN.toString(), 6);
		setScore(ChatColor.RED.toString() + " Enemy time: ", 5);
		setScore("  " + ((!game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + (game.getEachPlayerTimer().get(game.getOtherPlayer(player)) / 60) + ":" + (game.getEachPlayerTimer().get(game.getOtherPlayer(player)) % 60 < 10 ? "0" + game.getEachPlayerTimer().get(game.getOtherPlayer(player)) % 60 : game.getEachPlayerTimer().get(game.getOtherPlayer(player)) % 60), 4);
		setScore(ChatColor.RED.toString() + " Enemy pieces: ", 3);
		setScore("  " + ((!game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♜ ♜ ♞ ♞ ♝ ♝ ♛ ♚ ", 2);
		setScore("  " + ((!game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♟ ♟ ♟ ♟ ♟ ♟ ♟ ♟ ", 1);
		setScore(ChatColor.YELLOW.toString(), 0);

		// remember the current time and pieces of both players
		currentTime.put(player, game.getEachPlayerTimer().get(player));
		currentTime.put(game.getOtherPlayer(player), game.getEachPlayerTimer().get(game.getOtherPlayer(player)));
		currentPawnPieces.put(player, "  " + ((game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♟ ♟ ♟ ♟ ♟ ♟ ♟ ♟ ");
		currentPawnPieces.put(game.getOtherPlayer(player), "  " + ((!game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♟ ♟ ♟ ♟ ♟ ♟ ♟ ♟ ");
		currentOtherPieces.put(player, "  " + ((game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♜ ♜ ♞ ♞ ♝ ♝ ♛ ♚ ");
		currentOtherPieces.put(game.getOtherPlayer(player), "  " + ((!game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + ChatColor.BOLD + "♜ ♜ ♞ ♞ ♝ ♝ ♛ ♚ ");

		// Starts the refresh task first and the title animation second; both task references are
		// kept so removeScoreboard can cancel them.
		update();
		playAnimation();
	}

	public void removeScoreboard() {
		// Either field is null if createScoreboard has not run, and cancel would then throw.
		animationRunnable.cancel();
		runnable.cancel();
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
	}

	@Override
	public void update() {
		// Runs on the main thread from tick 0 every 10 ticks, which is half a second at 20 ticks
		// per second, reusing scores 4, 10, 8, 7, 2 and 1 from createScoreboard.
		runnable = Bukkit.getScheduler().runTaskTimer(game.getMain(), new Runnable() {

		@Override
		public void run() {

			// update time and pieces
			setScore("  " + ((!game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + (game.getEachPlayerTimer().get(game.getOtherPlayer(player)) / 60) + ":" + (game.getEachPlayerTimer().get(game.getOtherPlayer(player)) % 60 < 10 ? "0" + game.getEachPlayerTimer().get(game.getOtherPlayer(player)) % 60 : game.getEachPlayerTimer().get(game.getOtherPlayer(player)) % 60), 4);
			setScore("  " + ((game.getPlayerColor().get(player)) ? ChatColor.WHITE.toString() : ChatColor.DARK_GRAY.toString()) + (game.getEachPlayerTimer().get(player) / 60) + ":" + (game.getEachPlayerTimer().get(player) % 60 < 10 ? "0" + game.getEachPlayerTimer().get(player) % 60 : game.getEachPlayerTimer().get(player) % 60), 10);
			currentTime.put(player, game.getEachPlayerTimer().get(player));
			currentTime.put(game.getOtherPlayer(player), game.getEachPlayerTimer().get(game.getOtherPlayer(player)));

			// Piece lines are rebuilt from the board's strings for each color, with the player's
			// own color at 8 and 7 and the opponent's at 2 and 1.
			setScore(game.getBoard().getStrongPiecesAsString(game.getPlayerColor().get(player)), 8);
			setScore(game.getBoard().getPawnPiecesAsString(game.getPlayerColor().get(player)), 7);
			setScore(game.getBoard().getStrongPiecesAsString(game.getPlayerColor().get(game.getOtherPlayer(player))), 2);
			setScore(game.getBoard().getPawnPiecesAsString(game.getPlayerColor().get(game.getOtherPlayer(player))), 1);
			currentPawnPieces.put(player, game.getBoard().getPawnPiecesAsString(game.getPlayerColor().get(player)));
			currentPawnPieces.put(game.getOtherPlayer(player), game.getBoard().getPawnPiecesAsString(game.getPlayerColor().get(game.getOtherPlayer(player))));
			currentOtherPieces.put(player, game.getBoard().getStrongPiecesAsString(game.getPlayerColor().get(player)));
			currentOtherPieces.put(game.getOtherPlayer(player), game.getBoard().getStrongPiecesAsString(game.getPlayerColor().get(game.getOtherPlayer(player))));

		}
		}, 0, 10);

	}

	public void playAnimation() {
		// Waits 20 ticks, then runs every 3 ticks.
		animationRunnable = Bukkit.getScheduler().runTaskTimer(game.getMain(), new Runnable() {

		@Override
		public void run() {
			ChatColor goldCol = ChatColor.GOLD;
			ChatColor yellowCol = ChatColor.YELLOW;
			StringBuilder builder = new StringBuilder();

			// Each pass rebuilds the 15-character title in gold except the character at
			// animationTimer; with the start value 1, the first frame highlights the "I".
			for (int i = 0; i < getDisplayName().length(); i++) {
				if (animationTimer == i) {
					builder.append(yellowCol.toString() + getDisplayName().charAt(i));
				} else {
					builder.append(goldCol.toString() + getDisplayName().charAt(i));
				}
			}

			setDisplayName(builder.toString());
			animationTimer++;

			// After index 14 the timer reaches 15, the title length, and wraps to 0, so every
			// character is highlighted once per 15 frames, which is 45 ticks.
			if (animationTimer == getDisplayName().length()) {
				animationTimer = 0;
			}
		}
		}, 20, 3);
	}

	/**
	 * Fixed title text, used both for the animation and for the length check that wraps
	 * animationTimer.
	 */
	public String getDisplayName() {
		return "MINECRAFT CHESS";
	}
}
