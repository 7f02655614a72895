// Stand-in for the Bukkit API: only the members the plug-in calls, and what the player reads.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

public class PermissionAttachment {

	private final Map<String, Boolean> permissions = new HashMap<>();

	public void setPermission(String name, boolean value) { permissions.put(name, value); }
	public Map<String, Boolean> getPermissions() { return permissions; }
}
