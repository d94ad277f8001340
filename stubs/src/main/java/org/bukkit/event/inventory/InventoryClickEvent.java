// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final ItemStack currentItem;

    public InventoryClickEvent(Player player, InventoryView view, ItemStack currentItem) {
        super(player);
        this.view = view;
        this.currentItem = currentItem;
    }

    /**
     * Gives the player passed to the constructor, which need not match the view; Bukkit takes the
     * clicker from the view.
     */
    public HumanEntity getWhoClicked() {
        return getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
