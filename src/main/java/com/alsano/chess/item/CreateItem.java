package com.alsano.chess.item;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the named items of the hotbar tools and the settings menus.
 */
public class CreateItem {

    /**
     * The display name is set exactly as given, because the listeners match items by it. The lore
     * is split into lines at each degree sign, so "°°" gives an empty line and a leading "°" an
     * empty first line.
     */
    public static ItemStack buildItemStack(Material material, String displayName, String lore, boolean unbreakable) {
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(displayName);
        itemMeta.setLore(Arrays.asList(lore.split("\u00B0")));
        itemMeta.setUnbreakable(unbreakable);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
