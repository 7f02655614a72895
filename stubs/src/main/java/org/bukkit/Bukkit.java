// Stand-in for the Bukkit API: only the members the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {

	private static Server server;

	public static Server getServer() { return server; }
	public static void setServer(Server server) { Bukkit.server = server; }
	public static Logger getLogger() { return server.getLogger(); }
}
