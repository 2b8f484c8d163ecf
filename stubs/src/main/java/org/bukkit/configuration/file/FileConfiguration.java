// Stand-in (stubs/) for the server API: only the members the Skills plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values by dotted path ("Level.9.max-health") in nested maps, with the defaults as fallback. */
public abstract class FileConfiguration {
    protected final Map<String, Object> data = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        Map<String, Object> section = defaults;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++)
            section = cast(section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>()));
        section.put(keys[keys.length - 1], value);
    }

    public Object get(String path) {
        Object value = find(data, path);
        return value != null ? value : find(defaults, path);
    }

    /**
     * A value that is present but of the wrong type gives false here, and 0 from getInt and
     * getDouble, without looking at the defaults; Bukkit falls back to the default's value in that
     * case.
     */
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults())
            merge(defaults, data);
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), saveToString());
    }

    public abstract String saveToString();

    private static Object find(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map))
                return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        from.forEach((key, value) -> {
            Object present = into.putIfAbsent(key, value instanceof Map ? new LinkedHashMap<String, Object>() : value);
            if (value instanceof Map && (present == null || present instanceof Map))
                merge(cast(value), cast(into.get(key)));
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object section) {
        return (Map<String, Object>) section;
    }
}
