// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    /**
     * Ignores velocity, unlike the game's engine.
     */
    public Particle m_107370_(ParticleOptions type, double x, double y, double z,
            double dx, double dy, double dz) {
        Particle particle = new Particle(type, x, y, z);
        particles.add(particle);
        return particle;
    }
}
