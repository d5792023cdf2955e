package com.elsazo.repulsor;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Logique du Répulsor : un anneau de particules marque un rayon de 4 blocs
 * autour de l'opérateur. Les projectiles qui y entrent sont renvoyés vers
 * l'extérieur ; en sneak, les entités du rayon sont attirées vers
 * l'opérateur, sinon elles sont repoussées hors du rayon.
 */
public class RepulsorEvents {

    /** Rayon d'action, défini par l'anneau de particules. */
    public static final double RADIUS = 4.0;

    /** Les entités vivantes attirées s'arrêtent à cette distance de l'opérateur. */
    private static final double PULL_STOP_DISTANCE = 1.5;

    /** Niveau de permission requis. */
    private static final int OP_LEVEL = 2;

    /** Vitesse de rotation de l'anneau, partagée avec le client. */
    public static final double RING_SPIN = 0.04;

    /** Particules de l'anneau visibles par les autres joueurs. */
    private static final int RING_POINTS = 28;

    /** Intervalle d'émission de l'anneau pour les autres joueurs. */
    private static final int RING_INTERVAL = 3;

    /** Distance maximale d'un autre joueur pour voir l'anneau. */
    private static final double VIEW_DISTANCE_SQR = 64.0 * 64.0;

    /** Vrai si le joueur a la permission requise et tient le Répulsor en main secondaire. */
    public static boolean isActive(Player player) {
        // The client ring and the server forces both test this, so the ring shows exactly when the
        // forces apply.
        return player.m_20310_(OP_LEVEL)
                && player.m_21206_().m_150930_(ModItems.REPULSOR.get());
    }

    /** Annule les chutes tant qu'on porte le Répulsor. */
    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        // Only players are covered, and only when the level flag is false and isActive holds;
        // other living entities still take their fall.
        if (event.getEntity() instanceof Player player
                && !player.m_9236_().f_46443_
                && isActive(player)) {
            event.setCanceled(true);
        }
    }

    /** Logique d'attraction / répulsion, côté serveur uniquement. */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        // Client-side ticks stop here, so only the server changes motion; the client ring is drawn
        // separately.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (!isActive(player)) return;

        boolean attract = player.m_6144_();

        // This runs before the entity pass and limits itself to every third tick.
        spawnRingForOthers(level, player, attract);

        // Zone de recherche un peu plus large que le rayon.
        AABB area = player.m_20191_().m_82400_(RADIUS + 1.0);
        // The box inflated by RADIUS + 1 is only a coarse filter; the dist >= RADIUS test below
        // makes the exact spherical cut.
        List<Entity> nearby = level.m_6249_(player, area, e -> shouldAffect(player, e));

        for (Entity e : nearby) {
            Vec3 diff = e.m_20182_().m_82546_(player.m_20182_());
            double dist = diff.m_82553_();
            if (dist >= RADIUS) continue;

            Vec3 motion = e.m_20184_();

            if (e instanceof Projectile) {
                // Projectile : toujours renvoyé vers l'extérieur, à une vitesse d'au moins 0.6.
                Vec3 dir = (dist < 1e-3) ? new Vec3(1, 0, 0) : diff.m_82490_(1.0 / dist);
                // The +X fallback avoids dividing by a near-zero distance. A projectile moving at
                // 0.2 leaves at 0.6, while one at 1.5 keeps 1.5.
                double speed = Math.max(0.6, motion.m_82553_());
                e.m_20256_(dir.m_82490_(speed));
            } else if (attract) {
                // Attraction : l'entité converge vers l'opérateur. Une fois assez
                // près, les non-vivants sont freinés, les vivants gardent leur mouvement.
                boolean living = e instanceof LivingEntity;
                // Non-living entities stop at 2.2, further out than living ones. Inside that
                // distance they lose half their horizontal speed and any upward speed on each
                // pass, and living ones are left untouched.
                double stopDistance = living ? PULL_STOP_DISTANCE : 2.2;
                if (dist < stopDistance) {
                    if (!living) {
                        e.m_20334_(motion.f_82479_ * 0.5, Math.min(motion.f_82480_, 0.0), motion.f_82481_ * 0.5);
                        e.f_19864_ = true;
                    }
                    // This skips the shared flag below; the non-living branch has already set it.
                    continue;
                }
                // Traction horizontale ; la vitesse verticale n'aide qu'à monter vers l'opérateur.
                Vec3 toPlayer = player.m_20182_().m_82546_(e.m_20182_());
                Vec3 flat = new Vec3(toPlayer.f_82479_, 0, toPlayer.f_82481_);
                double flatDist = flat.m_82553_();
                Vec3 flatDir = (flatDist < 1e-3) ? Vec3.f_82478_ : flat.m_82490_(1.0 / flatDist);
                // Pull grows with horizontal distance: 2 blocks gives 0.25 and 3 gives 0.30.
                // flatDist never exceeds dist, which stays below 4, so the 0.35 cap is never
                // actually binding.
                double pull = Math.min(0.35, 0.15 + flatDist * 0.05);
                double vy = motion.f_82480_;
                // Living entities keep their vertical speed unless they are lifted or jump.
                // Non-living ones more than 0.02 below get a fixed lift, such as 0.25 at 0.5
                // blocks, capped at 0.3 from 0.625 blocks; otherwise they can only fall.
                if (living) {
                    // Les vivants plus bas que l'opérateur sont soulevés vers lui.
                    if (toPlayer.f_82480_ > 0.6) {
                        // The lift only replaces a slower vertical speed: 2 blocks below gives
                        // 0.25, and the 0.4 cap applies from 5 blocks.
                        vy = Math.max(vy, Math.min(0.4, 0.15 + toPlayer.f_82480_ * 0.05));
                    }
                    if (e.f_19862_ && e.m_20096_()) {
                        vy = Math.max(vy, 0.42); // saut contre un obstacle
                    }
                } else if (toPlayer.f_82480_ > 0.02) {
                    // Non-vivants : légère élévation s'ils sont plus bas que l'opérateur.
                    vy = Math.min(0.3, 0.05 + toPlayer.f_82480_ * 0.4);
                } else {
                    vy = Math.min(vy, 0.0);
                }
                // Horizontal speed is overwritten, not added to, so earlier momentum in other
                // directions is dropped on each pass.
                e.m_20334_(flatDir.f_82479_ * pull, vy, flatDir.f_82481_ * pull);
            } else {
                // Champ de force répulsif : on pousse l'entité hors du rayon.
                Vec3 flat = new Vec3(diff.f_82479_, 0, diff.f_82481_);
                // An entity straight above or below has no horizontal direction, so it is pushed
                // along +X.
                Vec3 flatDir = (flat.m_82556_() < 1e-6) ? new Vec3(1, 0, 0) : flat.m_82541_();
                // The push is strongest near the centre: dist 1 gives 1.10 and dist 3.9 about
                // 0.38. Vertical speed is kept.
                double push = 0.35 + (RADIUS - dist) * 0.25;
                e.m_20334_(flatDir.f_82479_ * push, motion.f_82480_, flatDir.f_82481_ * push);
            }
            // This is reached by projectiles, by pulled entities outside the stop distance, and by
            // pushed ones.
            e.f_19864_ = true;
        }
    }

    /**
     * Fait voir l'anneau du Répulsor aux autres joueurs proches. Paquets
     * ciblés : seuls les joueurs à portée reçoivent les particules.
     */
    private static void spawnRingForOthers(ServerLevel level, Player owner, boolean attract) {
        // The ring is emitted on one tick in three. The owner is excluded below because their own
        // client draws a denser ring.
        if (owner.f_19797_ % RING_INTERVAL != 0) return;

        // VIEW_DISTANCE_SQR is 4096, the square of 64, so the value it is compared against must be
        // a squared distance.
        List<ServerPlayer> viewers = level.m_6907_().stream()
                .filter(v -> v != owner && v.m_20280_(owner) < VIEW_DISTANCE_SQR)
                .toList();
        // With no viewer in range, no angles or ground lookups are computed.
        if (viewers.isEmpty()) return;

        ParticleOptions type = attract
                ? ParticleTypes.f_123799_
                : ParticleTypes.f_123745_;
        double rotation = owner.f_19797_ * RING_SPIN;

        // 28 points give about 12.9 degrees of spacing, with one send per point per viewer, so the
        // cost is 28 times the viewer count.
        for (int i = 0; i < RING_POINTS; i++) {
            double angle = rotation + (Math.PI * 2) * i / RING_POINTS;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            double x = owner.m_20185_() + dx * RADIUS;
            double z = owner.m_20189_() + dz * RADIUS;
            double y = groundY(level, x, owner.m_20186_(), z);

            for (ServerPlayer viewer : viewers) {
                // The directions and speeds match the client ring: inward at 0.15 when attracting,
                // upward at 0.06 otherwise.
                if (attract) {
                    // Les points convergent vers l'opérateur.
                    level.m_8624_(viewer, type, false, x, y, z, 0, -dx, 0, -dz, 0.15);
                } else {
                    // Les points montent lentement.
                    level.m_8624_(viewer, type, false, x, y, z, 0, 0, 1, 0, 0.06);
                }
            }
        }
    }

    /** Y du sol sous (x, z) : descend de 4 blocs, remonte de 2 si enterré. */
    public static double groundY(Level level, double x, double playerY, double z) {
        // The result sits 0.1 above a block top. If nothing solid is found within 4 blocks down,
        // it falls back to playerY + 0.1, so the ring floats over drops.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, playerY, z);
        // Enterré (dénivelé, sol plus haut) : on remonte au sol.
        for (int i = 0; i < 2 && !level.m_8055_(pos).m_60812_(level, pos).m_83281_(); i++) {
            // This climbs at most 2 blocks out of a solid spot.
            pos.m_122173_(Direction.UP);
        }
        // On descend jusqu'à un bloc avec collision.
        for (int i = 0; i < 4; i++) {
            BlockPos below = pos.m_7495_();
            if (!level.m_8055_(below).m_60812_(level, below).m_83281_()) {
                // A solid block at Y 63 gives 64.1.
                return pos.m_123342_() + 0.1;
            }
            pos.m_122173_(Direction.DOWN);
        }
        return playerY + 0.1;
    }

    /** Vrai si l'entité peut être attirée / repoussée / détournée (joueurs compris). */
    private static boolean shouldAffect(Player player, Entity e) {
        if (e.m_5833_()) return false;

        // Les objets passifs ne sont jamais ciblés.
        if (e instanceof ItemEntity || e instanceof ExperienceOrb
                || e instanceof HangingEntity || e instanceof ArmorStand) {
            return false;
        }
        // Animaux de l'opérateur : protégés.
        if (isOwnAnimal(player, e)) return false;
        // Montures et passagers de l'opérateur : protégés.
        if (e == player.m_20202_() || player.m_20365_(e)) return false;
        // Bateaux vides ou pilotés par l'opérateur : ignorés.
        if (e instanceof Boat boat
                && (boat.m_20197_().isEmpty() || boat.m_6688_() == player)) return false;
        // Projectiles tirés par l'opérateur : ignorés.
        if (e instanceof Projectile projectile && projectile.m_19749_() == player) return false;
        // Anything not excluded above is affected, including other players and boats with someone
        // else aboard.
        return true;
    }

    /** Animaux apprivoisés, chevaux domptés ou mobs tenus en laisse par l'opérateur. */
    private static boolean isOwnAnimal(Player player, Entity e) {
        if (e instanceof TamableAnimal tamable && tamable.m_21830_(player)) return true;
        // equals is called on the player's side, so a null from m_21805_ gives false rather than
        // an exception.
        if (e instanceof AbstractHorse horse
                && horse.m_30614_()
                && player.m_20148_().equals(horse.m_21805_())) return true;
        if (e instanceof Mob mob && mob.m_21524_() == player) return true;
        return false;
    }
}
