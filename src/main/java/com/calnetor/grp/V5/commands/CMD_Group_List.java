/*
 * Sends a player every key of GRPMain.groups joined by commas, such as
 * "global-Default,global-VIP", in HashMap order, which is unspecified.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;

import java.util.stream.Collectors;

import org.bukkit.Bukkit;

public class CMD_Group_List extends EHDCommand{

	public CMD_Group_List() {
		super("ehdlist", "ehd.list");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			String groups = GRPMain.groups.keySet().stream().collect(Collectors.joining(","));
			sendMessage(getSender(), "&aGroups: &b"+groups);
			return true;
		}else {
			Bukkit.getServer().getLogger().info("Not an Valid Console Command");
			return true;
		}
	}
}
