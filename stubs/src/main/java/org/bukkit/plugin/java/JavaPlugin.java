// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private URLClassLoader loader;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the stand-in server before onEnable: the data folder, the jar's loader, the commands of plugin.yml. */
    public final void init(File dataFolder, URLClassLoader loader, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.loader = loader;
        this.commands = commands;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                config = FileConfiguration.load(new File(dataFolder, "config.yml"));
                URL defaults = loader.findResource("config.yml");
                if (defaults != null) {
                    config.setDefaults(FileConfiguration.load(defaults.openStream()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /**
     * Throws UncheckedIOException on failure, whereas Bukkit only logs it.
     */
    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        URL defaults = loader.findResource("config.yml");
        // A jar without config.yml is skipped silently, whereas Bukkit's saveResource throws
        // IllegalArgumentException.
        if (!file.exists() && defaults != null) {
            try (InputStream in = defaults.openStream()) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public PluginCommand getCommand(String name) {
        // The name is looked up in its exact case, whereas Bukkit lowercases it first.
        return commands.get(name);
    }
}
