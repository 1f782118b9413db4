// Stand-in for the game's CompoundTag: named values, 0 or "" when absent.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    /**
     * A value of another type throws here; the game's tag gives 0.
     */
    public int getInt(String key) { return (int) values.getOrDefault(key, 0); }

    public String getString(String key) { return (String) values.getOrDefault(key, ""); }

    public boolean contains(String key) { return values.containsKey(key); }
}
