/*
 * Assigns a player to a group by writing the "group" key into that player's properties file. The
 * path is PlayerFile with %player% replaced by the player's UUID. An online target gets
 * updatePlayer at once. For a target that is not online, only the file is written.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.file.AdvProperties;
import com.calnetor.grp.V5.file.FileLocation;

import java.io.File;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class CMD_Group_Set extends EHDCommand{

	public CMD_Group_Set() {
		super("ehdset", "ehd.set");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			if(getArguments().length == 2) {
				// getPlayer looks up the name among online players; a null or offline result takes
				// the second branch.
				if(Bukkit.getServer().getPlayer(getArguments()[0]) != null && Bukkit.getServer().getPlayer(getArguments()[0]).isOnline()) {
					Player target = Bukkit.getServer().getPlayer(getArguments()[0]);
					
					String group = getArguments()[1];
					
					// The group argument must be a full map key such as "global-Default".
					if(GRPMain.groups.get(group) != null) {
						AdvProperties advp = new AdvProperties(new File(FileLocation.PlayerFile.asPath().replace("%player%", target.getUniqueId().toString())));
						Properties p = advp.getProperties();
						p.setProperty("group", group);
						advp.saveProperties();
						sendMessage(getSender(), "&aThe Player &b"+target.getName()+" &awas assigned to the Group &b"+group);
						
						// Reapplies permissions and the tab name for the online target right after
						// the file is saved.
						GRPMain.updatePlayer(target);
						return true;
					}else {
						sendMessage(getSender(), "&6The Group &4" + group + " &6doesnt exist!");
						return true;
					}
				}else {
					// The file is written under whatever UUID getOfflinePlayer gives for the name,
					// and no permissions are applied here.
					OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(getArguments()[0]);
					
					String group = getArguments()[1];
					
					if(GRPMain.groups.get(group) != null) {
						AdvProperties advp = new AdvProperties(new File(FileLocation.PlayerFile.asPath().replace("%player%", target.getUniqueId().toString())));
						Properties p = advp.getProperties();
						p.setProperty("group", group);
						advp.saveProperties();
						sendMessage(getSender(), "&aThe Player &b"+target.getName()+" &awas assigned to the Group &b"+group);
						
						return true;
					}else {
						sendMessage(getSender(), "&6The Group &4" + group + " &6doesnt exist!");
						return true;
					}
				}
				
			}else {
				sendMessage(getSender(), "&6Incorecct Usage of /ehdset <Player> <Group>");
				return true;
			}
		}else {
			Bukkit.getServer().getLogger().info("This Command is not Valid for Console");
			return true;
		}
	}
}
