// Stand-in for Forge 47.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();

    static {
        // Of vanilla entries only this sound exists, unlike Forge.
        SOUND_EVENTS.register(SoundEvents.f_11784_.location(), SoundEvents.f_11784_);
    }
}
