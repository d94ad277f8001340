// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class StandInBossBar implements BossBar {
    private final String title;
    private final List<Player> players = new ArrayList<>();
    private double progress = 1.0;

    public StandInBossBar(String title) {
        this.title = title;
    }

    @Override
    public void setProgress(double progress) {
        if (progress < 0.0 || progress > 1.0) {
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        }
        this.progress = progress;
    }

    @Override
    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    @Override
    public void removePlayer(Player player) {
        players.remove(player);
    }

    @Override
    public void removeAll() {
        players.clear();
    }

    @Override
    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

    @Override
    public String toString() {
        // Shows the title and the rounded percentage, so progress 0.5 gives "title 50%"; Bukkit's
        // boss bar defines no such text.
        return title + " " + Math.round(progress * 100) + "%";
    }
}
