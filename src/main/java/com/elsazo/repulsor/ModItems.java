/*
 * Declares the mod's two items in a deferred item register keyed by Repulsor.MODID; each supplier
 * builds its item only when Forge fires registration, after Repulsor hands ITEMS to the mod bus.
 */
package com.elsazo.repulsor;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, Repulsor.MODID);

    /**
     * RepulsorEvents.isActive reads this through get() to test the held stack.
     */
    public static final RegistryObject<Item> REPULSOR = ITEMS.register("repulsor_item",
            () -> new RepulsorItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> VOID_MIRROR = ITEMS.register("void_mirror_item",
            () -> new VoidMirrorItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
}
