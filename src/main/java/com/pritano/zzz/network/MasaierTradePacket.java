/*
 * Sends the index of a chosen Masaier trade from client to server, where the handler passes it,
 * with the sending player, to ZzzEventHandler.tryMasaierTrade on the main thread.
 */
package com.pritano.zzz.network;

import com.pritano.zzz.ZzzEventHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-&gt;Server 马塞尔交易请求包，携带交易项索引，由服务端调用 tryMasaierTrade。
 */
public class MasaierTradePacket {
    private final int index;

    public MasaierTradePacket(int index) {
        this.index = index;
    }

    public static void encode(MasaierTradePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.index);
    }

    public static MasaierTradePacket decode(FriendlyByteBuf buf) {
        // Reads with m_130242_ the value encode wrote with m_130130_; changing one side without
        // the other breaks the index.
        return new MasaierTradePacket(buf.m_130242_());
    }

    public static void handle(MasaierTradePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender is null when the packet did not arrive from a client connection, and then
            // nothing happens.
            if (player != null) {
                ZzzEventHandler.tryMasaierTrade(player, msg.index);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
