package com.elsazo.repulsor;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Canal réseau du mod : porte le paquet de synchronisation du Miroir de Void
 * du serveur vers les clients.
 *
 * <p>Le protocole doit correspondre entre client et serveur.
 */
public class ModNetwork {

    /**
     * Both acceptance checks need an exact match with this string, so change it whenever a packet
     * format changes; sides with different strings then refuse each other.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(Repulsor.MODID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    /** Enregistre les paquets (appelé pendant le commonSetup). */
    public static void register() {
        // Discriminator 0 is taken, so any further packet on this channel needs its own index.
        CHANNEL.messageBuilder(VoidMirrorSyncPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(VoidMirrorSyncPacket::encode)
                .decoder(VoidMirrorSyncPacket::decode)
                .consumerMainThread(VoidMirrorSyncPacket::handle)
                .add();
    }
}
