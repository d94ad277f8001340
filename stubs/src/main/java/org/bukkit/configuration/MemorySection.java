// Stand-in for the server's Bukkit API (stubs/, see README): only what the chess plug-in calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Values kept as nested maps; a path's parts are separated by '.'. Missing values come from the defaults. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map;
    protected MemorySection defaults;

    public MemorySection(Map<String, Object> map) {
        this.map = map;
    }

    public void setDefaults(MemorySection defaults) {
        this.defaults = defaults;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof Map) {
                section(value).getKeys(true).forEach(child -> keys.add(key + "." + child));
            }
        });
        return keys;
    }

    @Override
    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> parent = map;
        // Missing parents are created even when value is null, unlike Bukkit, which then returns
        // without creating them.
        for (int i = 0; i < parts.length - 1; i++) {
            if (!(parent.get(parts[i]) instanceof Map)) {
                parent.put(parts[i], new LinkedHashMap<String, Object>());
            }
            parent = (Map<String, Object>) parent.get(parts[i]);
        }
        if (value == null) {
            parent.remove(parts[parts.length - 1]);
        } else {
            parent.put(parts[parts.length - 1], value instanceof MemorySection section ? section.map : value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        MemorySection section = new MemorySection(new LinkedHashMap<>());
        set(path, section);
        return section;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        // Defaults are not searched, so a path set only there gives null, while Bukkit creates an
        // empty section at that path.
        Object value = find(path);
        return value instanceof Map ? section(value) : null;
    }

    /** The value at the path in this section's own values, without the defaults. */
    private Object find(String path) {
        Object value = map;
        for (String part : path.split("\\.")) {
            value = value instanceof Map<?, ?> inner ? inner.get(part) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static MemorySection section(Object map) {
        return new MemorySection((Map<String, Object>) map);
    }
}
