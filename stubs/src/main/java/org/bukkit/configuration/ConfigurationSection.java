// Stand-in for Bukkit's ConfigurationSection: a YAML mapping read by dotted paths.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	protected Map<?, ?> values;

	public ConfigurationSection(Map<?, ?> values) {
		this.values = values;
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return value;
	}

	/** The direct children's keys only. */
	public Set<String> getKeys(boolean deep) {
		// deep is ignored here; Bukkit also returns nested paths such as a.b when it is true.
		Set<String> keys = new LinkedHashSet<>();
		values.keySet().forEach(key -> keys.add(String.valueOf(key)));
		return keys;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> map ? new ConfigurationSection(map) : null;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean flag && flag;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
