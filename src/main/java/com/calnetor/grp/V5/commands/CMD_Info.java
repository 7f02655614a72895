/*
 * Answers a player's info request in one of three forms: a fixed plugin summary, a group's prefix,
 * permissions and access from the shared in-memory group map, or a player's group read from their
 * properties file. It relies on the base class having stored the sender and arguments before
 * execute runs.
 */
package com.calnetor.grp.V5.commands;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.file.AdvProperties;
import com.calnetor.grp.V5.file.FileLocation;
import com.calnetor.grp.V5.group.Group;

import java.io.File;
import java.util.Properties;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class CMD_Info extends EHDCommand
{

	public CMD_Info() {
		super("ehdinfo", "ehd.info");
	}

	@Override
	public boolean execute() {
		if(isSenderAPlayer()) {
			// A single argument other than "plugin" skips this branch and, failing the
			// two-argument test below, gets the usage message.
			if(getArguments().length == 1) {
				String type = getArguments()[0];
				if(type.equalsIgnoreCase("plugin")) {
					sendMessage(getSender(), "&a--- &bPlugin Info &a---");
					sendMessage(getSender(), "&aPlugin: &bEHDGroupManager V5.5");
					sendMessage(getSender(), "&aPlugin Developer: &bAlex Sample (or Nib_x)");
					sendMessage(getSender(), "&aPlugin Tester: &bTest_Helper");
					sendMessage(getSender(), "&aFirst Release Date: &bJul 16 - 2016");
					return true;
				}
			}
			if(getArguments().length == 2) {
				String type = getArguments()[0];
				if(type.equalsIgnoreCase("plugin")) {
					sendMessage(getSender(), "&a--- &bPlugin Info &a---");
					sendMessage(getSender(), "&aPlugin: &bEHDGroupManager V5.5");
					sendMessage(getSender(), "&aPlugin Developer: &bAlex Sample (or Nib_x)");
					sendMessage(getSender(), "&aPlugin Tester: &bTest_Helper");
					sendMessage(getSender(), "&aFirst Release Date: &bJul 16 - 2016");
					return true;
				}
				else if(type.equalsIgnoreCase("group")) {
					// The type word is matched ignoring case, but the group name must match a map
					// key exactly, case included.
					if(GRPMain.groups.containsKey(getArguments()[1])) {
						Group g = GRPMain.groups.get(getArguments()[1]);
						sendMessage(getSender(), "&aGroup Info: &b"+g.getWorld()+"-"+g.getName());
						sendMessage(getSender(), "&aGroup Prefix: &r"+g.getPrefix()+" <Name>");
						// Lists are comma-joined for display, e.g. [a.b, c.d] shows as "a.b,c.d";
						// an empty list shows nothing after the label.
						String perms = g.getPermissions().stream().collect(Collectors.joining(","));
						sendMessage(getSender(), "&aGroup Permissions: &b"+perms);
						String access = g.getAccess().stream().collect(Collectors.joining(","));
						sendMessage(getSender(), "&aGroup Access: &b"+access);
						return true;
					}
					else {
						sendMessage(getSender(), "&6Group doesnt exist!");
						return true;
					}
				}
				else if(type.equalsIgnoreCase("player")) {
					// The name is turned into an OfflinePlayer only to get the UUID used in the
					// file path.
					OfflinePlayer op = Bukkit.getServer().getOfflinePlayer(getArguments()[1]);
					// A player counts as existing only if a properties file named by their UUID
					// exists, e.g. players/<uuid>.properties. Being known to the server is not
					// enough.
					if(new File(FileLocation.PlayerFile.asPath().replace("%player%", op.getUniqueId().toString())).exists()) {
						// The file is read anew on each request, so the reply shows what is on
						// disk now.
						AdvProperties advp = new AdvProperties(new File(FileLocation.PlayerFile.asPath().replace("%player%", op.getUniqueId().toString())));
						Properties p = advp.getProperties();
						sendMessage(getSender(), "&aPlayer Info: &b"+getArguments()[1]);
						sendMessage(getSender(), "&aPlayer Group:&r "+p.getProperty("group"));
						return true;
					}
					else {
						sendMessage(getSender(), "&6Player doesnt exist!");
						return true;
					}
				}
				else {
					sendMessage(getSender(), "&6Wrong usage of &4/ehdinfo <plugin/group/player> <---/GroupName/PlayerName>");
					return true;
				}
			}
			else {
				sendMessage(getSender(), "&6Wrong usage of &4/ehdinfo <plugin/group/player> <---/GroupName/PlayerName>");
				return true;
			}
		}
		else {
			// Console senders get no reply, only this log line, and the method still returns true.
			Bukkit.getServer().getLogger().info("Not an Valid Console Command!");
		}
		return true;
	}
	
}
