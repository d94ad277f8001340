// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values (snakeyaml). With copyDefaults set, saving writes the defaults too. */
public class FileConfiguration extends MemorySection {
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public static FileConfiguration load(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Object loaded = new Yaml().load(reader);
            // A top level that is not a map loads as an empty configuration here, while Bukkit's
            // YAML loading throws instead.
            return new FileConfiguration(loaded instanceof Map<?, ?> map ? withStringKeys(map) : new LinkedHashMap<>());
        }
    }

    public static FileConfiguration load(File file) throws IOException {
        return file.exists() ? load(Files.newInputStream(file.toPath())) : new FileConfiguration(new LinkedHashMap<>());
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        Map<String, Object> values = options.copyDefaults() && defaults != null ? merge(((FileConfiguration) defaults).map, map) : map;
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(dumper).dump(values), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map<?, ?> inner ? withStringKeys(inner) : value));
        return result;
    }

    private static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> over) {
        Map<String, Object> result = withStringKeys(base);
        over.forEach((key, value) -> result.put(key, value instanceof Map<?, ?> inner && result.get(key) instanceof Map<?, ?> under
                ? merge(withStringKeys(under), withStringKeys(inner)) : value));
        return result;
    }
}
