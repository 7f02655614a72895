// Stand-in for a Minecraft server: a console host that loads the plug-in and lets a person drive it.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in named by the plugin.yml on the class path, enables it, then reads lines from
 * standard input until their end and disables it. Twenty ticks pass after each line. Lines:
 * join NAME [WORLD], quit NAME, op NAME, world NAME WORLD, list, /cmd args (the console runs it),
 * NAME /cmd args (the player runs it) and NAME text (the player chats).
 */
public class ConsoleHost {

	private final Server server = new Server();
	private final Map<String, World> worlds = new HashMap<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new ConsoleHost().run();
	}

	private void run() throws Exception {
		Bukkit.setServer(server);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		server.getLogger().info("Enabling " + description.get("name") + " v" + description.get("version"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				handle(line.trim());
			} catch (RuntimeException e) {
				server.getLogger().log(Level.SEVERE, "Error on line: " + line, e);
			}
			// Twenty ticks pass after each line however long it took, so a task delayed by up to
			// twenty ticks always runs before the next line. A real server ticks by the clock.
			for (int i = 0; i < 20; i++) {
				server.getScheduler().tick();
			}
		}
		plugin.onDisable();
		server.getLogger().info("Disabled " + description.get("name"));
	}

	private void handle(String line) {
		String[] w = line.split(" +");
		if (line.isEmpty()) {
			return;
		} else if (line.startsWith("/")) {
			dispatch(server.getLogger()::info, line);
		} else if (w[0].equals("join") && w.length > 1) {
			Player p = new Player(w[1], world(w.length > 2 ? w[2] : "world"));
			server.online.add(p);
			server.getPluginManager().callEvent(new PlayerJoinEvent(p));
		} else if (w[0].equals("quit") && w.length > 1) {
			Player p = player(w[1]);
			server.getPluginManager().callEvent(new PlayerQuitEvent(p));
			server.online.remove(p);
		} else if (w[0].equals("op") && w.length > 1) {
			player(w[1]).setOp(true);
		} else if (w[0].equals("world") && w.length > 2) {
			Player p = player(w[1]);
			World from = p.getWorld();
			p.setWorld(world(w[2]));
			server.getPluginManager().callEvent(new PlayerChangedWorldEvent(p, from));
		} else if (line.equals("list")) {
			for (Player p : server.online) {
				System.out.println(p.getName() + " | " + p.getWorld().getName() + " | " + p.getPlayerListName() + " | " + p.getDisplayName());
			}
		} else if (w.length > 1) {
			Player p = player(w[0]);
			String text = line.substring(w[0].length()).trim();
			if (text.startsWith("/")) {
				PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, text);
				server.getPluginManager().callEvent(e);
				if (!e.isCancelled()) {
					dispatch(p, e.getMessage());
				}
			} else {
				// The event is fired on the same thread as everything else, whereas a real server
				// usually fires AsyncPlayerChatEvent off the main thread.
				AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text);
				server.getPluginManager().callEvent(e);
				System.out.println("<" + p.getDisplayName() + "> " + e.getMessage());
			}
		} else {
			server.getLogger().warning("Unknown line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] parts = commandLine.substring(1).split(" +");
		PluginCommand command = plugin.getCommand(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		}
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}
}
