// Stand-in for Bukkit's EventHandler: marks the methods the plug-in manager calls.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * Has no priority or ignoreCancelled elements, unlike Bukkit's EventHandler.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
