// Stand-in for the Bukkit API: only the members the plug-in calls.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {

	private final String name;
	private final UUID uuid;

	/**
	 * The UUID is the offline-mode one, derived from the name, so a name keeps its UUID whether the
	 * player is online or not.
	 */
	public OfflinePlayer(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() { return uuid; }
	public String getName() { return name; }
	public boolean isOnline() { return Bukkit.getServer().getOnlinePlayers().contains(this); }
}
