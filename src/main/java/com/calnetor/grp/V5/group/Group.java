package com.calnetor.grp.V5.group;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.config.ConfigKeys;
import com.calnetor.grp.V5.file.AdvProperties;
import com.calnetor.grp.V5.file.FileLocation;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.bukkit.entity.Player;

public class Group implements Serializable {
	private static final long serialVersionUID = 1L;

	// variables
	private String name;
	private String prefix;
	private String world;
	private ArrayList<String> permissions;
	private ArrayList<String> access;

	public Group() {
	}

	// constructor for creating a new group
	public Group(String name, String prefix, String world, ArrayList<String> permissions, ArrayList<String> access) {
		this.name = name;
		this.prefix = prefix;
		this.world = world;
		this.permissions = permissions;
		this.access = access;
	}

	// getter methods
	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getWorld() {
		return world;
	}

	public ArrayList<String> getPermissions() {
		return permissions;
	}

	public ArrayList<String> getAccess() {
		return access;
	}

	// get the group's properties file by its world and name
	public static File getGroupConfig(Group g) {
		// Path is GroupDir, then the world, then the name, joined by slashes, e.g. world
		// "world" and name "admin" give GroupDir/world/admin.properties.
		return new File(FileLocation.GroupDir.asPath() + "/" + g.getWorld() + "/" + g.getName() + ".properties");
	}

	// get the player's group by his uuid
	public static Group getGroupByPlayer(Player p) {
		AdvProperties playerADV = new AdvProperties(
				new File(FileLocation.PlayerFile.asPath().replace("%player%", p.getUniqueId().toString())));
		String rStr = playerADV.getProperties().getProperty("group", "");
		// Expects the stored group in the form world-name. The part after the first hyphen is
		// paired with the player's current world, so "world-admin" seen in world "nether" looks up
		// "nether-admin". A missing group matches neither lookup.
		if (GRPMain.groups.get(p.getWorld().getName() + "-" + rStr.substring(rStr.indexOf("-") + 1)) != null
				&& !GRPMain.groups.get(p.getWorld().getName() + "-" + rStr.substring(rStr.indexOf("-") + 1)).getName()
						.equalsIgnoreCase("null")) {
			return GRPMain.groups.get(p.getWorld().getName() + "-" + rStr.substring(rStr.indexOf("-") + 1));
		} else if (GRPMain.groups.get(rStr) != null && !GRPMain.groups.get(rStr).getName().equalsIgnoreCase("null")) {
			return GRPMain.groups.get(rStr);
		}
		// When neither lookup matches, the stored group is reset to the default and saved.
		playerADV.getProperties().setProperty("group", GRPMain.config.getProperty(ConfigKeys.DefaultGroup.key()));
		playerADV.saveProperties();
		return GRPMain.groups.get(GRPMain.config.getProperty(ConfigKeys.DefaultGroup.key()));
	}
}
