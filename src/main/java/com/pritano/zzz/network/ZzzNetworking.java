/*
 * Creates the mod's single SimpleChannel, registers both packet types on it, and offers a helper
 * that pushes erosion effect data to one player. init must run before any send so each packet
 * class has its id.
 */
package com.pritano.zzz.network;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 网络通道注册。
 *
 * id 从 0 起按注册顺序分配，客户端/服务端注册顺序必须一致。
 */
public final class ZzzNetworking {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both peers must report exactly "1"; any other version string fails the equals check on
     * either side and the connection is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("zzz", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private ZzzNetworking() {}

    public static void init() {
        // ErosionSyncPacket gets id 0 and MasaierTradePacket id 1; appending new types at the end
        // keeps these ids unchanged.
        int id = 0;
        INSTANCE.registerMessage(id++, ErosionSyncPacket.class,
                ErosionSyncPacket::encode,
                ErosionSyncPacket::decode,
                ErosionSyncPacket::handle);
        INSTANCE.registerMessage(id++, MasaierTradePacket.class,
                MasaierTradePacket::encode,
                MasaierTradePacket::decode,
                MasaierTradePacket::handle);
    }

    // 向目标玩家客户端下发侵蚀效果 id 列表及是否增强。
    public static void sendErosionEffects(ServerPlayer player, List<String> effects, boolean enhanced) {
        // The PLAYER target sends the packet only to this player's connection.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new ErosionSyncPacket(effects, enhanced));
    }
}
