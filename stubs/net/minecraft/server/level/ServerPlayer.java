// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private GameType gameMode = GameType.SURVIVAL;

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Sends the abilities to the client: the connection keeps them. */
    @Override
    public void m_6885_() {
        f_8906_.m_9829_(m_150110_());
    }

    /** Posts PlayerChangeGameModeEvent; unless cancelled, takes the mode and its flight flags. */
    public boolean setGameMode(GameType mode) {
        // No early return when the mode is unchanged, unlike the game, which answers false then.
        if (MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, gameMode, mode))) {
            return false;
        }
        gameMode = mode;
        Abilities abilities = m_150110_();
        // Only the two flight flags change; the game also sets spectators flying and updates build
        // and invulnerability flags.
        abilities.f_35936_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        abilities.f_35935_ &= abilities.f_35936_;
        m_6885_();
        return true;
    }
}
