// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Reads the commands the plug-in declares in the plugin.yml beside its classes.
	 */
	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null) {
			for (Object name : declared.keySet()) {
				commands.put(name.toString(), new PluginCommand(name.toString()));
			}
		}
	}

	public void onEnable() {}
	public void onDisable() {}

	/**
	 * The command declared under that name in plugin.yml, or null.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name); }
}
