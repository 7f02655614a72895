/*
 * Creates a group with empty permission and access lists and prefix "&f[name]", stores it under
 * world-name with the world defaulting to "global", and lets reloadGroups write it to disk.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.group.Group;

import java.util.ArrayList;

import org.bukkit.Bukkit;

public class CMD_Group_Create extends EHDCommand{

	public CMD_Group_Create() {
		super("ehdcreate", "ehd.create");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			// "/ehdcreate VIP" gives key "global-VIP" and prefix "&f[VIP]". An existing key falls
			// through to the usage message.
			if(getArguments().length == 1 && !GRPMain.groups.containsKey("global-"+getArguments()[0])) {
				Group g = new Group(getArguments()[0], "&f["+getArguments()[0]+"]", "global", new ArrayList<String>(), new ArrayList<String>());
				GRPMain.groups.put("global-"+getArguments()[0], g);
				sendMessage(getSender(), "&aThe Group &b"+getArguments()[0] +" &awas created successfully");
				GRPMain.reloadGroups();
				return true;
			}else if(getArguments().length == 2 && !GRPMain.groups.containsKey(getArguments()[1]+"-"+getArguments()[0])){
				Group g = new Group(getArguments()[0], "&f["+getArguments()[0]+"]", getArguments()[1], new ArrayList<String>(), new ArrayList<String>());
				GRPMain.groups.put(getArguments()[1]+"-"+getArguments()[0], g);
				sendMessage(getSender(), "&aThe Group &b"+getArguments()[0]+" &awas created successfully for the World: &b"+getArguments()[1]);
				GRPMain.reloadGroups();
				return true;
			}else {
				sendMessage(getSender(), "&6Incorrect Usage of &4/ehdcreate <name> <*world*>");
				return true;
			}
		}else {
			Bukkit.getServer().getLogger().info("Not an Valid Console Command");
			return true;
		}
	}

}
