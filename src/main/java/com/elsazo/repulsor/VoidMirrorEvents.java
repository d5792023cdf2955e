/*
 * Runs a server-side ghost mode for players, and a key in the static ACTIVE map is the only record
 * of who is in it. The item calls toggle, which enters or leaves the mode. Entering saves two
 * ability flags and forces them on, sets no-physics and invisibility, clears mob targets and
 * broadcasts a VoidMirrorSyncPacket. Leaving removes the map entry, undoes those steps and
 * broadcasts again. While a player stays in the map, the tick handlers reapply the state and play
 * crackle sounds, and the target and visibility handlers hide the player from mobs; game-mode
 * change, death, logout and server stop all exit through deactivate.
 */
package com.elsazo.repulsor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side state and event handling for the void mirror's noclip mode.
 * The item only toggles the state; the rules are enforced here.
 */
public class VoidMirrorEvents {
    /**
     * Permission level used by the check in toggle; it gates both entering and leaving the ghost
     * state.
     */
    private static final int OP_LEVEL = 2;
    /** Range within which other players can hear the crackle. */
    private static final double HEAR_RADIUS = 6.0;
    /** Half the side length of the box around the player in which others get blinded. */
    private static final double BLIND_HALF_SIZE = 8.0;
    /**
     * Blindness length in ticks; at the standard 20 ticks per second, 40 is two seconds.
     */
    private static final int BLIND_TICKS = 40;
    /** uuid -> {mayfly, flying} real abilities saved before the ghost state. */
    private static final Map<UUID, boolean[]> ACTIVE = new HashMap<>();

    public static boolean isActive(Player player) {
        return ACTIVE.containsKey(player.m_20148_());
    }

    /**
     * Entry point from the item: a player failing the permission check only gets a red message and
     * nothing changes; otherwise the call flips between activate and deactivate.
     */
    public static void toggle(ServerPlayer player) {
        if (!player.m_20310_(OP_LEVEL)) {
            player.m_5661_(
                    Component.m_237115_("message.repulsor.void_mirror.op_only")
                            .m_130940_(ChatFormatting.RED), true);
            return;
        }
        if (isActive(player)) {
            // Leaving is refused while the level check on the player's current bounding box fails;
            // the player stays in the ghost state and only sees the red message.
            if (!player.m_9236_().m_45756_(player, player.m_20191_())) {
                player.m_5661_(
                        Component.m_237115_("message.repulsor.void_mirror.blocked")
                                .m_130940_(ChatFormatting.RED), true);
                return;
            }
            // A manual exit writes the saved flags back and blinds nobody.
            deactivate(player, true, false, "message.repulsor.void_mirror.off");
        } else {
            activate(player);
        }
    }

    private static void activate(ServerPlayer player) {
        Abilities abilities = player.m_150110_();
        // Saved before the flags are overwritten below; in the other order the map would hold
        // true, true and deactivate could not give back the real values.
        ACTIVE.put(player.m_20148_(),
                new boolean[] {abilities.f_35936_, abilities.f_35935_});
        abilities.f_35936_ = true;
        abilities.f_35935_ = true;
        player.f_19794_ = true;
        // Resends the changed abilities so the client's copy matches the server's.
        player.m_6885_();
        player.m_6842_(true);
        // Drops targets that mobs already hold; onChangeTarget stops new ones from forming.
        clearTargets(player);
        sync(player, true);
        player.m_5661_(
                Component.m_237115_("message.repulsor.void_mirror.on")
                        .m_130940_(ChatFormatting.DARK_PURPLE), true);
    }

    private static void deactivate(ServerPlayer player, boolean restoreAbilities,
            boolean blind, @Nullable String messageKey) {
        // Removing first makes repeat calls harmless: death, logout and server stop call this for
        // players who may not be in the map, and those return here with nothing changed.
        boolean[] saved = ACTIVE.remove(player.m_20148_());
        if (saved == null) {
            return;
        }
        player.f_19794_ = false;
        // Tells the player and everyone tracking them that the state is off, before the flags are
        // restored.
        sync(player, false);
        // False only when called from onGameModeChange, where the saved flags are discarded rather
        // than written back.
        if (restoreAbilities) {
            Abilities abilities = player.m_150110_();
            abilities.f_35936_ = saved[0];
            abilities.f_35935_ = saved[1];
            player.m_6885_();
        }
        // Stay invisible only if an invisibility effect is still running.
        player.m_6842_(player.m_21023_(MobEffects.f_19609_));
        if (blind) {
            blindNearby(player);
        }
        if (messageKey != null) {
            player.m_5661_(
                    Component.m_237115_(messageKey).m_130940_(ChatFormatting.GRAY), true);
        }
    }

    private static void sync(ServerPlayer player, boolean active) {
        // Recipients are the player plus every client tracking them; the numeric entity id, not
        // the UUID, identifies the player on the client side.
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new VoidMirrorSyncPacket(player.m_19879_(), active));
    }

    private static void clearTargets(ServerPlayer player) {
        // Any mob in the player's box grown by 64 in each direction that currently targets this
        // player loses its target; mobs targeting anything else keep it.
        for (Mob mob : player.m_284548_().m_45976_(Mob.class,
                player.m_20191_().m_82400_(64.0))) {
            if (mob.m_5448_() == player) {
                mob.m_6710_(null);
            }
        }
    }

    private static void blindNearby(ServerPlayer source) {
        // Walks every player in the source's level; the source, players passing the m_5833_ check
        // and other active ghosts are left alone.
        for (ServerPlayer other : source.m_284548_().m_6907_()) {
            if (other == source || other.m_5833_() || isActive(other)) {
                continue;
            }
            // A cube test, not a sphere: each axis is checked on its own against 8, giving a
            // 16-block cube centred on the source. A player 5 blocks east and 9 blocks up is
            // skipped because 9 exceeds 8.
            if (Math.abs(other.m_20185_() - source.m_20185_()) > BLIND_HALF_SIZE
                    || Math.abs(other.m_20189_() - source.m_20189_()) > BLIND_HALF_SIZE
                    || Math.abs(other.m_20186_() - source.m_20186_()) > BLIND_HALF_SIZE) {
                continue;
            }
            // Amplifier 0, with all three boolean flags of the effect instance false.
            other.m_7292_(new MobEffectInstance(MobEffects.f_19610_,
                    BLIND_TICKS, 0, false, false, false));
        }
    }

    // --- per-tick enforcement (server) --------------------------------------

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs on every living tick, so anything else that clears no-physics or the flags is
        // undone on the next tick.
        if (!(event.getEntity() instanceof ServerPlayer player) || !isActive(player)) {
            return;
        }
        player.f_19794_ = true;
        // Marks the player as not on the ground on every tick.
        player.m_6853_(false);
        Abilities abilities = player.m_150110_();
        // Resends abilities only when a flag actually changed, so no packet goes out on a steady
        // tick.
        if (!abilities.f_35936_ || !abilities.f_35935_) {
            abilities.f_35936_ = true;
            abilities.f_35935_ = true;
            player.m_6885_();
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Filtering on END makes this run once per player tick rather than for both phases.
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player) || !isActive(player)) {
            return;
        }
        player.m_6842_(true);
        // Zeroing fall distance every tick keeps any from building up while in the ghost state.
        player.f_19789_ = 0.0F;
        crackle(player);
    }

    /** Occasionally plays a sound at the active player's position to each nearby
     *  player; the closer the listener, the likelier they hear it. */
    private static void crackle(ServerPlayer source) {
        ServerLevel level = source.m_284548_();
        Holder<SoundEvent> crack =
                ForgeRegistries.SOUND_EVENTS.getDelegateOrThrow(SoundEvents.f_11784_);
        for (ServerPlayer listener : level.m_6907_()) {
            if (listener == source || listener.m_5833_() || isActive(listener)) {
                continue;
            }
            double dist = listener.m_20270_(source);
            // Odds are 1 in (4 + truncated twice the distance): at 0 blocks 1 in 4, at 3 blocks 1
            // in 10, at 6 blocks 1 in 16; beyond HEAR_RADIUS nothing is sent.
            if (dist > HEAR_RADIUS
                    || level.f_46441_.m_188503_(4 + (int) (dist * 2.0)) != 0) {
                continue;
            }
            float volume = 0.6F + level.f_46441_.m_188501_() * 0.6F; // volume jitter
            float pitch = 0.6F + level.f_46441_.m_188501_() * 0.7F;  // pitch jitter
            // Sent on the listener's own connection, so each roll is per listener; volume lands in
            // 0.6 to 1.2 and pitch in 0.6 to 1.3, with a random seed.
            listener.f_8906_.m_9829_(new ClientboundSoundPacket(crack, SoundSource.PLAYERS,
                    source.m_20185_(), source.m_20186_(), source.m_20189_(), volume, pitch,
                    level.f_46441_.m_188505_()));
        }
    }

    @SubscribeEvent
    public void onChangeTarget(LivingChangeTargetEvent event) {
        // Cancelling blocks new targets; targets held at activation were already dropped in
        // clearTargets.
        if (event.getNewTarget() instanceof Player player && isActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onVisibility(LivingEvent.LivingVisibilityEvent event) {
        if (event.getEntity() instanceof Player player && isActive(player)) {
            // Scales the visibility factor to zero while the player is in the ghost state.
            event.modifyVisibility(0.0);
        }
    }

    /**
     * LOWEST priority makes this run after the event's handlers at every higher priority.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onGameModeChange(PlayerEvent.PlayerChangeGameModeEvent event) {
        // Re-selecting the current mode is ignored, so the ghost state survives it.
        if (event.getCurrentGameMode() == event.getNewGameMode()) {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer player && isActive(player)) {
            // An exit forced by a mode change keeps the current ability flags, blinds nearby
            // players and sends the mode_changed message.
            deactivate(player, false, true, "message.repulsor.void_mirror.mode_changed");
        }
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Called for every dying server player; inactive ones fall out at the null check in
            // deactivate. Saved flags are written back and no message is sent.
            deactivate(player, true, false, null);
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Removes the static entry on logout so the next login starts outside the ghost state,
            // with saved flags written back first.
            deactivate(player, true, false, null);
        }
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // Iterates a copy of the online list; each player's entry leaves the static map, which
        // would otherwise outlive this server instance in the same JVM.
        for (ServerPlayer player
                : List.copyOf(event.getServer().m_6846_().m_11314_())) {
            deactivate(player, true, false, null);
        }
    }

    @SubscribeEvent
    public void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getEntity() instanceof ServerPlayer viewer
                && event.getTarget() instanceof ServerPlayer target) {
            // Told to the new viewer alone, inactive too: it may have missed a leave while away.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                    new VoidMirrorSyncPacket(target.m_19879_(), isActive(target)));
        }
    }
}
