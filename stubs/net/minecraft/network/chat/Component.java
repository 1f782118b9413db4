// Stand-in for the game's Component: a literal text, or a key translated by the lang files, with one colour.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

public record Component(String text, boolean translatable, ChatFormatting color) {
    private static Map<String, String> language;

    public static Component literal(String text) { return new Component(text, false, null); }

    public static Component translatable(String key) { return new Component(key, true, null); }

    /**
     * Returns a new component here; the game's withStyle changes the component itself and returns
     * it.
     */
    public Component withStyle(ChatFormatting color) { return new Component(text, translatable, color); }

    public String getString() {
        if (!translatable) {
            return text;
        }
        if (language == null) {
            language = new HashMap<>();
            ResourceManager.listJson("assets", "lang").forEach((id, json) -> {
                if (id.path().equals("en_us")) {
                    json.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                }
            });
        }
        return language.getOrDefault(text, text);
    }
}
