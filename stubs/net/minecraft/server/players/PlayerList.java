// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.players;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        // Gathers players from the levels; the game keeps its own list of joined players.
        return server.levels.stream().flatMap(level -> level.m_6907_().stream()).toList();
    }
}
