// Stand-in for the Bukkit API: the particles that a player can be shown.
package org.bukkit;

public enum Particle {
	FIREWORKS_SPARK
}
