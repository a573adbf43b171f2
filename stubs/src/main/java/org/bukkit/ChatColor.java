// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	public static String translateAlternateColorCodes(char alt, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(alt)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
				.matcher(text).replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
	}
}
