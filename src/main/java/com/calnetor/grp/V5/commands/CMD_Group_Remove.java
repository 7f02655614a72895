/*
 * Deletes a group in two places: the name in its file becomes "null", and its map entry becomes a
 * "null" placeholder. reloadGroups then neither writes nor reads it back, so the key disappears.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.config.ConfigKeys;
import com.calnetor.grp.V5.file.AdvProperties;
import com.calnetor.grp.V5.group.Group;

import java.util.ArrayList;

import org.bukkit.Bukkit;

public class CMD_Group_Remove extends EHDCommand{

	public CMD_Group_Remove() {
		super("ehdremove", "ehd.remove");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			if(getArguments().length == 1) {
				if(GRPMain.groups.containsKey(getArguments()[0])) {
					// Compared with the full DefaultGroup config value, for example
					// "global-Default", which cannot be deleted.
					if(!getArguments()[0].equals(GRPMain.config.getProperty(ConfigKeys.DefaultGroup.key()))) {
						
						AdvProperties advp = new AdvProperties(Group.getGroupConfig(GRPMain.groups.get(getArguments()[0])));
						
						advp.getProperties().setProperty("name", "null");
						advp.saveProperties();
						
						Group nG = new Group("null", "null", "null", new ArrayList<String>(), new ArrayList<String>());
						GRPMain.groups.put(getArguments()[0], nG);
						
						sendMessage(getSender(), "&6Group &4"+getArguments()[0]+" &6was successfully deleted");
						GRPMain.reloadGroups();
						return true;
					}else {
						sendMessage(getSender(), "&6Cant Delete Default Group!");
						return true;
					}
				}else {
					sendMessage(getSender(), "&6Group &4"+getArguments()[0]+" &6doesnt exist!");
					return true;
				}
			}else {
				// Reached for zero arguments as well as two or more.
				sendMessage(getSender(), "&6Too many Arguments");
				return true;
			}
		}else {
			Bukkit.getServer().getLogger().info("Not an Valid Console Command");
			return true;
		}
	}

}
