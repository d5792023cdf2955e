// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

/**
 * Keeps options; the game's particle class is abstract.
 */
public class Particle {
    public final ParticleOptions type;
    public final double x;
    public final double y;
    public final double z;
    public int lifetime;

    public Particle(ParticleOptions type, double x, double y, double z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_107257_(int ticks) {
        lifetime = ticks;
    }
}
