// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Item slots under a title; it serves as its own view when a player opens it, and as a player's inventory. */
public class StandInInventory implements PlayerInventory, InventoryView {
    private final ItemStack[] items;
    private final String title;
    private int heldSlot;

    public StandInInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return items[heldSlot] == null ? new ItemStack(Material.AIR) : items[heldSlot];
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
