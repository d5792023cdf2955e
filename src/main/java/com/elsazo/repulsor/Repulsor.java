/*
 * Mod entry point: hooks item registration, creative-tab filling and network setup to the mod bus,
 * and puts the power handlers on the Forge bus.
 */
package com.elsazo.repulsor;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Repulsor.MODID)
public class Repulsor {
    public static final String MODID = "repulsor";

    public Repulsor(FMLJavaModLoadingContext context) {
        // Lifecycle and registry listeners go on this bus; the client-only subscriber classes
        // register themselves through their annotations.
        IEventBus modBus = context.getModEventBus();

        // Objets et contenu créatif
        ModItems.ITEMS.register(modBus);
        modBus.addListener(this::addToCreativeTab);
        modBus.addListener(this::commonSetup);

        // Logique des pouvoirs sur le bus Forge
        MinecraftForge.EVENT_BUS.register(new RepulsorEvents());
        MinecraftForge.EVENT_BUS.register(new VoidMirrorEvents());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs ModNetwork.register on the main thread after setup.
        event.enqueueWork(ModNetwork::register);
    }

    private void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Both items go only into the tab keyed f_256869_.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.REPULSOR);
            event.accept(ModItems.VOID_MIRROR);
        }
    }
}
