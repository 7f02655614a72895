/*
 * Replaces a group's prefix by putting a new Group with the other fields unchanged, then persists
 * and reapplies it through reloadGroups.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.group.Group;

import org.bukkit.Bukkit;

public class CMD_Group_Prefix extends EHDCommand{

	public CMD_Group_Prefix() {
		super("ehdprefix", "ehd.prefix");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			if(getArguments().length == 2) {
				String group = getArguments()[0];
				String prefix = getArguments()[1];
				// The group argument is the full world-name key. The prefix is a single argument,
				// so it cannot contain spaces.
				if(GRPMain.groups.containsKey(group)) {
					Group g = GRPMain.groups.get(group);
					
					// Sent before the replacement, so g still holds the old prefix.
					sendMessage(getSender(), "&aGroup Prefix changed from: "+g.getPrefix()+" &r&ato: "+prefix);
					GRPMain.groups.put(group, new Group(g.getName(), prefix, g.getWorld(), g.getPermissions(), g.getAccess()));
					GRPMain.reloadGroups();
					return true;
				}else {
					sendMessage(getSender(), "&6Group &4"+group+" &6doesnt exist!");
					return true;
				}
			}else {
				sendMessage(getSender(), "&6Incorrect Usage of &4/ehdprefix <Group> <Prefix>");
				return true;
			}
		}else {
			Bukkit.getLogger().info("Not an Valif Console Command");
			return true;
		}
	}

}
