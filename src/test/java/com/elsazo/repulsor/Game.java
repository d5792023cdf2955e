package com.elsazo.repulsor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import example.Example;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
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

    static void assertMotion(Entity entity, double x, double y, double z) {
        assertEquals(x, entity.m_20184_().f_82479_, 1e-9);
        assertEquals(y, entity.m_20184_().f_82480_, 1e-9);
        assertEquals(z, entity.m_20184_().f_82481_, 1e-9);
    }

    /** Four lines without Shift, six with it (one a spacer), each a text from en_us.json. */
    static void assertTooltip(Item item) {
        for (boolean shift : new boolean[] {false, true}) {
            Screen.shiftDown = shift;
            List<Component> lines = new ArrayList<>();
            item.m_7373_(new ItemStack(item), null, lines, null);
            assertEquals(shift ? 6 : 4, lines.size());
            assertEquals(shift ? 1 : 0, lines.stream().filter(line -> line.key == null).count());
            lines.stream().filter(line -> line.key != null).forEach(line -> assertNotEquals(line.key, line.getString()));
        }
        Screen.shiftDown = false;
    }
}
