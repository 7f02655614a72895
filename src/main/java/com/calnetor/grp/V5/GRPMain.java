/*
 * Runs a Bukkit group-permission plugin. On enable it creates the data folders and a default
 * config and group if missing, loads all groups and blocked commands into static collections, and
 * registers the commands and listeners. Commands edit the static groups map and then call
 * reloadGroups, which writes every group to disk, reads them back and reapplies them to each
 * online player through updatePlayer. updatePlayer swaps the player's PermissionAttachment for one
 * built from a group's own permissions plus those of the groups in its access list, and sets the
 * tab-list name from the config template.
 */
package com.calnetor.grp.V5;

import com.calnetor.grp.V5.commands.CMD_Access;
import com.calnetor.grp.V5.commands.CMD_Group_Create;
import com.calnetor.grp.V5.commands.CMD_Group_List;
import com.calnetor.grp.V5.commands.CMD_Group_Prefix;
import com.calnetor.grp.V5.commands.CMD_Group_Remove;
import com.calnetor.grp.V5.commands.CMD_Group_Set;
import com.calnetor.grp.V5.commands.CMD_Info;
import com.calnetor.grp.V5.commands.CMD_Permissions;
import com.calnetor.grp.V5.commands.CMD_Reload;
import com.calnetor.grp.V5.commands.EHDCommand;
import com.calnetor.grp.V5.config.ConfigKeys;
import com.calnetor.grp.V5.file.AdvProperties;
import com.calnetor.grp.V5.file.FileLocation;
import com.calnetor.grp.V5.file.FileUtils;
import com.calnetor.grp.V5.group.Group;
import com.calnetor.grp.V5.listeners.Listener_Async_Chat;
import com.calnetor.grp.V5.listeners.Listener_WorldChange;
import com.calnetor.grp.V5.listeners.Listener_onCommandExecute;
import com.calnetor.grp.V5.listeners.Listener_onJoin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

public class GRPMain extends JavaPlugin {
	
	/**
	 * {@link GRPMain} Instance
	 */
	public static GRPMain instance;
	
	/**
	 * Plugins Config
	 */
	public static Properties config;
	
	/**
	 * {@link ArrayList} with all blocked Commands
	 */
	public static ArrayList<String> blockedCommands;
	
	/**
	 * {@link HashMap} with all loaded {@link Group}s, keyed by "world-name"
	 */
	public static HashMap<String, Group> groups;
	
	/**
	 * {@link HashMap} with the {@link PermissionAttachment} of each player, keyed by the player's UUID
	 */
	public static HashMap<String, PermissionAttachment> attachment;
	
	/**
	 * Files must be generated before they are loaded so the config exists when it is read.
	 * Commands and listeners are registered last, after the shared collections hold data.
	 */
	@Override
	public void onEnable() {
		// Set first because updatePlayer passes this instance to addAttachment.
		instance = this;
		
		// Each enable starts with new, empty collections, so nothing carries over from an earlier
		// enable in the same server run.
		blockedCommands = new ArrayList<String>();
		groups = new HashMap<String, Group>();
		attachment = new HashMap<String, PermissionAttachment>();
		
		generateNeededFiles();
		loadNeededFiles();
		
		addCommand(new CMD_Access());
		addCommand(new CMD_Group_Create());
		addCommand(new CMD_Group_List());
		addCommand(new CMD_Group_Prefix());
		addCommand(new CMD_Group_Remove());
		addCommand(new CMD_Group_Set());
		addCommand(new CMD_Info());
		addCommand(new CMD_Permissions());
		addCommand(new CMD_Reload());
		
		addListener(new Listener_Async_Chat());
		addListener(new Listener_onCommandExecute());
		addListener(new Listener_onJoin());
		addListener(new Listener_WorldChange());
		
	}
	
	/**
	 * The group and player folders are created only when GeneralDir is missing, and the default
	 * group file is written only when the config file is missing.
	 */
	private void generateNeededFiles() {
		if(!FileLocation.GeneralDir.asFile().exists()) {
			
			FileLocation.GeneralDir.asFile().mkdirs();
			FileLocation.GroupDir.asFile().mkdirs();
			FileLocation.GlobalGroupsDir.asFile().mkdirs();
			FileLocation.PlayerDir.asFile().mkdirs();
		}

		if(!FileLocation.Config.asFile().exists()) {
			FileUtils.createNewFile(FileLocation.Config.asFile());
			
			AdvProperties advp = new AdvProperties(FileLocation.Config.asFile());
			Properties p = advp.getProperties();
			
			// "global-Default" is the map key of the group built below, whose world is "global"
			// and name "Default", so updatePlayer's fallback finds it.
			p.setProperty(ConfigKeys.DefaultGroup.key(), "global-Default");
			p.setProperty(ConfigKeys.TabDesing.key(), "%group% %player%");
			p.setProperty(ConfigKeys.TabDesingEnabled.key(), "true");
			p.setProperty(ConfigKeys.ChatDesing.key(), "%group% %player%");
			p.setProperty(ConfigKeys.ChatDesingEnabled.key(), "true");
			// Parsed by the loaders into blockedCommands; with this value both "/pl" and
			// "/plugins" are kept.
			p.setProperty(ConfigKeys.BlockedCommands.key(), "/pl,/plugins");
			p.setProperty(ConfigKeys.BlockedMessageEnabled.key(), "true");
			p.setProperty(ConfigKeys.NotefyOperators.key(), "true");
			advp.saveProperties("Default Config");
			
			File fdefaultGrp = new File(FileLocation.GlobalGroupsDir.asPath() + "/Default.properties");
			
			if(!fdefaultGrp.exists()) {
				FileUtils.createNewFile(fdefaultGrp);
				
				ArrayList<String> perms = new ArrayList<String>();
				perms.add("ehd.perm.default");
				
				// Default group: prefix "&2[Default]&f", world "global", one permission and an
				// empty access list.
				Group defaultGrp = new Group("Default", "&2[Default]&f", "global", perms, new ArrayList<String>());
				FileUtils.writeGroupInFile(defaultGrp, fdefaultGrp);
			}
		}
	}
	
	/**
	 * Reads the config and every group file one folder below GroupDir. Each group is keyed as
	 * world-name, so a later file with the same world and name replaces an earlier one. Files of
	 * removed groups, named "null", are skipped as in reloadGroups.
	 */
	private void loadNeededFiles() {
		config = new AdvProperties(FileLocation.Config.asFile()).getProperties();
		
		if(FileLocation.GroupDir.isDirectory()) {
			for(File subDir : FileLocation.GroupDir.asDirectory()) {
				if(subDir.isDirectory()) {
					for(File fGroup : subDir.listFiles()) {
						Group g = FileUtils.readGroupInFile(fGroup);
					
						if(!g.getName().equalsIgnoreCase("null"))
							groups.put(g.getWorld()+"-"+g.getName(), g);	
					}
				}
			}
			
		}
		
		// Entries without a "/" are dropped: "pl,/plugins" keeps only "/plugins". A value without
		// commas is treated as one entry.
		if(config.getProperty(ConfigKeys.BlockedCommands.key()).contains(",")) {
			for(String s : config.getProperty(ConfigKeys.BlockedCommands.key()).split(",")) {
				if(s.contains("/")) {
					blockedCommands.add(s);
				}
			}
		}else {
			String cmd = config.getProperty(ConfigKeys.BlockedCommands.key());
			if(cmd.contains("/"))
			blockedCommands.add(cmd);
		}
	}
	
	/**
	 * Falls back to the group keyed by the config's DefaultGroup value when Group.getGroupByPlayer
	 * returns null.
	 */
	public static void updatePlayer(Player p) {
		Group g = Group.getGroupByPlayer(p);
		
		if(g == null) {
			g = groups.get(config.getProperty(ConfigKeys.DefaultGroup.key()));
			
		}
		// The previous attachment is removed first, so permissions from an earlier group are not
		// left granted next to the new ones.
		if(attachment.containsKey(p.getUniqueId().toString())) {
			p.removeAttachment(attachment.get(p.getUniqueId().toString()));
		}
		
		PermissionAttachment pa = p.addAttachment(instance);
		
		//Check if the Current Group has Permissions
		if(!(g.getPermissions() == null ||g.getPermissions().isEmpty())) {
			for(String perm : g.getPermissions()) {
				pa.setPermission(perm, true);
			}
		}
		
		// Each access entry is a world-name key. Only the accessed groups' own permissions are
		// added, not their access lists, and keys with no loaded group are skipped.
		if(!(g.getAccess() == null || g.getAccess().isEmpty())) {
			for(String gacs : g.getAccess()) {
				
				Group gac = groups.get(gacs);
				
				if(gac != null) {
					for(String perm : gac.getPermissions()) {
						pa.setPermission(perm, true);
					}
				}
			}
		}
		
		
		//Save Permissions
		attachment.put(p.getUniqueId().toString(), pa);
		
		// Only the exact string "true" enables this. Example: template "%group% %player%", prefix
		// "&2[Default]&f" and player name ABC give "&2[Default]&f ABC" before color codes are
		// translated.
		if(config.getProperty(ConfigKeys.TabDesingEnabled.key()).equals("true")) {
			String desing = config.getProperty(ConfigKeys.TabDesing.key());
			
			desing = desing.replace("%group%", g.getPrefix());
			desing = desing.replace("%player%", p.getName());
			
			
			p.setPlayerListName(color(desing));
		}
	}
	
	/**
	 * Same steps as updatePlayer(Player), but for the given group, with no lookup or fallback. g
	 * and its permission and access lists must be non-null.
	 */
	public static void updatePlayer(Player p, Group g) {
		if(attachment.containsKey(p.getUniqueId().toString())) {
			p.removeAttachment(attachment.get(p.getUniqueId().toString()));
		}
		
		PermissionAttachment pa = p.addAttachment(instance);
		
		//Check if the Current Group has Permissions
		if(!g.getPermissions().isEmpty()) {
			for(String perm : g.getPermissions()) {
				pa.setPermission(perm, true);
			}
		}
		
		if(!g.getAccess().isEmpty()) {
			for(String gacs : g.getAccess()) {
				
				Group gac = groups.get(gacs);
				
				if(gac != null) {
					for(String perm : gac.getPermissions()) {
						pa.setPermission(perm, true);
					}
				}
			}
		}
		
		
		//Save Permissions
		attachment.put(p.getUniqueId().toString(), pa);
		
		if(config.getProperty(ConfigKeys.TabDesingEnabled.key()).equals("true")) {
			String desing = config.getProperty(ConfigKeys.TabDesing.key());
			
			desing = desing.replace("%group%", g.getPrefix());
			desing = desing.replace("%player%", p.getName());
			
			
			p.setPlayerListName(color(desing));
		}
	}
	
	/**
	 * Writes every in-memory group to disk, then clears the groups and blocked commands, reloads
	 * them from files and reapplies them to every online player. Commands change the map first
	 * and then call this to persist their change.
	 */
	public static void reloadGroups() {
		// Each group goes to GroupDir/<world>/<name>.properties, so the folder layout matches the
		// world-name keys read back below. Groups named "null" (removed groups) are not written.
		for(Group g : groups.values()) {
			if(!g.getName().equalsIgnoreCase("null")) {
				File gDir = new File(FileLocation.GroupDir.asPath()+"/"+g.getWorld());
				File gFile = new File(FileLocation.GroupDir.asPath()+"/"+g.getWorld()+"/"+g.getName()+".properties");
				
				// A world or name that resolves outside GroupDir, for example one containing "..",
				// is skipped instead of written.
				if(!isInsideDirectory(FileLocation.GroupDir.asFile(), gDir)
						|| !isInsideDirectory(FileLocation.GroupDir.asFile(), gFile)) {
					continue;
				}
				
				if(!gDir.exists()) {
					gDir.mkdirs();
				}
				
				if(!gFile.exists()) {
					FileUtils.createNewFile(gFile);
				}
				
				
				FileUtils.writeGroupInFile(g, gFile);
			}
		}
		
		// Clearing must come after the write-out above, because the writes read from groups. The
		// attachments stay, so updatePlayer below removes each player's old one.
		if(!blockedCommands.isEmpty())
			blockedCommands.clear();
		if(!groups.isEmpty())
			groups.clear();
		
		// The config is read again, so edits made to the file by hand take effect on reload.
		config = new AdvProperties(FileLocation.Config.asFile()).getProperties();
		
		if(FileLocation.GroupDir.isDirectory()) {
			for(File subDir : FileLocation.GroupDir.asDirectory()) {
				if(subDir.isDirectory()) {
					for(File fGroup : subDir.listFiles()) {
						Group g = FileUtils.readGroupInFile(fGroup);
						
						if(!g.getName().equalsIgnoreCase("null"))
							groups.put(g.getWorld()+"-"+g.getName(), g);	
					}
				}
			}
			
		}
		
		
		// Runs after the groups map is refilled, so each player's group and access keys resolve
		// against the fresh data.
		for(Player onp : Bukkit.getServer().getOnlinePlayers()) {
			updatePlayer(onp);
		}
		
		if(config.getProperty(ConfigKeys.BlockedCommands.key()).contains(",")) {
			for(String s : config.getProperty(ConfigKeys.BlockedCommands.key()).split(",")) {
				if(s.contains("/")) {
					blockedCommands.add(s);
				}
			}
		}else {
			String cmd = config.getProperty(ConfigKeys.BlockedCommands.key());
			if(cmd.contains("/"))
			blockedCommands.add(cmd);
		}
	}
	
	/**
	 * Compares canonical paths, so ".." and links are resolved first. The added separator stops a
	 * sibling folder from matching: for base /data/groups, the path /data/groups2/x does not start
	 * with "/data/groups/". Any IOException counts as outside.
	 */
	private static boolean isInsideDirectory(File base, File file) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	public void onDisable() {
		
	}
	
	/**
	 * Registers a EHDCommand
	 * @param cmd
	 */
	public void addCommand(EHDCommand cmd) {
		// The name must be declared in the plugin's command list, because getCommand looks the
		// command up there.
		getCommand(cmd.getName()).setExecutor(cmd);
	}
	
	/**
	 * Registers a Listener
	 * @param listener
	 */
	public void addListener(Listener listener) {
		Bukkit.getServer().getPluginManager().registerEvents(listener, this);
	}
	
	/**
	 * Translates all alt Color Codes in a String
	 * @param str
	 * @return Translated {@link String}
	 */
	public static String color(String str) {
		// Example: "&2[Default]&f" becomes the dark green and white color codes around
		// "[Default]".
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
