// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        server.levels.add(this);
    }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** Sends the particle to viewer alone; its connection keeps the Particle its client makes. */
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer viewer, T type, boolean longDistance,
            double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Ignores distance, count, spread and speed and always answers true; the game sends only
        // within range and reports whether it did.
        viewer.f_8906_.m_9829_(new Particle(type, x, y, z));
        return true;
    }
}
