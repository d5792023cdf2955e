package com.elsazo.repulsor;

import example.Example;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Pieces of the stand-in game for the tests, in a mod loaded as the example loads it. */
final class Game {
    private Game() {
    }

    static ServerLevel level() {
        Example.load();
        return new ServerLevel(new MinecraftServer(), 1);
    }

    static <E extends Entity> E at(Level level, E entity, double x, double y, double z) {
        entity.place(level, x, y, z);
        return entity;
    }

    static ServerPlayer player(Level level, double x, double y, double z, int permissionLevel) {
        ServerPlayer player = at(level, new ServerPlayer(), x, y, z);
        player.permissionLevel = permissionLevel;
        return player;
    }

    /** An operator at 0, 64, 0 holding the Repulsor in the off hand. */
    static ServerPlayer repulsorHolder(Level level) {
        ServerPlayer player = player(level, 0, 64, 0, 2);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.REPULSOR.get()));
        return player;
    }
}
