/*
 * Checks what loading the mod leaves behind: the two items and their properties, the tools tab's
 * order, a sync packet travelling over the channel, and the item tooltips. Both tests call
 * Game.level first, so the mod is loaded before the registries and Example's tab fields are read.
 */
package com.elsazo.repulsor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.Example;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @Test
    void loadingRegistersItemsFillsToolsTabAndSetsUpChannel() {
        // Permission 0 is enough, because this player only receives a packet.
        ServerPlayer player = Game.player(Game.level(), 0, 64, 0, 0);
        Item repulsor = ForgeRegistries.ITEMS.getValue(new ResourceLocation("repulsor", "repulsor_item"));
        Item mirror = ForgeRegistries.ITEMS.getValue(new ResourceLocation("repulsor", "void_mirror_item"));
        assertInstanceOf(RepulsorItem.class, repulsor);
        assertInstanceOf(VoidMirrorItem.class, mirror);
        assertEquals(List.of(1, 1), List.of(repulsor.getMaxStackSize(), mirror.getMaxStackSize()));
        assertEquals(Rarity.EPIC, mirror.getRarity());
        // The order matters: the repulsor is expected before the mirror.
        assertEquals(List.of(repulsor, mirror), Example.toolsTab.entries);
        assertEquals(List.of(), Example.otherTab.entries);
        VoidMirrorSyncPacket packet = new VoidMirrorSyncPacket(-5, true);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        // Sending to a player is expected to reach the client state at once, marking entity -5
        // hidden, and to be recorded once in that player's sent list.
        assertTrue(VoidMirrorClientState.isHidden(-5));
        assertEquals(List.of(packet), player.f_8906_.sent);
    }

    @Test
    void tooltipsHaveFourLinesOrSixWithShiftEachReadFromEnUs() {
        Game.level();
        for (Item item : Example.toolsTab.entries) {
            for (boolean shift : new boolean[] {false, true}) {
                Screen.shiftDown = shift;
                List<Component> lines = new ArrayList<>();
                item.m_7373_(new ItemStack(item), null, lines, null);
                // For example, the Void Mirror gives 6 lines with Shift held and 4 without it.
                assertEquals(shift ? 6 : 4, lines.size());
                // A line whose text equals its key means that key has no en_us translation.
                lines.forEach(line -> assertNotEquals(line.key, line.getString()));
            }
        }
        // Screen.shiftDown is static, so it is reset here; otherwise later tests would see Shift
        // held.
        Screen.shiftDown = false;
    }
}
