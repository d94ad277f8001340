// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    Location getLocation();

    boolean teleport(Location location);

    BlockFace getFacing();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    String getDisplayName();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void sendBlockChange(Location loc, BlockData block);

    void sendTitle(String title, String subtitle);

    void setScoreboard(Scoreboard scoreboard);

    Spigot spigot();

    class Spigot {
        /**
         * Both overloads do nothing in this stub, while Spigot delivers the components to the
         * player.
         */
        public void sendMessage(BaseComponent... components) {
        }

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
        }
    }
}
