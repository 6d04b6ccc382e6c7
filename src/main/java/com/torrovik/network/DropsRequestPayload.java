/*
 * Carries the targeted block position from client to server, where BlockInfoNetworking checks that
 * it is loaded and within pick range before replying with a DropsResponsePayload.
 */
package com.torrovik.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record DropsRequestPayload(BlockPos pos) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<DropsRequestPayload> TYPE =
            CustomPacketPayload.createType("blockinfo_drops_request");

    /**
     * Encodes only the position, so any new record component needs a matching codec pair here.
     */
    public static final StreamCodec<FriendlyByteBuf, DropsRequestPayload> CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, DropsRequestPayload::pos,
                    DropsRequestPayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
