// Stand-in for the Bukkit API: a player where he joined; an op holds every permission, any other player none.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Location location;
	private final boolean op;

	public Player(String name, Location location, boolean op) {
		super(name);
		this.location = location;
		this.op = op;
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		System.out.println("[" + name + "] sees " + count + " " + particle + " at " + location + " spread " + offsetX + ", " + offsetY + ", " + offsetZ + " speed " + extra);
	}
}
