/*
 * Tests the Void Mirror's ghost state end to end. ghost and use switch the state on and off. The
 * tests then post events for ticks, targeting, visibility, game-mode changes, death, logout,
 * server stop and tracking, and read player flags, cooldowns, effects, and the packets and
 * messages each player received. VoidMirrorEvents.isActive gives the server's view and
 * VoidMirrorClientState.isHidden the client's. Sync packets reach the client state in the same
 * run, and the last test pins their byte layout.
 */
package com.elsazo.repulsor;

import static com.elsazo.repulsor.Game.at;
import static com.elsazo.repulsor.Game.ghost;
import static com.elsazo.repulsor.Game.player;
import static com.elsazo.repulsor.Game.tick;
import static com.elsazo.repulsor.Game.use;
import static com.elsazo.repulsor.VoidMirrorEvents.isActive;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

class VoidMirrorTest {
    /**
     * messages cuts this many characters off each key, so keys are expected to start with it; a
     * shorter key makes substring throw.
     */
    private static final String MESSAGE = "message.repulsor.void_mirror.";

    private static List<String> messages(Player player) {
        return player.messages.stream().map(message -> message.key.substring(MESSAGE.length())).toList();
    }

    private static Integer cooldown(Player player) {
        // Gives null when the mirror has no cooldown entry for the player.
        return player.m_36335_().cooldowns.get(ModItems.VOID_MIRROR.get());
    }

    @Test
    void usingEntersAndUsingAgainLeavesTheGhostState() {
        ServerLevel level = Game.level();
        ServerPlayer player = player(level, 0, 64, 0, 2);
        // Creative, so f_35936_ is expected to stay true after the player leaves the ghost state.
        player.setGameMode(GameType.CREATIVE);
        // Forty blocks away, yet its target is expected to be cleared when the ghost state begins.
        Mob hunter = at(level, new Mob(), 40, 64, 0);
        hunter.m_6710_(player);
        assertTrue(use(player).success());
        Abilities abilities = player.m_150110_();
        assertTrue(abilities.f_35936_ && abilities.f_35935_ && player.f_19794_ && player.isInvisible());
        assertNull(hunter.m_5448_());
        // Each use by this player starts a cooldown of 10.
        assertEquals(10, cooldown(player));
        use(player);
        assertTrue(abilities.f_35936_);
        assertFalse(abilities.f_35935_ || player.f_19794_ || player.isInvisible());
        assertEquals(List.of("on", "off"), messages(player));

        // On a client level, use reports success but changes nothing.
        LocalPlayer client = at(new ClientLevel(), new LocalPlayer(), 0, 64, 0);
        client.permissionLevel = 2;
        assertTrue(use(client).success());
        assertFalse(client.f_19794_ || isActive(client));
    }

    @Test
    void playerBelowLevelTwoIsOnlyToldAndCooledDown() {
        // With permission 1, the player is refused with op_only, yet the cooldown still starts.
        ServerPlayer player = player(Game.level(), 0, 64, 0, 1);
        use(player);
        assertFalse(isActive(player) || player.f_19794_ || player.m_150110_().f_35936_);
        assertEquals(List.of("op_only"), messages(player));
        assertEquals(10, cooldown(player));
    }

    @Test
    void leavingInsideASolidBlockIsRefused() {
        ServerLevel level = Game.level();
        ServerPlayer player = ghost(level, 0);
        // A solid block at head height for a player standing at 64 makes leaving fail with
        // blocked, and the ghost state stays on.
        level.setSolid(0, 65, 0);
        use(player);
        assertTrue(isActive(player) && player.f_19794_);
        assertEquals(List.of("on", "blocked"), messages(player));
    }

    @Test
    void ticksHoldTheGhostState() {
        ServerPlayer player = ghost(Game.level(), 0);
        List<Object> sent = player.f_8906_.sent;
        EVENT_BUS.post(new LivingEvent.LivingTickEvent(player));
        // Counts packets after a first tick, so only what the second round sends is compared.
        int sends = sent.size();
        // Breaks each part of the state the ticks must restore, and sets f_19789_ to 3 to check
        // that it is cleared to 0.
        player.f_19794_ = false;
        player.m_6853_(true);
        player.m_150110_().f_35935_ = false;
        player.m_6842_(false);
        player.f_19789_ = 3;
        EVENT_BUS.post(new LivingEvent.LivingTickEvent(player));
        tick(player);
        assertTrue(player.f_19794_ && player.m_150110_().f_35935_ && player.isInvisible());
        assertFalse(player.m_20096_());
        assertEquals(0, player.f_19789_);
        // The second living tick and the player tick together add exactly one packet.
        assertEquals(sends + 1, sent.size());
    }

    @Test
    void crackleIsHeardWithinSixBlocksTheNearerTheLikelier() {
        ServerLevel level = Game.level();
        ServerPlayer source = ghost(level, 0);
        // Players at 1 and 5 blocks hear the crackle. The player at 6.5 is outside the six-block
        // range, and the spectator at 1 and the other ghost at 1 never hear it.
        List<ServerPlayer> listeners = List.of(player(level, 1, 64, 0, 0), player(level, 5, 64, 0, 0),
                player(level, 6.5, 64, 0, 0), player(level, 0, 64, 1, 0), ghost(level, -1));
        listeners.get(3).setGameMode(GameType.SPECTATOR);
        // The sound is random, so 400 ticks give enough samples for the nearer player to hear it
        // more often.
        for (int i = 0; i < 400; i++) {
            tick(source);
        }
        long[] heard = listeners.stream().mapToLong(listener -> listener.f_8906_.sent.stream()
                .filter(ClientboundSoundPacket.class::isInstance).count()).toArray();
        assertTrue(heard[0] > heard[1] && heard[1] > 0);
        assertEquals(0, heard[2] + heard[3] + heard[4]);
    }

    @Test
    void mobsNeitherTargetNorSeeGhosts() {
        ServerLevel level = Game.level();
        ServerPlayer ghost = ghost(level, 0);
        for (ServerPlayer player : List.of(ghost, player(level, 3, 64, 0, 2))) {
            // Starts at 1. A ghost's modifier is expected to become 0 and another player's to stay
            // 1, and only a ghost's target change is cancelled.
            LivingEvent.LivingVisibilityEvent seen = new LivingEvent.LivingVisibilityEvent(player, 1);
            EVENT_BUS.post(seen);
            assertEquals(player == ghost ? 0 : 1, seen.getVisibilityModifier());
            assertEquals(player == ghost, EVENT_BUS.post(new LivingChangeTargetEvent(new Mob(), player)));
        }
    }

    @Test
    void gameModeChangeEndsGhostStateAndBlindsOthersInTheBox() {
        ServerLevel level = Game.level();
        ServerPlayer ghost = ghost(level, 0);
        // Just inside the box: under 8 blocks out on x and z, and under 8 above the ghost at 64;
        // the player at 8.5 is outside it.
        ServerPlayer corner = player(level, 7.9, 71.9, 7.9, 0);
        ServerPlayer outside = player(level, 8.5, 64, 0, 0);
        ServerPlayer spectator = player(level, 1, 64, 0, 0);
        spectator.setGameMode(GameType.SPECTATOR);
        ServerPlayer otherGhost = ghost(level, -1);
        // With f_19609_ applied for 600 ticks, isInvisible is still expected to be true after the
        // state ends, unlike after a plain use.
        ghost.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 600, 0, false, false, false));
        // The change ends the ghost state with mode_changed, creative keeps f_35936_ true, and the
        // corner player receives f_19610_ for 40.
        ghost.setGameMode(GameType.CREATIVE);
        assertFalse(isActive(ghost) || ghost.f_19794_);
        assertTrue(ghost.m_150110_().f_35936_ && ghost.isInvisible());
        assertEquals(List.of("on", "mode_changed"), messages(ghost));
        assertEquals(40, corner.getEffect(MobEffects.f_19610_).duration());
        for (ServerPlayer spared : List.of(outside, spectator, otherGhost)) {
            assertNull(spared.getEffect(MobEffects.f_19610_));
        }
    }

    @Test
    void sameOrCancelledGameModeChangeKeepsGhostState() {
        ServerPlayer ghost = ghost(Game.level(), 0);
        // Setting the mode the player already has counts as no change.
        ghost.setGameMode(GameType.SURVIVAL);
        // Added to the shared bus and never removed, but it only cancels events for this ghost.
        EVENT_BUS.addListener((PlayerEvent.PlayerChangeGameModeEvent event) ->
                event.setCanceled(event.getEntity() == ghost));
        ghost.setGameMode(GameType.CREATIVE);
        assertTrue(isActive(ghost) && ghost.f_19794_);
    }

    @Test
    void deathLogoutAndServerStopEndGhostStateSilently() {
        Game.level();
        MinecraftServer server = new MinecraftServer();
        // Its own server, so stopping it ends the ghost state of the third player, which neither
        // died nor logged out.
        ServerLevel level = new ServerLevel(server, 1);
        List<ServerPlayer> ghosts = List.of(ghost(level, 0), ghost(level, 20), ghost(level, 40));
        EVENT_BUS.post(new LivingDeathEvent(ghosts.get(0)));
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(ghosts.get(1)));
        assertFalse(isActive(ghosts.get(0)) || isActive(ghosts.get(1)));
        EVENT_BUS.post(new ServerStoppingEvent(server));
        for (ServerPlayer player : ghosts) {
            assertFalse(isActive(player) || player.f_19794_ || player.m_150110_().f_35936_);
            // Only on, since none of the three endings sends a message.
            assertEquals(List.of("on"), messages(player));
        }
    }

    @Test
    void ghostStateIsSentToItsLevelAndToNewViewersAndReachesClients() {
        ServerLevel level = Game.level();
        // On the same level but 50 blocks off, this player still gets both sync packets, so they
        // go to the whole level.
        ServerPlayer other = player(level, 50, 64, 0, 0);
        ServerPlayer ghost = ghost(level, 0);
        int id = ghost.m_19879_();
        assertTrue(VoidMirrorClientState.isHidden(id));
        // On another level, so this player learns the state only through StartTracking.
        ServerPlayer viewer = player(Game.level(), 0, 64, 0, 0);
        EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, ghost));
        use(ghost);
        // Tracking again after leaving sends false, so a new viewer gets the current state whether
        // it is on or off.
        EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, ghost));
        assertFalse(VoidMirrorClientState.isHidden(id));
        List<VoidMirrorSyncPacket> both = List.of(new VoidMirrorSyncPacket(id, true), new VoidMirrorSyncPacket(id, false));
        // Each player gets exactly one true packet then one false packet, compared by id and flag.
        assertEquals(both, syncs(ghost));
        assertEquals(both, syncs(other));
        assertEquals(both, syncs(viewer));
    }

    private static List<Object> syncs(ServerPlayer player) {
        return player.f_8906_.sent.stream().filter(VoidMirrorSyncPacket.class::isInstance).toList();
    }

    @Test
    void clientHidesGhostsAndLetsTheLocalGhostFlyUntilLoggingOut() {
        int id = ghost(Game.level(), 0).m_19879_();
        LocalPlayer local = new LocalPlayer();
        LocalPlayer remote = new LocalPlayer();
        // Both share the ghost's id, which the client state marks hidden.
        local.setId(id);
        remote.setId(id);
        local.m_6853_(true);
        // Only local is the client's own player, so only it gets f_19794_ and flight. It is
        // cleared afterwards because Minecraft holds one shared instance.
        Minecraft.m_91087_().f_91074_ = local;
        EVENT_BUS.post(new LivingEvent.LivingTickEvent(remote));
        EVENT_BUS.post(new LivingEvent.LivingTickEvent(local));
        Minecraft.m_91087_().f_91074_ = null;
        assertTrue(local.f_19794_ && local.m_150110_().f_35936_ && local.m_150110_().f_35935_);
        assertFalse(local.m_20096_() || remote.f_19794_);
        // Rendering a hidden player is cancelled, while a fresh LocalPlayer's render goes ahead.
        assertTrue(EVENT_BUS.post(new RenderPlayerEvent.Pre(remote)));
        assertFalse(EVENT_BUS.post(new RenderPlayerEvent.Pre(new LocalPlayer())));
        // Logging out clears the hidden set, so the id no longer reads as hidden.
        EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(VoidMirrorClientState.isHidden(id));
    }

    @Test
    void syncPacketIsVarIntIdThenFlag() {
        ByteBuf bytes = Unpooled.buffer();
        // 300 is 0b100101100. The low seven bits, 0x2C, with the top bit set give 0xAC; 300 >>> 7
        // = 2 is the last id byte, and then true is written as 1.
        VoidMirrorSyncPacket.encode(new VoidMirrorSyncPacket(300, true), new FriendlyByteBuf(bytes));
        assertArrayEquals(new byte[] {(byte) 0xAC, 2, 1}, ByteBufUtil.getBytes(bytes));
    }
}
