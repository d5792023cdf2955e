// Stand-in for Forge 47.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    /** The players of the entity's level: the others, and the entity itself when it is one. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>(entity -> ((ServerLevel) entity.m_9236_()).m_6907_());

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    /**
     * TRACKING_ENTITY_AND_SELF reaches every player of the level here, unlike Forge, which takes
     * only those tracking the entity, plus itself.
     */
    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(players.apply(target.get()));
    }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
