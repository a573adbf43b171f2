// Stand-in for Bukkit's YamlConfiguration, parsed with SnakeYAML.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		try {
			// A scalar or list at the top level becomes empty here, where Bukkit throws
			// InvalidConfigurationException.
			values = new Yaml().load(contents) instanceof Map<?, ?> map ? map : Map.of();
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}
}
