// Stand-in for a Minecraft server behind the Bukkit API: players, events, tasks and the log.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	/**
	 * The players online, in the order they joined; the host adds and removes them.
	 */
	public final List<Player> online = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getAnonymousLogger();

	/**
	 * The log prints to standard output as "[LEVEL] message", with the stack trace of any error.
	 */
	public Server() {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				System.out.println("[" + r.getLevel() + "] " + r.getMessage());
				if (r.getThrown() != null) {
					r.getThrown().printStackTrace(System.out);
				}
			}
			@Override
			public void flush() {}
			@Override
			public void close() {}
		});
	}

	public Logger getLogger() { return logger; }
	public Collection<? extends Player> getOnlinePlayers() { return online; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }

	/**
	 * The online player of that name, ignoring case, or null.
	 */
	public Player getPlayer(String name) {
		for (Player p : online) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * The online player of that name, else a player who is not online, with the same UUID the name
	 * gets on joining.
	 */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player p = getPlayer(name);
		return p != null ? p : new OfflinePlayer(name);
	}
}
