/*
 * Names a set of string keys, each equal to its constant's own name, and key() returns that
 * string.
 */
package com.calnetor.grp.V5.config;

public enum ConfigKeys
{

	DefaultGroup("DefaultGroup"), TabDesing("TabDesing"), TabDesingEnabled("TabDesingEnabled"), ChatDesing("ChatDesing"), ChatDesingEnabled("ChatDesingEnabled"), BlockedCommands("BlockedCommands"),
	BlockedMessageEnabled("BlockedMessageEnabled"), NotefyOperators("NotefyOperators");
	
	private String key;
	
	private ConfigKeys(String key)
	{
		this.key = key;
	}
	
	public String key() { return this.key; }
	
}
