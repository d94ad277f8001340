// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

/** An online player: what it is sent is printed as "[NAME] text", colour codes stripped. */
public class StandInPlayer implements Player {
    final Set<String> permissions = new HashSet<>();
    final StandInInventory inventory = new StandInInventory(36, "Crafting");
    /** What this player's client shows in place of the world's blocks, until those blocks change. */
    final Map<Block, Material> clientBlocks = new HashMap<>();
    boolean op;
    /** Whether the name was in players.txt when this player joined. */
    boolean playedBefore;
    Location target;
    StandInInventory openInventory;
    Scoreboard scoreboard;
    private final Server server;
    private final String name;
    private Location location;
    private boolean allowFlight;
    private String actionBar = "";

    StandInPlayer(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        for (String line : ChatColor.stripColor(message).split("\n")) {
            server.print("[" + name + "] " + line);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        // An operator here has every permission; in Bukkit, a permission whose default is false is
        // still denied to operators.
        return op || permissions.contains(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return offlineUuid(name);
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        // Always succeeds and fires no teleport event, whereas Bukkit returns false when a plug-in
        // cancels the teleport.
        return true;
    }

    @Override
    public BlockFace getFacing() {
        return new BlockFace[] {BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST}[Math.floorMod(Math.round(location.getYaw() / 90f), 4)];
    }

    /** The block last aimed at with the console's look, else the block at the player's feet. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // Both arguments are ignored and no ray is traced, unlike Bukkit, which returns the first
        // non-transparent block within the distance.
        return (target == null ? location : target).getBlock();
    }

    @Override
    public StandInInventory getInventory() {
        return inventory;
    }

    @Override
    public StandInInventory openInventory(Inventory inventory) {
        // Accepts only a StandInInventory and throws ClassCastException for any other inventory,
        // which Bukkit would open.
        openInventory = (StandInInventory) inventory;
        return openInventory;
    }

    @Override
    public void closeInventory() {
        openInventory = null;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public void setFlying(boolean value) {
        // Throws like Bukkit when flight is not allowed, but never stores the flying state.
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
    }

    @Override
    public void sendBlockChange(Location loc, BlockData block) {
        clientBlocks.put(loc.getBlock(), block.getMaterial());
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        server.print("[" + name + "] title: " + ChatColor.stripColor(title) + (subtitle.isEmpty() ? "" : " / " + ChatColor.stripColor(subtitle)));
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                StandInPlayer.this.sendMessage(plainText(components));
            }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                String text = plainText(components);
                if (position != ChatMessageType.ACTION_BAR) {
                    sendMessage(components);
                } else if (!text.equals(actionBar)) {
                    actionBar = text;
                    server.print("[" + name + "] actionbar: " + ChatColor.stripColor(text));
                }
            }
        };
    }

    /** The components' text, each clickable one followed by its command in brackets. */
    private static String plainText(BaseComponent... components) {
        StringBuilder text = new StringBuilder();
        for (BaseComponent component : components) {
            if (component instanceof TextComponent textComponent) {
                text.append(textComponent.getText());
            }
            if (component.getClickEvent() != null) {
                text.append("[").append(component.getClickEvent().getValue()).append("]");
            }
            if (component.getExtra() != null) {
                text.append(plainText(component.getExtra().toArray(new BaseComponent[0])));
            }
        }
        return text.toString();
    }
}
