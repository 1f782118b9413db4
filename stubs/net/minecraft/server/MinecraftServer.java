// Stand-in for the game's MinecraftServer: its levels, its tick count and the tasks queued for a tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    /** With data packs, one level more for each data/<namespace>/dimension/<name>.json. */
    public MinecraftServer(boolean dataPacks) {
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(key, new ServerLevel(this, key, key.location()));
        }
        if (dataPacks) {
            ResourceManager.listJson("data", "dimension").forEach((id, json) -> {
                ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
                levels.put(key, new ServerLevel(this, key, ResourceLocation.parse(json.get("type").getAsString())));
            });
        }
    }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public int getTickCount() { return tickCount; }

    public void tell(TickTask task) { tasks.add(task); }

    /** Runs every task told before this tick, whatever its tick. */
    public void tickServer() {
        // Tasks run here on the tick after they are told; the game's server runs them while it
        // waits between ticks.
        tickCount++;
        List<TickTask> told = List.copyOf(tasks);
        tasks.clear();
        told.forEach(task -> task.runnable().run());
    }

    /**
     * Prints to standard output here; the game's server writes the text to its log.
     */
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }
}
