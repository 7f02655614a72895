/*
 * Reloads groups through the main class for any sender. Players get a chat confirmation and the
 * console gets a log line.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;

import org.bukkit.Bukkit;

public class CMD_Reload extends EHDCommand
{

	public CMD_Reload() {
		super("ehdreload", "ehd.reload");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			GRPMain.reloadGroups();
			sendMessage(getSender(), "&aSuccsessfully Reloaded");
			return true;
		}
		else {
			GRPMain.reloadGroups();
			Bukkit.getServer().getLogger().info("[EHDGroupManager] Succsessfully Reloaded!");
		}
		return true;
	}
	
}
