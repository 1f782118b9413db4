// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) { super(level, uuid); }

    public MinecraftServer getServer() { return ((ServerLevel) level).getServer(); }

    /**
     * Only swaps the level here; the game also moves the entity between levels.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        moveTo(x, y, z, yRot, xRot);
    }
}
