package com.elsazo.repulsor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import example.Example;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @Test
    void loadingRegistersItemsFillsToolsTabAndSetsUpChannel() {
        ServerPlayer player = Game.player(Game.level(), 0, 64, 0, 0);
        Item repulsor = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("repulsor", "repulsor_item"));
        Item mirror = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("repulsor", "void_mirror_item"));
        assertInstanceOf(RepulsorItem.class, repulsor);
        assertEquals(1, repulsor.getMaxStackSize());
        assertInstanceOf(VoidMirrorItem.class, mirror);
        assertEquals(1, mirror.getMaxStackSize());
        assertEquals(Rarity.EPIC, mirror.getRarity());
        assertEquals(List.of(repulsor, mirror), Example.toolsTab.entries);
        assertEquals(List.of(), Example.otherTab.entries);

        VoidMirrorSyncPacket packet = new VoidMirrorSyncPacket(-5, true);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        assertTrue(VoidMirrorClientState.isHidden(-5));
        assertEquals(List.of(packet), player.f_8906_.sent);
        VoidMirrorClientState.set(-5, false);
    }
}
