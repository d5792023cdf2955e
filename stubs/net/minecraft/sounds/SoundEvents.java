// Stand-in for Minecraft 1.20.1.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** The crackle. */
    public static final SoundEvent f_11784_ =
            new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "crackle"));
}
