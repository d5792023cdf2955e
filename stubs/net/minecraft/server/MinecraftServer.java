// Stand-in for Minecraft 1.20.1.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    /** The levels of this server; a new ServerLevel adds itself. */
    public final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList players = new PlayerList(this);

    public PlayerList m_6846_() {
        return players;
    }
}
