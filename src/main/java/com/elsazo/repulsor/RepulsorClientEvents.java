/*
 * Draws the Repulsor ring for the local player on each client tick while RepulsorEvents.isActive
 * holds. It places 36 particles on a circle of RepulsorEvents.RADIUS, turns them with the player's
 * tick count, and sets each one on the ground with groundY. The server sends its own ring only to
 * other players.
 */
package com.elsazo.repulsor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Repulsor.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class RepulsorClientEvents {

    private static final int POINTS = 36;
    private static final int LIFETIME = 5;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null || mc.m_91104_()) {
            return;
        }
        ClientLevel level = mc.f_91073_;

        if (!RepulsorEvents.isActive(player)) {
            return;
        }

        boolean attract = player.m_6144_();
        // This is the same rotation formula as the ring sent to others, so both rings turn at 0.04
        // radians per tick; after 10 ticks the ring has moved 0.4 radians.
        double rotation = player.f_19797_ * RepulsorEvents.RING_SPIN;

        for (int i = 0; i < POINTS; i++) {
            // Neighbouring points are 2π/36 apart, which is 10 degrees.
            double angle = rotation + (Math.PI * 2) * i / POINTS;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);

            double x = player.m_20185_() + dx * RepulsorEvents.RADIUS;
            double z = player.m_20189_() + dz * RepulsorEvents.RADIUS;
            double y = RepulsorEvents.groundY(level, x, player.m_20186_(), z);

            Particle particle;
            // While sneaking, the points drift inward toward the player at speed 0.15 instead of
            // rising at 0.06.
            if (attract) {
                particle = mc.f_91061_.m_107370_(ParticleTypes.f_123799_,
                        x, y, z, -dx * 0.15, 0, -dz * 0.15);
            } else {
                particle = mc.f_91061_.m_107370_(ParticleTypes.f_123745_,
                        x, y, z, 0, 0.06, 0);
            }
            // The particle engine can return no particle, so the lifetime is set only when one was
            // made.
            if (particle != null) {
                particle.m_107257_(LIFETIME);
            }
        }
    }
}
