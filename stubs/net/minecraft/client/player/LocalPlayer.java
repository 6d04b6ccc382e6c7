// Stand-in for Minecraft (served by no registry here): the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    /** The integrated server's copy of this player, which the loopback connection talks to. */
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, Inventory inventory, ServerPlayer serverPlayer) {
        super(level, inventory);
        this.serverPlayer = serverPlayer;
    }

    /** Turning is sent on to the server's copy, as movement is. */
    @Override
    public void lookAt(Vec3 target) {
        super.lookAt(target);
        serverPlayer.lookAt(target);
    }
}
