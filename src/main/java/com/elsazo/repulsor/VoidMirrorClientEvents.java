package com.elsazo.repulsor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Effets côté client du Miroir de Void : le joueur local caché traverse les
 * blocs et vole, et les joueurs cachés ne sont pas rendus.
 */
@Mod.EventBusSubscriber(modid = Repulsor.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class VoidMirrorClientEvents {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // This fires for every living entity; only the local player's tick continues.
        if (player == null || event.getEntity() != player) return;

        if (VoidMirrorClientState.isHidden(player.m_19879_())) {
            // Traverse les blocs.
            player.f_19794_ = true;
            player.m_6853_(false);
            // Peut voler et vole.
            Abilities abilities = player.m_150110_();
            abilities.f_35936_ = true;
            abilities.f_35935_ = true;
        }
    }

    /** Les joueurs cachés ne sont pas rendus. */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        // This applies to any player being rendered, the local one included.
        if (VoidMirrorClientState.isHidden(event.getEntity().m_19879_())) {
            event.setCanceled(true);
        }
    }

    /** Vide l'état à la déconnexion. */
    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Entity ids only hold within one connection, so stale ids could hide unrelated entities
        // after rejoining.
        VoidMirrorClientState.clear();
    }
}
