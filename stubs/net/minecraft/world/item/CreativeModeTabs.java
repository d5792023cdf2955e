// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /** The tools tab. */
    public static final ResourceLocation f_256869_ =
            ResourceLocation.fromNamespaceAndPath("minecraft", "tools_and_utilities");
}
