/*
 * A usable item that, on the server, hands the player to VoidMirrorEvents.toggle and puts the item
 * on a 10-tick cooldown, while the client only reports the use as a success. Its tooltip always
 * shows three lines and adds a blank line plus two detail lines while Shift is held, otherwise a
 * hint to hold it.
 */
package com.elsazo.repulsor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class VoidMirrorItem extends Item {
    public VoidMirrorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The ghost state is server-authoritative; the client learns of it via
        // the tracked sync packet, so nothing runs client-side.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            VoidMirrorEvents.toggle(serverPlayer);
            // The cooldown is set even when toggle refuses, after a failed permission check or a
            // blocked exit, so every server-side use is throttled.
            player.m_36335_().m_41524_(this, 10);
        }
        // Returns the same stack; the sided-success helper yields success on the client and
        // consume on the server.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
            List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.repulsor.void_mirror_item.tooltip.main")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237115_("item.repulsor.void_mirror_item.tooltip.noclip")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.repulsor.void_mirror_item.tooltip.op")
                .m_130940_(ChatFormatting.RED));
        // Evaluated on the client each time the tooltip is built, so the extra lines appear only
        // while Shift is down.
        if (Screen.m_96638_()) {
            // An empty component serves as a spacer line before the detail text.
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237115_("item.repulsor.void_mirror_item.tooltip.shift")
                    .m_130940_(ChatFormatting.GREEN));
            tooltip.add(Component.m_237115_("item.repulsor.void_mirror_item.tooltip.exceptions")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            tooltip.add(Component.m_237115_("item.repulsor.void_mirror_item.tooltip.hold_shift")
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
    }
}
