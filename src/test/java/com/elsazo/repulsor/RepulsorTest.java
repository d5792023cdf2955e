/*
 * Exercises the Repulsor through events. A player holding it in the off hand, with permission 2,
 * on a server level is ticked, and each test reads how nearby entities' motion and f_19864_
 * changed. Further cases cover who is spared, when the field stays off, fall cancelling, the ring
 * sent to nearby players, the client ring, and RepulsorEvents.groundY. Each test starts from a new
 * level while the mod and its listeners stay loaded.
 */
package com.elsazo.repulsor;

import static com.elsazo.repulsor.Game.assertMotion;
import static com.elsazo.repulsor.Game.at;
import static com.elsazo.repulsor.Game.player;
import static com.elsazo.repulsor.Game.tick;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

class RepulsorTest {
    @Test
    void forceFieldPushesEntitiesOutAndSendsProjectilesBack() {
        ServerLevel level = Game.level();
        ServerPlayer holder = Game.repulsorHolder(level);
        Mob mob = at(level, new Mob(), 2, 64, 0);
        // Falling at -0.1, to check that the push keeps vertical motion.
        mob.m_20334_(0, -0.1, 0);
        Projectile arrow = at(level, new Projectile(), 0, 64, 3);
        arrow.m_20334_(0, 0, -0.2);
        tick(holder);
        // The mob 2 blocks away along +x is expected to get 0.85 outward while keeping its -0.1,
        // with f_19864_ set.
        assertMotion(mob, 0.85, -0.1, 0);
        assertTrue(mob.f_19864_);
        // The arrow flying in at -0.2 leaves at 0.6 along +z, reversed and three times as fast.
        assertMotion(arrow, 0, 0, 0.6);
    }

    @Test
    void sneakingPullsInAndStopsLivingAtOneAndAHalfOthersAtTwoPointTwo() {
        ServerLevel level = Game.level();
        ServerPlayer holder = Game.repulsorHolder(level);
        // Sneaking turns the push into a pull.
        holder.sneaking = true;
        // At 1.2 blocks, this living entity is inside the 1.5 stop distance, so it is left alone.
        Mob close = at(level, new Mob(), 1.2, 64, 0);
        // Two blocks down and 3 away along +z, it is expected to be pulled at -0.3 toward the
        // holder and lifted at 0.25.
        Mob below = at(level, new Mob(), 0, 62, 3);
        // A non-living entity at 2 is inside its 2.2 stop distance. Its horizontal motion is
        // expected halved from 0.4 to 0.2 and its 0.2 vertical motion cleared.
        Entity slowed = at(level, new Entity(), -2, 64, 0);
        slowed.m_20334_(0.4, 0.2, 0.4);
        // At 2.5 along -z, beyond 2.2, it is expected to be pulled 0.275 toward the holder and
        // given the same 0.25 lift as the mob two blocks down.
        Entity lifted = at(level, new Entity(), 0, 63.5, -2.5);
        tick(holder);
        assertFalse(close.f_19864_);
        assertMotion(below, 0, 0.25, -0.3);
        assertMotion(slowed, 0.2, 0, 0.2);
        assertTrue(slowed.f_19864_);
        assertMotion(lifted, 0, 0.25, 0.275);
    }

    @Test
    void forceFieldSparesExcludedEntities() {
        ServerLevel level = Game.level();
        ServerPlayer holder = Game.repulsorHolder(level);
        // Placed first at the origin, then moved onto the circle by the loop below.
        ServerPlayer spectator = player(level, 0, 0, 0, 0);
        spectator.setGameMode(GameType.SPECTATOR);
        TamableAnimal pet = new TamableAnimal();
        pet.owner = holder;
        AbstractHorse horse = new AbstractHorse();
        horse.tamed = true;
        horse.ownerUUID = holder.m_20148_();
        Mob leashed = new Mob();
        leashed.leashHolder = holder;
        Boat mount = new Boat();
        // The holder rides this boat, and passenger rides the holder, so both are in the spared
        // list.
        holder.startRiding(mount);
        Entity passenger = new Entity();
        passenger.startRiding(holder);
        Projectile own = new Projectile();
        own.owner = holder;
        Boat crewed = new Boat();
        // A boat with a mob aboard is pushed, unlike the empty boat in the list.
        new Mob().startRiding(crewed);
        List<Entity> spared = new ArrayList<>(List.of(spectator, new ItemEntity(), new ExperienceOrb(), new HangingEntity(),
                new ArmorStand(), pet, horse, leashed, mount, passenger, new Boat(), own));
        // Spreads the twelve spared entities on a circle of radius 2 around the holder, at angles
        // of i radians, the same distance at which the first test's mob was pushed.
        for (int i = 0; i < spared.size(); i++) {
            at(level, spared.get(i), 2 * Math.cos(i), 64, 2 * Math.sin(i));
        }
        at(level, crewed, 0, 64, -2.5);
        // At 4.2 blocks, a plain mob is spared by distance alone.
        spared.add(at(level, new Mob(), 4.2, 64, 0));
        tick(holder);
        // The class name labels any failure with the entity that moved.
        spared.forEach(entity -> assertFalse(entity.f_19864_, entity.getClass().getSimpleName()));
        assertTrue(crewed.f_19864_);
    }

    @Test
    void forceFieldNeedsPermissionOffHandAndServerLevel() {
        ServerLevel level = Game.level();
        ServerPlayer weak = Game.repulsorHolder(level);
        // Level 1 is one short of the 2 the field needs.
        weak.permissionLevel = 1;
        // Each holder gets its own level, so no holder's field can move another holder's mob and
        // hide the result.
        ServerPlayer mainHand = player(Game.level(), 0, 64, 0, 2);
        mainHand.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.REPULSOR.get()));
        // Right permission and hand, but on a client level, so no field is expected.
        LocalPlayer client = at(new ClientLevel(), new LocalPlayer(), 0, 64, 0);
        client.permissionLevel = 2;
        client.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.REPULSOR.get()));
        for (Player player : List.of(weak, mainHand, client)) {
            Mob mob = at(player.m_9236_(), new Mob(), 2, 64, 0);
            tick(player);
            assertFalse(mob.f_19864_);
        }
    }

    @Test
    void fallIsCancelledForActiveHolderOnly() {
        ServerLevel level = Game.level();
        // post returns true when a listener cancelled the event; only the active holder's fall is
        // cancelled.
        assertTrue(EVENT_BUS.post(new LivingFallEvent(Game.repulsorHolder(level))));
        // Same permission, but holding no Repulsor.
        assertFalse(EVENT_BUS.post(new LivingFallEvent(player(level, 9, 64, 0, 2))));
        assertFalse(EVENT_BUS.post(new LivingFallEvent(at(level, new Mob(), 2, 64, 0))));
    }

    @Test
    void ringGoesEveryThirdTickToOtherPlayersWithinSixtyFour() {
        ServerLevel level = Game.level();
        ServerPlayer holder = Game.repulsorHolder(level);
        List<Object> near = player(level, 30, 64, 0, 0).f_8906_.sent;
        // At 70 blocks, beyond the 64 range.
        ServerPlayer far = player(level, 70, 64, 0, 0);
        // f_19797_ is set by hand: at 3 and at 6, both multiples of three, a ring is expected; at
        // 4, none.
        holder.f_19797_ = 3;
        tick(holder);
        holder.f_19797_ = 4;
        tick(holder);
        holder.sneaking = true;
        holder.f_19797_ = 6;
        tick(holder);
        // Two rings of 28 particles: pushing ones first, then pulling ones once the holder sneaks.
        assertEquals(56, near.size());
        for (int i = 0; i < near.size(); i++) {
            Particle particle = (Particle) near.get(i);
            assertEquals(i < 28 ? ParticleTypes.f_123745_ : ParticleTypes.f_123799_, particle.type);
            // The holder stands at 64 with no floor set, and 64.1 matches groundY's fallback of
            // the start height plus 0.1.
            assertEquals(64.1, particle.y, 1e-9);
        }
        assertTrue(far.f_8906_.sent.isEmpty());
        // The holder itself receives none of the particles.
        assertTrue(holder.f_8906_.sent.isEmpty());
    }

    @Test
    void clientRingDrawsThirtySixPointsAroundActiveLocalPlayer() {
        Game.level();
        // m_91087_ returns one shared instance, so its player and particles are set here, and the
        // player is cleared again at the end.
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = at(new ClientLevel(), new LocalPlayer(), 0.5, 64, 0.5);
        player.permissionLevel = 2;
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.REPULSOR.get()));
        mc.f_91074_ = player;
        mc.f_91073_ = (ClientLevel) player.m_9236_();
        List<Particle> particles = mc.f_91061_.particles;
        // Cleared because the particle list outlives each test.
        particles.clear();
        // The paused tick must draw nothing, so all 36 particles come from the second tick.
        mc.paused = true;
        EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        mc.paused = false;
        EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        mc.f_91074_ = null;
        assertEquals(36, particles.size());
        for (Particle particle : particles) {
            // Every point is 4 blocks from the player's x and z of 0.5, 0.5, and lives 5 ticks.
            assertEquals(4, Math.hypot(particle.x - 0.5, particle.z - 0.5), 1e-9);
            assertEquals(5, particle.lifetime);
        }
    }

    @Test
    void groundYClimbsOutOfTwoBlocksAndFindsFloorUpToFourDown() {
        Level level = Game.level();
        level.setSolid(0, 63, 0);
        for (int y = 64; y <= 66; y++) {
            level.setSolid(5, y, 0);
        }
        level.setSolid(10, 60, 0);
        level.setSolid(15, 59, 0);
        // Feet at 64.7 are in block 64, above the solid 63, so the floor top of 64 plus 0.1 gives
        // 64.1.
        assertEquals(64.1, RepulsorEvents.groundY(level, 0.5, 64.7, 0.5), 1e-9);
        // Blocks 64 to 66 are solid; the result of 66.1 shows that the climb stops after two steps
        // up.
        assertEquals(66.1, RepulsorEvents.groundY(level, 5.5, 64.7, 0.5), 1e-9);
        // The floor is found 4 blocks down at 60, so its top of 61 plus 0.1 gives 61.1.
        assertEquals(61.1, RepulsorEvents.groundY(level, 10.5, 64.7, 0.5), 1e-9);
        // The nearest solid block is 5 down at 59, beyond the search, so the start height 64.7
        // plus 0.1 is returned.
        assertEquals(64.8, RepulsorEvents.groundY(level, 15.5, 64.7, 0.5), 1e-9);
    }
}
