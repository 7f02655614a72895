/*
 * Handles the ehdaccess command for players only. It edits one group's access list in the shared
 * GRPMain.groups map and relies on reloadGroups to persist the change. Every branch returns true,
 * and problems are reported with a message to the sender.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.group.Group;

import java.util.ArrayList;

import org.bukkit.Bukkit;

/**
 * /ehdaccess <to> <add|remove> <from> changes which groups' permissions group "to" also receives.
 * reloadGroups then writes the change out and reapplies it to online players.
 */
public class CMD_Access extends EHDCommand{

	public CMD_Access() {
		super("ehdaccess", "ehd.access");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			if(getArguments().length == 3) {
				String sto = getArguments()[0];
				String type = getArguments()[1];
				String sfrom = getArguments()[2];
				
				
				// Both arguments are full map keys such as "global-Default", not bare group names.
				if(GRPMain.groups.containsKey(sto) && GRPMain.groups.containsKey(sfrom)) {
					Group to = GRPMain.groups.get(sto);
					Group from = GRPMain.groups.get(sfrom);
					if(type.equalsIgnoreCase("add")) {
						// The stored entry is rebuilt from the group's world and name, which
						// matches sfrom for keys created as world-name.
						if(!to.getAccess().contains(from.getWorld()+"-"+from.getName())) {
							ArrayList<String> nAccess = to.getAccess();
							nAccess.add(from.getWorld()+"-"+from.getName());
							// The map entry is replaced by a new Group with the same name, prefix,
							// world and permissions and the edited access list.
							GRPMain.groups.put(sto, 
									new Group(to.getName(), to.getPrefix(), to.getWorld(), to.getPermissions(), nAccess));
							GRPMain.reloadGroups();
							
							sendMessage(getSender(), "&aThe Group &b"+sto+" &acan now access &b"+sfrom);
							return true;
						}
						sendMessage(getSender(), "&6The Group &4"+sto+" &6can already access &4"+sfrom);
						return true;
					}else if(type.equalsIgnoreCase("remove")) {
						if(to.getAccess().contains(from.getWorld()+"-"+from.getName())) {
							ArrayList<String> nAccess = to.getAccess();
							nAccess.remove(from.getWorld()+"-"+from.getName());
							GRPMain.groups.put(sto, new Group(to.getName(), to.getPrefix(), to.getWorld(), to.getPermissions(), nAccess));
							GRPMain.reloadGroups();
							
							sendMessage(getSender(), "&6The Group &4"+sto+" &6can no longer access &4"+sfrom);
							return true;
						}
						sendMessage(getSender(), "&6The Group &4"+sto+" &6cannot access &4"+sfrom);
						return true;
					}else {
						sendMessage(getSender(), "&6Incorecct Usage of &4/ehdaccess <Group_to> <add/remove> <Group>");
						return true;
					}
				}else {
					sendMessage(getSender(), "&6One of the given Groups doesnt exist!");
					return true;
				}
			}else {
				sendMessage(getSender(), "&6Incorrect Usage of &4/ehdaccess <Group_to> <add/remove> <Group>");
				return true;
			}
		}else {
			// A console sender gets only a log line; nothing is changed.
			Bukkit.getServer().getLogger().info("Not a Valid Console Command");
			return true;
		}
	}

}
