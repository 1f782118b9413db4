// Stand-in for the game's ServerLevel: it generates no terrain; a column's surface is the height set for it.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final int minBuildHeight;
    private final Map<List<Integer>, Integer> surface = new HashMap<>();
    public final Set<List<Integer>> loadedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ResourceLocation dimensionType) {
        super(dimension, false);
        this.server = server;
        // Chosen from the type's id here; the game reads the floor from the dimension type's
        // min_y.
        this.minBuildHeight = dimensionType.equals(OVERWORLD.location()) ? -64 : 0;
    }

    public MinecraftServer getServer() { return server; }

    public int getMinBuildHeight() { return minBuildHeight; }

    public void setHeight(int x, int z, int height) { surface.put(List.of(x, z), height); }

    public int getHeight(Heightmap.Types type, int x, int z) { return surface.getOrDefault(List.of(x, z), minBuildHeight); }

    /**
     * Only records the chunk here; the game's getChunk loads or generates it and returns it.
     */
    public void getChunk(int chunkX, int chunkZ, ChunkStatus status, boolean load) { loadedChunks.add(List.of(chunkX, chunkZ)); }

    public BlockPos getSharedSpawnPos() { return new BlockPos(0, getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0); }

    public void sendParticles(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println(count + " " + particle + " particles at " + x + " " + y + " " + z + " in " + dimension().location());
    }
}
