/*
 * Builds one shared nine-slot settings menu with two clickable entries: messages at slot 3 and the
 * current build permission at slot 5. Constructing the class or calling setItems fills the slots,
 * and getInventory returns that same menu.
 */
package com.alsano.chess.settings;

import com.alsano.chess.Config;
import com.alsano.chess.item.CreateItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class SettingsInventory {

    /**
     * Static and created once when the class loads, so every caller gets the same menu object.
     */
    private static Inventory inv = Bukkit.createInventory(null, 9, ChatColor.BLACK + ">> " + ChatColor.WHITE + "Chess Settings");

    public SettingsInventory() {

        setItems();
    }

    public static void setItems() {

        inv.setItem(3, CreateItem.buildItemStack(Material.PAPER, ChatColor.GOLD + "Messages", ChatColor.GRAY + "Customize any message°" + ChatColor.GRAY + "in the chess plugin.°°" + ChatColor.YELLOW + "[Click to select]", true));

        // The permission shown is read from Config only when setItems runs, so after it changes,
        // setItems must run again to refresh it.
        inv.setItem(5, CreateItem.buildItemStack(Material.NAME_TAG, ChatColor.GOLD + "Permission", ChatColor.GRAY + "This is the permission°" + ChatColor.GRAY + "you need, to build°" + ChatColor.GRAY + "chess boards.°°" + ChatColor.GRAY + "Current permission: °" + ChatColor.GOLD + Config.getPermission() + "°°" + ChatColor.YELLOW + "[Click to change]", true));

    }

    public static Inventory getInventory() {
        return inv;
    }
}
