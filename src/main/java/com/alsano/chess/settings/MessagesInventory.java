/*
 * Builds and holds one shared 45-slot chest menu listing the plugin's configurable chat messages.
 * Each message is a paper item whose lore says when the message is sent and shows its current text
 * from Config. The Inventory is created once in a static field when the class loads. The
 * constructor and any direct call to setItems write the items into it, and getInventory hands out
 * that same object. Because setItems reads the Config getters at call time, it has to run again
 * after a value changes before the menu shows the new text.
 */
package com.alsano.chess.settings;

import com.alsano.chess.Config;
import com.alsano.chess.item.CreateItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

/**
 * Everything is static, so constructing an instance only serves to trigger setItems, and all
 * instances and static callers share the one menu.
 */
public class MessagesInventory {

    /**
     * Created during class initialization, before any constructor runs, with no holder and 45
     * slots (five rows of nine), so valid slot indexes run from 0 to 44. The title's black ">> "
     * prefix and white text come from the ChatColor codes placed before each part.
     */
    private static Inventory inv = Bukkit.createInventory(null, 45, ChatColor.BLACK + ">> " + ChatColor.WHITE + "Chess Messages");

    /**
     * Each new instance refills the shared menu from the current Config values rather than
     * creating a fresh inventory. A second instance therefore overwrites the same slots with the
     * same or newer text.
     */
    public MessagesInventory(){
        // Without this call a new instance would leave the menu empty until setItems is called
        // directly, because the static initializer only creates the inventory and adds no items.
        setItems();
    }

    /**
     * Writes every menu item in place, and each setItem call replaces whatever was in that slot.
     * Calling this again after a message is edited refreshes the shown "Current" text without
     * rebuilding the inventory. Slots 0 to 34 get one paper item each (35 items in all), slots 35
     * to 43 are never written here, and slot 44 gets the return item. The order of the calls does
     * not matter, since each targets its own slot.
     */
    public static void setItems(){

        //\u00B0 new line

        inv.setItem(0, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Invalid Moves", ChatColor.GRAY+"This is the message\u00B0"+ChatColor.GRAY+"that appears in the chat\u00B0" + ChatColor.GRAY+ "after a player tries to\u00B0"+ChatColor.GRAY+"place/break a block,\u00B0"+ChatColor.GRAY+"click in the inventory\u00B0"+ChatColor.GRAY+ "or drop an item\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getInvalidMove())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Each item's lore is one long string, and a doubled separator yields an empty lore line
        // between the description, the "Current:" label with the message, and the yellow click
        // hint. Every segment restarts with ChatColor.GRAY so each resulting line begins gray on
        // its own. The configured message first passes through CutString.getCutString and then
        // translateAlternateColorCodes, which turns '&' colour codes into real ones. A value such
        // as "&cNot your turn" therefore shows in red here.
        inv.setItem(1, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Not your turn", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat after\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "move a piece when\u00B0" + ChatColor.GRAY + "it is not his turn.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getNotYourTurn())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(2, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Select a piece first", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "move a piece without\u00B0" + ChatColor.GRAY + "having a piece selected.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getSelectPieceFirst())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(3, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Target not on board", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "select a field that\u00B0" + ChatColor.GRAY + "is not on the board.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getTargetedBlockNotOnBoard())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slot 4 has seven description lines, more than most. Lore length varies per item, and
        // only the separators decide where lines break, so longer text needs more separators.
        inv.setItem(4, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Piece has no fields", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "select a piece that\u00B0" + ChatColor.GRAY + "can not be moved\u00B0" + ChatColor.GRAY + "because it has no\u00B0" + ChatColor.GRAY + "fields to move to.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getPieceHasNoFields())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(5, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Missing permission", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "build a chess board\u00B0" + ChatColor.GRAY + "but he doesnt have\u00B0" + ChatColor.GRAY + "the needed permission.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getMissingPermission())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(6, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Cant leave lobby", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "leave a lobby when\u00B0" + ChatColor.GRAY + "he is in no lobby.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getCantLeaveLobby())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slots 7 and 8 read the two draw-offer messages shown to the offering player, while slot
        // 28 holds the one sent to the other side.
        inv.setItem(7, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"You offered a draw", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the offering players\u00B0"+ ChatColor.GRAY + "chat when he offers\u00B0"+ ChatColor.GRAY + "a draw.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getYouOfferedDraw())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(8, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Enemy denied draw", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the offering players\u00B0"+ ChatColor.GRAY + "chat when the enemy\u00B0"+ ChatColor.GRAY + "denies the draw.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getEnemyDeniedDraw())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slot 9 is the first cell of the second row, since a row holds nine slots, and slots 0 to
        // 8 fill the top row with the first nine messages.
        inv.setItem(9, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"You denied draw", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in your chat after\u00B0"+ ChatColor.GRAY + "denying the draw offer.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getYouDeniedDraw())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(10, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Game starts now", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "when the game starts.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getGameWillStartNow())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(11, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"You joined the lobby", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in your chat when\u00B0"+ ChatColor.GRAY + "you join a lobby.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getYouJoinedLobby())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(12, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"One player needed", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "the lobby needs\u00B0"+ ChatColor.GRAY + "one more player\u00B0" + ChatColor.GRAY + "to start.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getOneMorePlayerNeeded())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slots 13, 14 and 19 cover three different refused joins: already in that lobby, in
        // another lobby, and in a running game. Each reads its own Config getter.
        inv.setItem(13, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Already in the lobby", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "join a lobby he\u00B0" + ChatColor.GRAY + "is in already.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getYouAreAlreadyInALobby())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(14, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Leave first", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "join a lobby\u00B0" + ChatColor.GRAY + "while being in\u00B0" + ChatColor.GRAY + "another lobby.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getLeaveFirstBeforeJoin())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(15, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Player left", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat\u00B0"+ ChatColor.GRAY + "after a player\u00B0"+ ChatColor.GRAY + "left a lobby which\u00B0" + ChatColor.GRAY + "was about to start.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getPlayerLeft())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(16, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"You left lobby", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in your chat when\u00B0"+ ChatColor.GRAY + "you leave a lobby.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getYouLeftLobby())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(17, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"No available lobby", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "join a time mode\u00B0" + ChatColor.GRAY + "when there is no\u00B0" + ChatColor.GRAY + "available lobby for\u00B0"+ ChatColor.GRAY + "at the moment.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getNoAvailableLobbyForTimeMode())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slot 18 begins the third row, as 18 equals 2 × 9.
        inv.setItem(18, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Selected wrong color", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "move with an\u00B0" + ChatColor.GRAY + "enemies piece.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getSelectedWrongColor())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(19, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Join while ingame", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "join a lobby while\u00B0" + ChatColor.GRAY + "being in an active\u00B0" + ChatColor.GRAY + "game at the moment.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getJoiningWhileIngame())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slots 20 and 21 have shorter descriptions, but their current values go through the same
        // cut and colour steps as the rest.
        inv.setItem(20, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Available lobbies", ChatColor.GRAY+"This message shows\u00B0"+ ChatColor.GRAY+ "all available lobbies.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getAvailableToJoin())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(21, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Player won", ChatColor.GRAY+"This messages shows\u00B0"+ ChatColor.GRAY+ "who won the game.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getPlayerWon())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(22, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Got checkmated", ChatColor.GRAY+"This messages tells\u00B0"+ ChatColor.GRAY+ "you that you\u00B0"+ ChatColor.GRAY + "got checkmated.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getYouGotCheckmated())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slots 22 to 26 are the check-related messages. Each reads a separate getter, so editing
        // one message changes only its own item on the next refresh.
        inv.setItem(23, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"In check now", ChatColor.GRAY+"This messages appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "your enemy checks you.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getYouAreInCheckNow())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(24, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Would be in check", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "move a piece that\u00B0" + ChatColor.GRAY + "would cause a check\u00B0" + ChatColor.GRAY + "on the own king.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getKingWouldBeInCheck())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(25, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Cant move there", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "move to a field\u00B0" + ChatColor.GRAY + "that his piece\u00B0" + ChatColor.GRAY + "cant move to.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getPieceCantMoveThere())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(26, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"King still in check", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "move a piece while\u00B0" + ChatColor.GRAY + "being checked that\u00B0" + ChatColor.GRAY + "doesnt change the\u00B0" + ChatColor.GRAY + "check state.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getKingInCheckMoveNotAllowed())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slot 27 starts the fourth row, as 27 equals 3 × 9.
        inv.setItem(27, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Draw offer cooldown", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "a player tries to\u00B0"+ ChatColor.GRAY + "offer a draw but\u00B0" + ChatColor.GRAY + "still has cooldown.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getOfferDrawAgainIn())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(28, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Enemy offered draw", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in the chat when\u00B0"+ ChatColor.GRAY + "the enemy offers\u00B0"+ ChatColor.GRAY + "you a draw.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getPlayerOfferedYouADraw())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slots 29 and 30 show the texts of the accept and deny entries. Their lore says the
        // player clicks that chat text, unlike the other messages, which the lore describes only
        // as being shown.
        inv.setItem(29, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Accept draw", ChatColor.GRAY+"You can click on\u00B0"+ ChatColor.GRAY+ "this message to accept\u00B0"+ ChatColor.GRAY + "the offered draw.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getAcceptDraw())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(30, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Deny draw", ChatColor.GRAY+"You can click on\u00B0"+ ChatColor.GRAY+ "this message to deny\u00B0"+ ChatColor.GRAY + "the offered draw.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getDenyDraw())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(31, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Game countdown", ChatColor.GRAY+"This messages shows\u00B0"+ ChatColor.GRAY+ "the countdown of\u00B0"+ ChatColor.GRAY + "the starting game.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getGameCountdown())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(32, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Player joined", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in your chat when\u00B0"+ ChatColor.GRAY + "a player joins\u00B0"+ ChatColor.GRAY + "your lobby.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getPlayerJoinedLobby())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        inv.setItem(33, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Player left lobby", ChatColor.GRAY+"This message appears\u00B0"+ ChatColor.GRAY+ "in your chat when\u00B0"+ ChatColor.GRAY + "your enemy leaves\u00B0"+ ChatColor.GRAY + "your lobby.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getPlayerLeftLobby())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );
        // Slot 34 is the last message item, in the fourth row and eighth column counting from one
        // (3 × 9 + 7). A new message should take a free slot from 35 to 43 to stay clear of the
        // return item at 44.
        inv.setItem(34, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD+"Confirm surrender", ChatColor.GRAY+"This message tells\u00B0"+ ChatColor.GRAY+ "the player to confirm\u00B0"+ ChatColor.GRAY + "his surrender attempt.\u00B0\u00B0" + ChatColor.GRAY + "Current: \u00B0" + ChatColor.translateAlternateColorCodes('&', CutString.getCutString(Config.getConfirmSurrender())) + "\u00B0\u00B0"+ ChatColor.YELLOW + "[Click to change]",true) );

        // Slot 44 is the last index of the 45-slot inventory, the bottom-right corner (4 × 9 + 8).
        // Its lore is a single space with no separator, so it holds one blank-looking line. The
        // emerald block and the gold "Return" name set it apart from the paper message items.
        inv.setItem(44, CreateItem.buildItemStack(Material.EMERALD_BLOCK, ChatColor.GOLD + "Return"," ",true));

    }

    /**
     * Returns the shared inventory field itself rather than a fresh inventory, so every caller
     * works with the same menu, and opening it for a player shows whatever setItems last wrote.
     */
    public static Inventory getInventory(){
        return inv;
    }
}
