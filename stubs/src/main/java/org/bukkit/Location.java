// Stand-in for the Bukkit API: a point in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Block getBlock() {
		return new Block(new Location(world, Math.floor(x), Math.floor(y), Math.floor(z)));
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	/**
	 * Ignores the worlds of both points, unlike Bukkit, which throws IllegalArgumentException when
	 * they differ.
	 */
	public double distanceSquared(Location other) {
		return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
	}

	@Override
	public String toString() {
		return world.getName() + " " + x + ", " + y + ", " + z;
	}
}
