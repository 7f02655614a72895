// Stand-in for the Bukkit API: only the members the plug-in calls, and what the host needs.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class Player extends OfflinePlayer implements CommandSender {

	private World world;
	private boolean op;
	private String playerListName, displayName;
	private final List<PermissionAttachment> attachments = new ArrayList<>();

	public Player(String name, World world) {
		super(name);
		this.world = world;
		this.playerListName = name;
		this.displayName = name;
	}

	public World getWorld() { return world; }
	public void setWorld(World world) { this.world = world; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	public String getPlayerListName() { return playerListName; }
	public void setPlayerListName(String name) { this.playerListName = name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { this.displayName = name; }

	/**
	 * Messages print to standard output as "[NAME] text".
	 */
	@Override
	public void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }

	/**
	 * A node set by an attachment still on the player has that value; any other node is held only by
	 * an op, as for nodes no plug-in declares.
	 */
	public boolean hasPermission(String name) {
		for (PermissionAttachment a : attachments) {
			Boolean value = a.getPermissions().get(name);
			if (value != null) {
				return value;
			}
		}
		return op;
	}

	public PermissionAttachment addAttachment(Plugin plugin) {
		PermissionAttachment a = new PermissionAttachment();
		attachments.add(a);
		return a;
	}

	public void removeAttachment(PermissionAttachment attachment) { attachments.remove(attachment); }
}
