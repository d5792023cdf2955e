/*
 * Carries an entity id and an on/off flag from server to client; encode writes the id as a
 * variable-length int and then a boolean, decode must read them in that same order, and handle
 * passes the pair to VoidMirrorClientState.set.
 */
package com.elsazo.repulsor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: a player entered or left mirror space. */
public record VoidMirrorSyncPacket(int entityId, boolean active) {
    public static void encode(VoidMirrorSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.writeBoolean(msg.active);
    }

    public static VoidMirrorSyncPacket decode(FriendlyByteBuf buf) {
        return new VoidMirrorSyncPacket(buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(VoidMirrorSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        VoidMirrorClientState.set(msg.entityId, msg.active);
    }
}
