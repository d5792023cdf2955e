/*
 * Builds worlds and players for the tests and drives them as the game would. level loads the mod
 * once and hands out a new server level on each call, so registries and listeners are shared by
 * every level. at and player place entities, repulsorHolder and ghost put a player into the state
 * a test needs, and tick and use make the same calls the game makes.
 */
package com.elsazo.repulsor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.Example;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** Pieces of the stand-in game for the tests, in a mod loaded as the example loads it. */
final class Game {
    private Game() {
    }

    static ServerLevel level() {
        Example.load();
        return new ServerLevel(new MinecraftServer(), 1);
    }

    /**
     * Returns the entity it was given, so placement can be chained into a declaration.
     */
    static <E extends Entity> E at(Level level, E entity, double x, double y, double z) {
        entity.place(level, x, y, z);
        return entity;
    }

    static ServerPlayer player(Level level, double x, double y, double z, int permissionLevel) {
        ServerPlayer player = at(level, new ServerPlayer(), x, y, z);
        // Tests use 2 for players who may use the items, and 0 or 1 for bystanders and for players
        // who are refused.
        player.permissionLevel = permissionLevel;
        return player;
    }

    /** An operator at 0, 64, 0 holding the Repulsor in the off hand. */
    static ServerPlayer repulsorHolder(Level level) {
        ServerPlayer player = player(level, 0, 64, 0, 2);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.REPULSOR.get()));
        return player;
    }

    static void tick(Player player) {
        // Only the END phase is posted.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** The player uses the Void Mirror, as the game calls it. */
    static InteractionResultHolder<ItemStack> use(Player player) {
        // Calls the item's method directly with the main hand, so the player need not hold the
        // mirror.
        return ModItems.VOID_MIRROR.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    static ServerPlayer ghost(ServerLevel level, double x) {
        // Permission 2, so this use turns the ghost state on and the player receives the on
        // message.
        ServerPlayer player = player(level, x, 64, 0, 2);
        use(player);
        return player;
    }

    static void assertMotion(Entity entity, double x, double y, double z) {
        // Each component is compared within 1e-9, so computed motion may differ by rounding.
        assertEquals(x, entity.m_20184_().f_82479_, 1e-9);
        assertEquals(y, entity.m_20184_().f_82480_, 1e-9);
        assertEquals(z, entity.m_20184_().f_82481_, 1e-9);
    }
}
