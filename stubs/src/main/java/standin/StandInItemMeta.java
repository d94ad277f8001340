// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta, Cloneable {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name, "(unbreakable)" when set, and the lore lines, for the console's inv. */
    @Override
    public String toString() {
        return displayName + (unbreakable ? " (unbreakable)" : "") + (lore == null ? "" : " | " + String.join(" | ", lore));
    }
}
