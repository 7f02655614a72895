/*
 * Base for the commands: onCommand filters by command name and, for players, by permission, stores
 * the sender and arguments in fields, then calls the subclass's execute, which reads them through
 * the getters.
 */
package com.calnetor.grp.V5.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class EHDCommand implements CommandExecutor
{

	private String name, permission;
	private Player sender;
	private String[] args;
	private boolean isSenderPlayer;
	
	public EHDCommand(String name, String permission) {
		this.name = name;
		this.permission = permission;
	}
	
	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] arguments) {
		if(command.getName().equalsIgnoreCase(this.name)) {
			if(commandSender instanceof Player) {
				this.sender = (Player) commandSender;
				// "ehd.*" grants every command built on this class, in addition to each command's
				// own node.
				if(this.sender.hasPermission(this.permission) || this.sender.hasPermission("ehd.*")) {
					isSenderPlayer = true;
					this.args = arguments;
					if(execute()) {
						return true;
					}
				}
				else {
					sendMessage(this.sender, "&6No Permission to execute!");
					return true;
				}
			}
			else {
				// The sender field keeps the last player, so subclasses must check isSenderAPlayer
				// before calling getSender.
				isSenderPlayer = false;
				this.args = arguments;
				if(execute()) {
					return true;
				}
			}
		}
		// Reached on a name mismatch or when execute returns false.
		return false;
	}
	
	public abstract boolean execute();
	
	public String getName() { return this.name; }
	public String getPermission() { return this.permission; }
	public Player getSender() { return this.sender; }
	public boolean isSenderAPlayer() { return this.isSenderPlayer; }
	public String[] getArguments() { return this.args; }
	
	/**
	 * '&' codes become colors, e.g. "&aDone" shows "Done" in green.
	 */
	public void sendMessage(Player to, String message) { to.sendMessage(ChatColor.translateAlternateColorCodes('&', message)); }
	
}
