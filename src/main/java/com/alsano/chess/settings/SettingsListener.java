/*
 * Lets a player edit the chess plugin's permission setting and its configurable chat messages
 * through two menus and the chat. A click in the settings or messages menu is recognised by the
 * exact view title and the clicked item's display name. The click either opens the other menu, or
 * records in chatCause which setting the player's next chat line should fill and then closes the
 * menu with a prompt. onChat later uses that record: it cancels the chat line, passes the text to
 * the matching Config setter, echoes the stored value back, clears the record and reopens the menu
 * the setting belongs to. The two handlers share only chatCause, so each key written in
 * onInventoryClick must match a case label in onChat exactly.
 */
package com.alsano.chess.settings;

import com.alsano.chess.Chess;
import com.alsano.chess.Config;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;

/**
 * The pending-input map is an instance field, not a static one, so the same instance must receive
 * both the click and the later chat line for a prompt to be completed.
 */
public class SettingsListener implements Listener
{

	/**
	 * The map declared below holds at most one key per player UUID. A put replaces any earlier
	 * key, so clicking a second entry before chatting changes which setting the next line fills.
	 * An entry leaves the map only when a chat line with a matching case is handled, so a player
	 * who opens a prompt and never chats keeps it.
	 */
	private Chess main;
	// merkt sich, welche Einstellung der Spieler als Nächstes über den Chat eingibt
	private HashMap<UUID, String> chatCause = new HashMap<UUID, String>();

	/**
	 * Keeps the plugin instance; the handlers below read and write settings only through Config's
	 * static methods.
	 */
	public SettingsListener(Chess main)
	{
		this.main = main;
	}

	/**
	 * Fires for every inventory click on the server, so both blocks first filter by view title.
	 * Clicks in any other inventory match neither title and pass through untouched.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e)
	{
		Player player = (Player) e.getWhoClicked();
		// The title comparison is exact, colour codes included. If the menu was opened with any
		// other string than BLACK ">> " WHITE "Chess Settings", the click is not recognised and is
		// not cancelled. The messages block below uses a separate if, but a title cannot equal
		// both strings, so at most one block runs.
		if (e.getView().getTitle().equals(ChatColor.BLACK + ">> " + ChatColor.WHITE + "Chess Settings"))
		{
			// Empty slots and items without a display name return before setCancelled, so those
			// clicks keep the default inventory behaviour. The null check has to come first
			// because the calls after it dereference the item.
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())
			{
				return;
			}
			// Cancelling only once the item is known to be named keeps that item in the menu
			// whatever branch follows, including names no branch matches.
			e.setCancelled(true);
			// Display names are compared with equals against GOLD-prefixed labels, so both the
			// label text and its colour code have to match the item exactly.
			String displayName = e.getCurrentItem().getItemMeta().getDisplayName();
			if (displayName.equals(ChatColor.GOLD + "Messages"))
			{
				// Switches to the messages menu without touching chatCause, so no chat input
				// becomes pending.
				player.openInventory(MessagesInventory.getInventory());
			} else if (displayName.equals(ChatColor.GOLD + "Permission"))
			{
				// Unlike the message entries, this one records the key before closing the menu;
				// within this class the order has no effect, because nothing here reacts to a menu
				// closing. "permission" is the only key whose chat case returns to the settings
				// menu rather than the messages menu.
				chatCause.put(player.getUniqueId(), "permission");
				player.closeInventory();
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished permission into the chat. This permission allows a player to build/create chess boards.");
			}
		}
		// Same three guards as the settings block: an exact title, a named item, then cancel.
		// Every message entry below follows one pattern: close the menu, record the key that
		// onChat's switch expects, then prompt in chat.
		if (e.getView().getTitle().equals(ChatColor.BLACK + ">> " + ChatColor.WHITE + "Chess Messages"))
		{
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())
			{
				return;
			}
			e.setCancelled(true);
			String displayName = e.getCurrentItem().getItemMeta().getDisplayName();
			if (displayName.equals(ChatColor.GOLD + "Invalid Moves"))
			{
				// "invalidMoves" has to stay identical to its case label in onChat. A key with no
				// case would leave the entry in the map with no branch to remove it, so every
				// later chat line from that player would be cancelled and dropped.
				chatCause.put(player.getUniqueId(), "invalidMoves");
				player.closeInventory();
				// The prompt only tells the player to use '&' for colours. The typed text is
				// passed on unchanged, and only onChat's echo translates the codes.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Not your turn"))
			{
				// From here on the menu is closed before the key is recorded; as with the
				// permission entry, this order makes no difference inside this class.
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "notYourTurn");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Select a piece first"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "selectPieceFirst");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Target not on board"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "targetNot");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Missing permission"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "missingPerm");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Cant leave lobby"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "cantLeave");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "You offered a draw"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "youDraw");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Enemy denied draw"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "enemyDenied");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "You denied draw"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "youDenied");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Game starts now"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "gameStart");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "You joined the lobby"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "youJoined");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "One player needed"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "playerNeeded");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Already in the lobby"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "alreadyLobby");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Leave first"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "leaveFirst");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Player left"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "playerLeft");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "You left lobby"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "youLeft");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "No available lobby"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "noAvailable");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Piece has no fields"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "noFields");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Return"))
			{
				// Return reopens the settings menu without recording anything, so it starts no
				// prompt. A key the player already had pending stays in the map.
				player.openInventory(SettingsInventory.getInventory());
			} else if (displayName.equals(ChatColor.GOLD + "Selected wrong color"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "selectedWrongColor");
				// The prompt names a [color] placeholder. Nothing in this listener replaces it: it
				// goes to Config as part of the raw text and appears literally in the echo.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. To implement the color that is being sent with that message, use "
						+ ChatColor.GOLD + "[color]" + ChatColor.GRAY + " at a wished position. Use ColorCodes with " + ChatColor.GOLD + "&" + ChatColor.GRAY
						+ ".");
			} else if (displayName.equals(ChatColor.GOLD + "Join while ingame"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "joinWhileIngame");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Available lobbies"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "availableLobbies");
				// As with [color], the [lobbies] token is stored as typed; this listener only
				// tells the player where to put it.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. Implement the lobbies in the message with " + ChatColor.GOLD + "[lobbies]" + ChatColor.GRAY
						+ ". Use ColorCodes with " + ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Player won"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "playerWon");
				// The [player] token here stands for the winner's name, according to the prompt;
				// the listener itself does not check that the token is present.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. Implement the winners name with " + ChatColor.GOLD + "[player]" + ChatColor.GRAY
						+ ". Use ColorCodes with " + ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Got checkmated"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "youGotCheckmated");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "In check now"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "youInCheckNow");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Would be in check"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "wouldBeInCheck");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Cant move there"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "pieceCantMoveThere");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "King still in check"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "kingStillInCheck");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Accept draw"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "acceptDraw");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Deny draw"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "denyDraw");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Game countdown"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "gameCountdown");
				// [time] is requested in the prompt only. A message typed without it is still
				// accepted and stored.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. Implement the time with " + ChatColor.GOLD + "[time]" + ChatColor.GRAY + ". Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Player joined"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "playerJoinedYourLobby");
				// This prompt and the next two use the same [player] token, and only the wording
				// differs: the joining player, the leaving enemy, or the enemy offering a draw.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. Implement the player's name with " + ChatColor.GOLD + "[player]" + ChatColor.GRAY
						+ ". Use ColorCodes with " + ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Player left lobby"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "playerLeftYourLobby");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. Implement the enemy's name with " + ChatColor.GOLD + "[player]" + ChatColor.GRAY
						+ ". Use ColorCodes with " + ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Enemy offered draw"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "enemyOfferedDraw");
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. Implement the enemy's name with " + ChatColor.GOLD + "[player]" + ChatColor.GRAY
						+ ". Use ColorCodes with " + ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Draw offer cooldown"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "drawOfferCooldown");
				// Same [time] token as the countdown entry, handled identically: stored as typed,
				// never checked.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY
						+ "Write the wished message into the chat. Implement the time with " + ChatColor.GOLD + "[time]" + ChatColor.GRAY + ". Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			} else if (displayName.equals(ChatColor.GOLD + "Confirm surrender"))
			{
				player.closeInventory();
				chatCause.put(player.getUniqueId(), "confirmSurrender");
				// A display name that matches neither chain, such as a filler item, only has its
				// click cancelled and nothing else happens.
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Write the wished message into the chat. Use ColorCodes with "
						+ ChatColor.GOLD + "&" + ChatColor.GRAY + ".");
			}
		}
	}

	/**
	 * PlayerChatEvent is Bukkit's synchronous chat event, so this handler runs on the server
	 * thread just like the click handler. That keeps the plain HashMap and the openInventory calls
	 * on one thread. Chat from players with no pending key passes through untouched.
	 */
	@EventHandler
	public void onChat(PlayerChatEvent e)
	{
		Player player = e.getPlayer();
		if (chatCause.containsKey(e.getPlayer().getUniqueId()))
		{
			// Cancelling stops the typed value from being broadcast as normal chat. It happens
			// before the switch, so it applies even when the stored key has no case.
			e.setCancelled(true);
			// A String switch compares with equals. There is no default branch, so an unknown key
			// leaves its entry in the map.
			switch (chatCause.get(e.getPlayer().getUniqueId()))
			{
			case "permission":
				// This case echoes Config.getPermission() with no colour translation and does not
				// call readyUp. It removes the entry itself, rebuilds the settings menu and
				// reopens that menu, because this setting lives there rather than in the messages
				// menu.
				Config.setPermission(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Permission set to: " + Config.getPermission());
				// Removing the entry before reopening makes the player's next chat line ordinary
				// chat again, even if they close the menu without clicking.
				chatCause.remove(player.getUniqueId());
				SettingsInventory.setItems();
				player.openInventory(SettingsInventory.getInventory());
				break;
			case "invalidMoves":
				// The raw chat text goes to the setter unchanged; only the echo passes the
				// getter's value through translateAlternateColorCodes('&', ...). For example, if
				// the getter returns "&cNot allowed", the player sees "Not allowed" in red after
				// the gray prefix. Reading back through the getter shows what Config now holds
				// rather than the typed line.
				Config.setInvalidMove(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Invalid move message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getInvalidMove()));
				// readyUp is the last step of every message case. It clears the pending key, then
				// rebuilds and reopens the messages menu.
				readyUp(player);
				break;
			case "notYourTurn":
				Config.setNotYourTurn(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Not your turn message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getNotYourTurn()));
				readyUp(player);
				break;
			case "selectPieceFirst":
				Config.setSelectPieceFirst(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Select piece first message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getSelectPieceFirst()));
				readyUp(player);
				break;
			case "targetNot":
				// The key "targetNot" maps to setTargetedBlockNotOnBoard; the short key names and
				// the Config names differ, so a renamed setting needs both places kept in step.
				Config.setTargetedBlockNotOnBoard(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Targeted block not on board message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getTargetedBlockNotOnBoard()));
				readyUp(player);
				break;
			case "missingPerm":
				Config.setMissingPermission(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Missing permission message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getMissingPermission()));
				readyUp(player);
				break;
			case "cantLeave":
				Config.setCantLeaveLobby(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Cant leave lobby message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getCantLeaveLobby()));
				readyUp(player);
				break;
			case "youDraw":
				// The key "youDraw" belongs to the "You offered a draw" entry, not to the entries
				// about denying or accepting a draw, which have their own keys.
				Config.setYouOfferedDraw(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "You offered draw message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getYouOfferedDraw()));
				readyUp(player);
				break;
			case "enemyDenied":
				Config.setEnemyDeniedDraw(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Your enemy denied draw message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getEnemyDeniedDraw()));
				readyUp(player);
				break;
			case "youDenied":
				Config.setYouDeniedDraw(e.getMessage());
				player.sendMessage(
						ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "You denied draw message set to: " + ChatColor.translateAlternateColorCodes('&', Config.getYouDeniedDraw()));
				readyUp(player);
				break;
			case "gameStart":
				Config.setGameWillStartNow(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "The game will start now message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getGameWillStartNow()));
				readyUp(player);
				break;
			case "youJoined":
				Config.setYouJoinedLobby(e.getMessage());
				player.sendMessage(
						ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "You joined the lobby message set to: " + ChatColor.translateAlternateColorCodes('&', Config.getYouJoinedLobby()));
				readyUp(player);
				break;
			case "playerNeeded":
				Config.setOneMorePlayerNeeded(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "One more player needed to start message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getOneMorePlayerNeeded()));
				readyUp(player);
				break;
			case "alreadyLobby":
				Config.setYouAreAlreadyInALobby(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "You are already in a lobby message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getYouAreAlreadyInALobby()));
				readyUp(player);
				break;
			case "leaveFirst":
				Config.setLeaveFirstBeforeJoin(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Leave first to join another lobby message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getLeaveFirstBeforeJoin()));
				readyUp(player);
				break;
			case "playerLeft":
				Config.setPlayerLeft(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Player left message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getPlayerLeft()));
				readyUp(player);
				break;
			case "youLeft":
				Config.setYouLeftLobby(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "You have left the lobby message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getYouLeftLobby()));
				readyUp(player);
				break;
			case "noAvailable":
				// The key "noAvailable" fills the message about having no lobby for a time mode.
				// The echo wording here is the only description of that message in this class.
				Config.setNoAvailableLobbyForTimeMode(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "No available lobby for that time mode message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getNoAvailableLobbyForTimeMode()));
				readyUp(player);
				break;
			case "noFields":
				Config.setPieceHasNoFields(e.getMessage());
				player.sendMessage(
						ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Piece has no fields message set to: " + ChatColor.translateAlternateColorCodes('&', Config.getPieceHasNoFields()));
				readyUp(player);
				break;
			case "selectedWrongColor":
				// translateAlternateColorCodes only rewrites '&' followed by a colour or format
				// character, so the [color] token survives. For example, "&eWrong side: [color]"
				// is echoed in yellow as "Wrong side: [color]".
				Config.setSelectedWrongColor(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Selected wrong color message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getSelectedWrongColor()));
				readyUp(player);
				break;
			case "joinWhileIngame":
				Config.setJoiningWhileIngame(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Joining while being ingame message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getJoiningWhileIngame()));
				readyUp(player);
				break;
			case "availableLobbies":
				// The [lobbies] token, like every other placeholder, is echoed literally, because
				// the echo only translates '&' codes.
				Config.setAvailableToJoin(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Available lobbies to join message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getAvailableToJoin()));
				readyUp(player);
				break;
			case "playerWon":
				Config.setPlayerWon(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Player won message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getPlayerWon()));
				readyUp(player);
				break;
			case "youGotCheckmated":
				Config.setYouGotCheckmated(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Player got checkmated message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getYouGotCheckmated()));
				readyUp(player);
				break;
			case "youInCheckNow":
				Config.setYouAreInCheckNow(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "You are in check now message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getYouAreInCheckNow()));
				readyUp(player);
				break;
			case "wouldBeInCheck":
				Config.setKingWouldBeInCheck(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "King would be in check message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getKingWouldBeInCheck()));
				readyUp(player);
				break;
			case "pieceCantMoveThere":
				Config.setPieceCantMoveThere(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Piece cant move there message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getPieceCantMoveThere()));
				readyUp(player);
				break;
			case "kingStillInCheck":
				// The key "kingStillInCheck" maps to setKingInCheckMoveNotAllowed, a different
				// name from the "King still in check" menu label.
				Config.setKingInCheckMoveNotAllowed(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "King still in check message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getKingInCheckMoveNotAllowed()));
				readyUp(player);
				break;
			case "enemyOfferedDraw":
				Config.setPlayerOfferedYouADraw(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Enemy offered you a draw message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getPlayerOfferedYouADraw()));
				readyUp(player);
				break;
			case "acceptDraw":
				// The echo calls this message clickable, but this listener stores it and echoes it
				// like any other text.
				Config.setAcceptDraw(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Accept draw clickable message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getAcceptDraw()));
				readyUp(player);
				break;
			case "denyDraw":
				Config.setDenyDraw(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Deny draw clickable message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getDenyDraw()));
				readyUp(player);
				break;
			case "gameCountdown":
				// For example, "&7Starting in [time]" is echoed in gray as "Starting in [time]";
				// the token is not filled in here.
				Config.setGameCountdown(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Game countdown message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getGameCountdown()));
				readyUp(player);
				break;
			case "playerJoinedYourLobby":
				Config.setPlayerJoinedLobby(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Player joined lobby message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getPlayerJoinedLobby()));
				readyUp(player);
				break;
			case "playerLeftYourLobby":
				Config.setPlayerLeftLobby(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Player left lobby message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getPlayerLeftLobby()));
				readyUp(player);
				break;
			case "drawOfferCooldown":
				// The key "drawOfferCooldown" maps to setOfferDrawAgainIn; whatever [time] the
				// player typed is kept as part of the text.
				Config.setOfferDrawAgainIn(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Draw offer cooldown message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getOfferDrawAgainIn()));
				readyUp(player);
				break;
			case "confirmSurrender":
				// Last case. Every key the messages menu can record reaches one of these branches,
				// so each such entry is removed by readyUp.
				Config.setConfirmSurrender(e.getMessage());
				player.sendMessage(ChatColor.GOLD + "[Chess] " + ChatColor.GRAY + "Confirm surrender message set to: "
						+ ChatColor.translateAlternateColorCodes('&', Config.getConfirmSurrender()));
				readyUp(player);
				break;
			}
		}
	}

	/**
	 * readyUp ends every message prompt in one fixed order: clear the key, rebuild the menu items,
	 * then reopen the messages menu. It always returns to the messages menu, so it is not used for
	 * the permission setting.
	 */
	private void readyUp(Player player)
	{
		// Removing first means that if the steps after it fail, the player is at least no longer
		// stuck with every chat line being cancelled.
		chatCause.remove(player.getUniqueId());
		// Rebuilt before opening, so the menu the player returns to is built after Config has
		// changed.
		MessagesInventory.setItems();
		player.openInventory(MessagesInventory.getInventory());
	}

}
