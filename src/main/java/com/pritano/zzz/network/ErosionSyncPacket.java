/*
 * Carries a list of erosion effect ids and an enhanced flag from server to client, where the
 * handler stores them in ErosionClientData. encode and decode share one wire layout that must stay
 * in step: the enhanced flag, then the id count, then each id in list order.
 */
package com.pritano.zzz.network;

import com.pritano.zzz.client.ErosionClientData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-&gt;Client 侵蚀效果同步包：下发效果 id 列表及是否增强。
 */
public class ErosionSyncPacket {
    private final List<String> effects;
    private final boolean enhanced;

    public ErosionSyncPacket(List<String> effects, boolean enhanced) {
        this.effects = effects;
        this.enhanced = enhanced;
    }

    public static void encode(ErosionSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enhanced);
        buf.writeInt(msg.effects.size());
        for (String id : msg.effects) {
            buf.m_130070_(id);
        }
    }

    public static ErosionSyncPacket decode(FriendlyByteBuf buf) {
        boolean enhanced = buf.readBoolean();
        // The count comes straight from the buffer; zero or a negative value leaves the loop unrun
        // and yields an empty list.
        int size = buf.readInt();
        List<String> effects = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            effects.add(buf.m_130277_());
        }
        return new ErosionSyncPacket(effects, enhanced);
    }

    public static void handle(ErosionSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The update runs on the main thread via enqueueWork and is applied only when the
            // packet arrives on the client side, so a copy received by the server changes nothing.
            if (ctx.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
                ErosionClientData.set(msg.effects, msg.enhanced);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
