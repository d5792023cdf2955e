/*
 * Runs the mod's start-up outside the game. load builds the mod on a fresh loading context and
 * registers its client-side subscriber classes on the global bus. It then posts item registration,
 * common setup and two creative-tab events on the mod bus, in that order, so the items are
 * registered before either tab event is posted. The two tab events stay in public static fields,
 * which main and the tests read after load. main prints every registered item and the entries each
 * tab gathered.
 */
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.elsazo.repulsor.Repulsor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Does the loader's part, as on a client, and prints the mod's items and tools tab. */
public final class Example {
    /**
     * Set by load and also serves as its done-once flag; it is null until the first load.
     */
    public static BuildCreativeModeTabContentsEvent toolsTab;
    /**
     * A second tab event, posted after the tools tab; LoadingTest expects it to gather no entries.
     */
    public static BuildCreativeModeTabContentsEvent otherTab;

    private Example() {
    }

    /** Loads the mod once, as the game does. */
    public static synchronized void load() {
        if (toolsTab != null) {
            return;
        }
        // Passed to the mod's constructor; every event below is posted on this context's mod bus.
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new Repulsor(context);
        registerClientSubscribers();
        IEventBus modBus = context.getModEventBus();
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        // Runs after the post, so any work the listeners handed to the event during it is carried
        // out.
        setup.runWork();
        // Assigning toolsTab here makes any later call return early at the guard above.
        toolsTab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        otherTab = new BuildCreativeModeTabContentsEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "combat"));
        modBus.post(toolsTab);
        modBus.post(otherTab);
    }

    /** Registers the mod's classes that subscribe to the game's bus on a client. */
    private static void registerClientSubscribers() {
        // Lists the folder that holds the mod's package on the class path. This only works when
        // the classes sit in a folder; under a jar, the resolved path cannot be listed and the
        // IllegalStateException below is thrown.
        String pkg = Repulsor.class.getPackageName();
        try (Stream<Path> files = Files.list(Path.of(Repulsor.class.getProtectionDomain()
                .getCodeSource().getLocation().toURI()).resolve(pkg.replace('.', '/')))) {
            // Sorted so that subscribers register in the same order on every run.
            for (Path file : files.sorted().toList()) {
                // Stripping .class gives the binary name; nested classes keep their $ form, which
                // Class.forName accepts.
                String name = pkg + "." + file.getFileName().toString().replace(".class", "");
                // false skips static initialisers, so only the annotation is read and no class is
                // set up early.
                Class<?> type = Class.forName(name, false, Example.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Keeps the subscribers a client would register on the game's bus: those on the
                // FORGE bus whose dists include CLIENT. Mod-bus subscribers are left out.
                if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE
                        && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        } catch (Exception e) {
            // Any failure stops loading, from a file whose name is not a class to an unreadable
            // folder.
            throw new IllegalStateException("Cannot read the mod's classes", e);
        }
    }

    public static void main(String[] args) {
        load();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            System.out.println("item " + id + ": " + item.getClass().getSimpleName()
                    + ", stack size " + item.getMaxStackSize() + ", " + item.getRarity());
        }
        // Prints each tab key with the simple class names of its entries, in the order they were
        // accepted.
        for (BuildCreativeModeTabContentsEvent tab : List.of(toolsTab, otherTab)) {
            System.out.println("tab " + tab.getTabKey() + ": "
                    + tab.entries.stream().map(item -> item.getClass().getSimpleName()).toList());
        }
    }
}
