/*
 * Item class for the Repulsor whose only override is its tooltip, built from translation keys
 * under item.repulsor.repulsor_item.tooltip.
 */
package com.elsazo.repulsor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RepulsorItem extends Item {

    public RepulsorItem(Properties properties) {
        super(properties);
    }

    /**
     * Always adds the main, fall and op lines. It then adds either a separator with the shift and
     * exceptions lines, or a single italic hold_shift hint, so the tooltip gets six or four
     * entries.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.repulsor.repulsor_item.tooltip.main")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.repulsor.repulsor_item.tooltip.fall")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.repulsor.repulsor_item.tooltip.op")
                .m_130940_(ChatFormatting.RED));

        // The m_96638_ check picks the detailed block; when it fails, only the hold_shift hint is
        // shown.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237115_("item.repulsor.repulsor_item.tooltip.shift")
                    .m_130940_(ChatFormatting.GREEN));
            tooltip.add(Component.m_237115_("item.repulsor.repulsor_item.tooltip.exceptions")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            tooltip.add(Component.m_237115_("item.repulsor.repulsor_item.tooltip.hold_shift")
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
    }
}
