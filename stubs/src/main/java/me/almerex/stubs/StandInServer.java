// Stand-in (stubs/) for the server: loads one plugin jar as a server would and turns console
// lines into players, level changes, commands and tab completion. The game itself is not rebuilt.
package me.almerex.stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
    private final PrintStream out;
    private final String name;
    private final JavaPlugin plugin;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new HashMap<>();

    /** Reads plugin.yml from the jar (or classes folder) and creates its main class; data goes to root/plugins/NAME. */
    public StandInServer(File root, File pluginFile, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        name = (String) description.get("name");
        ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet().forEach(command -> commands.put((String) command, new PluginCommand()));
        ((Map<?, ?>) description.getOrDefault("permissions", Map.of())).forEach((node, section) -> {
            // Only default true counts here. Bukkit also accepts op and not op, which this stub,
            // having no operators, never grants.
            if (Boolean.TRUE.equals(((Map<?, ?>) section).get("default")))
                defaultPermissions.add((String) node);
        });
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + name), commands);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), new File(args[0]), System.out);
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine())
            server.handle(line);
        server.disable();
    }

    public void enable() {
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** One console line: join, level, perm, as, tab, or a command of the plugin's run as the console. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> players.put(words[1], new StandInPlayer(words[1], new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
                case "level" -> {
                    StandInPlayer player = players.get(words[1]);
                    int oldLevel = player.level;
                    player.level = Integer.parseInt(words[2]);
                    // Fired even when the new level equals the old one, whereas Bukkit raises this
                    // event only when the level actually changes.
                    callEvent(new PlayerLevelChangeEvent(player, oldLevel, player.level));
                    out.println(player.name + " level " + player.level + ", max health " + player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() + ", attack damage " + player.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getBaseValue());
                }
                case "perm" -> {
                    Set<String> permissions = players.get(words[1]).permissions;
                    if (Boolean.parseBoolean(words[3]))
                        permissions.add(words[2]);
                    else
                        permissions.remove(words[2]);
                }
                case "as" -> command(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length), false);
                case "tab" -> command(words[1].equals("console") ? this : players.get(words[1]), Arrays.copyOfRange(words, 2, words.length), true);
                default -> command(this, words, false);
            }
        } catch (RuntimeException e) {
            out.println("Error in '" + line + "': " + e);
        }
    }

    private void command(CommandSender sender, String[] words, boolean tab) {
        PluginCommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null)
            out.println("Unknown command: " + words[0]);
        else if (tab)
            out.println("tab: " + command.getTabCompleter().onTabComplete(sender, command, words[0], args));
        else
            command.getExecutor().onCommand(sender, command, words[0], args);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                handlers.add(Map.entry(listener, method));
    }

    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event))
                continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (InvocationTargetException e) {
                // Bukkit logs this at severe level with the full stack trace; this stub prints one
                // line with only the cause.
                out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + name + ": " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public Plugin getPlugin(String pluginName) {
        // Only the single plugin this server loaded is found, whereas Bukkit's plugin manager
        // answers for every loaded plugin.
        return pluginName.equals(name) ? plugin : null;
    }

    /** Console messages, with the colour codes a console would turn into colours left out. */
    @Override
    public void sendMessage(String message) {
        out.println(message.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean hasPermission(String node) {
        // Grants the console every node, even one that plugin.yml declares with default false,
        // which Bukkit refuses the console.
        return true;
    }

    /** A player: level 0, base max health 20.0 and attack damage 1.0, plugin.yml's default-true permissions. */
    private class StandInPlayer implements Player {
        private final String name;
        private final Location location;
        private final Set<String> permissions = new HashSet<>(defaultPermissions);
        private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
        private int level;

        StandInPlayer(String name, Location location) {
            this.name = name;
            this.location = location;
            attributes.put(Attribute.GENERIC_MAX_HEALTH, new Base(20.0));
            attributes.put(Attribute.GENERIC_ATTACK_DAMAGE, new Base(1.0));
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public AttributeInstance getAttribute(Attribute attribute) {
            return attributes.get(attribute);
        }

        @Override
        public boolean hasPermission(String node) {
            return permissions.contains(node);
        }

        @Override
        public void sendMessage(String message) {
            out.println("[to " + name + "] " + message.replaceAll("\u00a7.", ""));
        }

        @Override
        public void playSound(Location at, Sound sound, float volume, float pitch) {
            out.println("[to " + name + "] sound " + sound + " at " + at + ", volume " + volume + ", pitch " + pitch);
        }

        @Override
        public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
            out.println("[to " + name + "] particle " + particle + " at " + x + " " + y + " " + z + ", count " + count + ", offsets " + offsetX + " " + offsetY + " " + offsetZ + ", extra " + extra);
        }
    }

    private static class Base implements AttributeInstance {
        private double value;

        Base(double value) {
            this.value = value;
        }

        @Override
        public double getBaseValue() {
            return value;
        }

        @Override
        public void setBaseValue(double value) {
            this.value = value;
        }
    }
}
