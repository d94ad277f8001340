// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server's part: loads plug-in jars (plugin.yml, main class, data folder plugins/NAME/), keeps
 * worlds and players, dispatches events and commands, and reads console lines (see the README).
 */
public class Server implements PluginManager {
    private final File directory;
    private final PrintStream out;
    private final Scheduler scheduler = new Scheduler(this);
    private final Map<String, StandInWorld> worlds = new HashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Set<String> playedBefore = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<StandInBossBar> bossBars = new ArrayList<>();

    /** A server working in the given directory, printing to out. */
    public Server(File directory, PrintStream out) throws IOException {
        this.directory = directory;
        this.out = out;
        File known = new File(directory, "players.txt");
        if (known.exists()) {
            playedBefore.addAll(Files.readAllLines(known.toPath()));
        }
        Bukkit.setServer(this);
    }

    /** Starts the given plug-in jars, then runs console lines from standard input until stop or its end. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        for (String jar : args) {
            server.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.command(line);
        }
        server.stop();
    }

    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        // A jar without plugin.yml fails here with NullPointerException, not Bukkit's
        // InvalidDescriptionException; the aliases, usage and permissions in plugin.yml are not
        // read.
        FileConfiguration description = FileConfiguration.load(loader.findResource("plugin.yml").openStream());
        Map<String, PluginCommand> own = new HashMap<>();
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String name : section == null ? Set.<String>of() : section.getKeys(false)) {
            own.put(name, new PluginCommand(name));
        }
        commands.putAll(own);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(directory, "plugins/" + description.getString("name")), loader, own);
        plugins.add(plugin);
        print("[Server] Enabling " + description.getString("name") + " v" + description.getString("version"));
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        // Plug-ins are disabled in load order and keep their tasks and listeners, whereas Bukkit
        // disables them in reverse order and cancels each one's tasks and listeners.
        plugins.forEach(Plugin::onDisable);
        print("[Server] Stopped");
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public StandInWorld getWorld(String name) {
        return worlds.computeIfAbsent(name, world -> new StandInWorld(world, this));
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        if (players.containsKey(name)) {
            return players.get(name);
        }
        boolean played = playedBefore.contains(name);
        return new OfflinePlayer() {
            @Override
            public boolean hasPlayedBefore() {
                return played;
            }

            @Override
            public UUID getUniqueId() {
                return StandInPlayer.offlineUuid(name);
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }

    public StandInBossBar createBossBar(String title) {
        StandInBossBar bar = new StandInBossBar(title);
        bossBars.add(bar);
        return bar;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, and the annotation's priority and ignoreCancelled are not
        // read, so handlers run in registration order and also see cancelled events; Bukkit also
        // finds private handlers and orders them by priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    /** Calls every handler whose parameter type the event has, in the order they were registered. */
    public <T extends Event> T callEvent(T event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    error("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }

    void blockChanged(Block block) {
        players.values().forEach(player -> player.clientBlocks.remove(block));
    }

    void print(String line) {
        out.println(line);
    }

    void error(String message, Throwable e) {
        print("[Server] " + message);
        e.printStackTrace(out);
    }

    /** Runs one console line; the README lists them. */
    public void command(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1]);
                case "op" -> player(words[1]).op = true;
                case "perm" -> player(words[1]).permissions.add(words[2]);
                case "tp" -> player(words[1]).teleport(new Location(getWorld(words[2]), number(words[3]), number(words[4]), number(words[5]),
                        words.length > 6 ? (float) number(words[6]) : 0, words.length > 7 ? (float) number(words[7]) : 0));
                case "tab" -> tab(player(words[1]), line.substring(line.indexOf('/') + 1));
                case "chat" -> chat(player(words[1]), line.trim().split(" +", 3)[2]);
                case "look" -> look(player(words[1]), words);
                case "left", "right" -> interact(player(words[1]), words[0].equals("left"));
                case "slot" -> player(words[1]).inventory.setHeldItemSlot(Integer.parseInt(words[2]));
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "break", "place", "drop" -> change(player(words[1]), words[0]);
                case "quit" -> quit(player(words[1]));
                case "tick" -> scheduler.tick(words.length > 1 ? Long.parseLong(words[1]) : 1);
                case "setblock" -> block(words).setType(Material.valueOf(words[5].toUpperCase()));
                case "block" -> print("[block] " + ChatColor.stripColor(block(words).toString()));
                case "seen" -> seen(player(words[1]), words);
                case "inv" -> inventory(player(words[1]));
                case "sidebar" -> sidebar(player(words[1]));
                case "bars" -> bossBars.stream().filter(bar -> bar.getPlayers().contains(player(words[1])))
                        .forEach(bar -> print("[bars] " + ChatColor.stripColor(bar.toString())));
                default -> {
                    if (words.length > 1 && words[1].startsWith("/")) {
                        perform(player(words[0]), line.trim().substring(line.trim().indexOf('/') + 1));
                    } else {
                        print("[Server] Unknown console line: " + line);
                    }
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            print("[Server] Cannot run '" + line + "': " + e.getMessage());
        }
    }

    /** The online player of that name. */
    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    private StandInBlock block(String[] words) {
        return getWorld(words[1]).getBlockAt((int) Math.floor(number(words[2])), (int) Math.floor(number(words[3])), (int) Math.floor(number(words[4])));
    }

    private void join(String name) {
        // Each join starts at this fixed spot, whereas the game puts a returning player where they
        // last were.
        StandInPlayer player = new StandInPlayer(this, name, new Location(getWorld("world"), 0.5, 64, 0.5));
        players.put(name, player);
        player.playedBefore = playedBefore.contains(name);
        if (playedBefore.add(name)) {
            try {
                Files.writeString(new File(directory, "players.txt").toPath(), name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                error("Could not save players.txt", e);
            }
        }
        print("[Server] " + name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
    }

    private void quit(StandInPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        print("[Server] " + player.getName() + " left the game");
    }

    private void perform(StandInPlayer player, String text) {
        String[] words = text.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        print("[Server] " + player.getName() + " issued server command: /" + text.trim());
        if (command == null || command.getExecutor() == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The command's permission is not tested and a false result from onCommand is dropped;
            // Bukkit sends the usage text when onCommand returns false.
            command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            player.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            error("Unhandled exception executing command '" + words[0] + "'", e);
        }
    }

    private void tab(StandInPlayer player, String text) {
        String[] words = text.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        // Without a completer nothing is printed, whereas Bukkit tries the executor if it is a
        // TabCompleter and otherwise offers online player names.
        if (command != null && command.getTabCompleter() != null) {
            print("[tab] " + String.join(", ", command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))));
        }
    }

    private void chat(StandInPlayer player, String message) {
        // The original message goes to every online player, so a handler's changes to the event's
        // message, format or recipients have no effect, unlike Bukkit.
        if (!callEvent(new PlayerChatEvent(player, message)).isCancelled()) {
            players.values().forEach(other -> other.sendMessage("<" + player.getName() + "> " + message));
        }
    }

    private void look(StandInPlayer player, String[] words) {
        player.target = new Location(player.getLocation().getWorld(), number(words[2]), number(words[3]), number(words[4]));
        callEvent(new PlayerMoveEvent(player));
    }

    private void interact(StandInPlayer player, boolean left) {
        // Blocks up to 100 away count as aimed at, far beyond the few blocks a real player can
        // reach.
        Block block = player.getTargetBlock(null, 100);
        boolean air = block.getType() == Material.AIR;
        Action action = left ? (air ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK) : (air ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK);
        if (callEvent(new PlayerInteractEvent(player, action, air ? null : block)).isCancelled()) {
            print("[Server] interact cancelled");
        }
    }

    private void click(StandInPlayer player, int slot) {
        StandInInventory view = player.openInventory == null ? player.inventory : player.openInventory;
        if (callEvent(new InventoryClickEvent(player, view, view.getItem(slot))).isCancelled()) {
            print("[Server] click cancelled");
        }
    }

    /** A break removes the aimed block, a place puts the held item above it, a drop empties the hand; unless cancelled. */
    private void change(StandInPlayer player, String what) {
        // A break gives no drops, and a place goes on top of the aimed block whatever face is
        // aimed at and keeps the held item, whereas in the game placing uses up one item; a drop
        // empties the whole slot, whereas a plain drop throws one item.
        Event event = what.equals("break") ? new BlockBreakEvent(player) : what.equals("place") ? new BlockPlaceEvent(player) : new PlayerDropItemEvent(player);
        Block block = player.getTargetBlock(null, 100);
        ItemStack held = player.inventory.getItemInMainHand();
        if (callEvent(event).isCancelled()) {
            print("[Server] " + what + " cancelled");
        } else if (what.equals("break")) {
            block.setType(Material.AIR);
        } else if (what.equals("place") && held.getType() != Material.AIR) {
            block.getLocation().add(0, 1, 0).getBlock().setType(held.getType());
        } else if (what.equals("drop")) {
            player.inventory.setItem(player.inventory.getHeldItemSlot(), null);
        }
    }

    private void seen(StandInPlayer player, String[] words) {
        Block block = new Location(player.getLocation().getWorld(), number(words[2]), number(words[3]), number(words[4])).getBlock();
        print("[seen] " + player.clientBlocks.getOrDefault(block, block.getType()));
    }

    private void inventory(StandInPlayer player) {
        print("[inv] held slot " + player.inventory.getHeldItemSlot());
        List<StandInInventory> shown = player.openInventory == null ? List.of(player.inventory) : List.of(player.inventory, player.openInventory);
        for (StandInInventory inventory : shown) {
            print("[inv] " + ChatColor.stripColor(inventory.getTitle()));
            for (int slot = 0; slot < (inventory == player.inventory ? 9 : inventory.getSize()); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item != null) {
                    print("[inv] " + slot + ": " + item.getType() + " " + ChatColor.stripColor(item.getItemMeta().toString()));
                }
            }
        }
    }

    private void sidebar(StandInPlayer player) {
        List<String> lines = player.scoreboard instanceof StandInScoreboard board ? board.sidebar() : List.of();
        if (lines.isEmpty()) {
            print("[sidebar] none");
        }
        lines.forEach(row -> print("[sidebar] " + ChatColor.stripColor(row)));
    }

    private record Handler(Listener listener, Method method) {
    }
}
