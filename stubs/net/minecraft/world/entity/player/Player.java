// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    public int permissionLevel;
    public final List<Component> messages = new ArrayList<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /** Sends the abilities to the player's client; a player without a connection has none. */
    public void m_6885_() {
    }

    public void m_5661_(Component text, boolean actionBar) {
        // Ignores actionBar and keeps every message; the game shows action-bar text above the
        // hotbar.
        messages.add(text);
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }
}
