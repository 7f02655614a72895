/*
 * Adds a permission to a group in the shared group map or removes one from it, then has the main
 * class reload groups. The arguments are the action, the group name and the permission. The group
 * is checked before the action word, so an unknown group is reported even when the action is also
 * wrong.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.group.Group;

import java.util.ArrayList;

import org.bukkit.Bukkit;

public class CMD_Permissions extends EHDCommand
{

	public CMD_Permissions() {
		super("ehdperm", "ehd.perm");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			if(getArguments().length == 3) {
				String type = getArguments()[0];
				String sGroup = getArguments()[1];
				String perm = getArguments()[2];
				if(GRPMain.groups.containsKey(sGroup)) {
					Group g = GRPMain.groups.get(sGroup);
					if(type.equalsIgnoreCase("add")) {
						// The contains check stops this command from adding duplicates; case
						// matters, so "A.b" and "a.b" count as different entries.
						if(!g.getPermissions().contains(perm)) {
							ArrayList<String> nPerm = g.getPermissions();
							nPerm.add(perm);
							// The map entry is replaced by a new Group carrying the edited list.
							// reloadGroups then writes it to its file and reapplies it to online
							// players.
							GRPMain.groups.put(sGroup, new Group(g.getName(), g.getPrefix(), g.getWorld(), nPerm, g.getAccess()));
							GRPMain.reloadGroups();
							sendMessage(getSender(), "&aThe Permission &b"+perm+" &awas successfully added to Group &b"+sGroup);
							return true;
						}
						else {
							sendMessage(getSender(), "&6The Group already has that Permission!");
							return true;
						}
					}
					else if(type.equalsIgnoreCase("remove")) {
						if(g.getPermissions().contains(perm)) {
							ArrayList<String> nPerm = g.getPermissions();
							// ArrayList.remove(Object) drops only the first equal entry.
							nPerm.remove(perm);
							GRPMain.groups.put(sGroup, new Group(g.getName(), g.getPrefix(), g.getWorld(), nPerm, g.getAccess()));
							GRPMain.reloadGroups();
							sendMessage(getSender(), "&6The Permission &4"+perm+" &6was successfully removed from Group &4"+sGroup);
							return true;
						}
						else {
							sendMessage(getSender(), "&6The Group does not have that Permission!");
							return true;
						}
					}
					else {
						sendMessage(getSender(), "&6Incorrect Type: &4add/remove");
						return true;
					}
				}
				else {
					sendMessage(getSender(), "&6Group &4"+sGroup+" &6doesnt exist!");
					return true;
				}
			}
			else {
				sendMessage(getSender(), "&6Incorecct usage of &4/ehdperm <add/remove> <Group> <Permission>");
				return true;
			}
		}
		else {
			// Console senders are turned away here, because the base class runs execute for them
			// without a permission check.
			Bukkit.getServer().getLogger().info("Not an Valid Console Command");
		}
		return true;
	}
	
}
