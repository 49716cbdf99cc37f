package me.res;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public enum ParticleEffect {
	FIREWORKS_SPARK;

	/** Shows amount particles around center, spread by the offsets, to each player within range blocks of it. */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		for (Player player : center.getWorld().getPlayers())
			if (player.getLocation().distanceSquared(center) <= range * range)
				player.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
	}
}
