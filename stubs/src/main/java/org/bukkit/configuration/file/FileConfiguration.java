// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.*;

public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration() {
		super(Map.of());
	}

	/**
	 * Missing files throw NoSuchFileException, unlike Bukkit's FileNotFoundException.
	 */
	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(Files.readString(file.toPath()));
	}

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
