/*
 * Carries the server's answer to the client: whether the held item harvests the targeted block,
 * and the display name of a faster inventory tool.
 */
package com.torrovik.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record DropsResponsePayload(boolean canHarvest, String fasterToolName) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<DropsResponsePayload> TYPE =
            CustomPacketPayload.createType("blockinfo_drops_response");

    /**
     * Fields go on the wire in this order, bool then string; findFasterTool returns an empty
     * string when the block is soft or no tool is faster, and that empty string is sent as-is.
     */
    public static final StreamCodec<FriendlyByteBuf, DropsResponsePayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,    DropsResponsePayload::canHarvest,
                    ByteBufCodecs.STRING_UTF8, DropsResponsePayload::fasterToolName,
                    DropsResponsePayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
