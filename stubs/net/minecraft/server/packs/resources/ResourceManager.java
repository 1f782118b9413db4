// Stand-in for the game's resource manager: reads JSON through the class loader.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    /** Every <type>/<namespace>/<dir>/<name>.json in a class path folder, under the id <namespace>:<name>. */
    public static Map<ResourceLocation, JsonObject> listJson(String type, String dir) {
        Map<ResourceLocation, JsonObject> found = new LinkedHashMap<>();
        try {
            // A jar URL makes Path.of throw, wrapped below, so only folders are read; the game's
            // resource manager reads jars too.
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(type))) {
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.find(root, 3, (file, attributes) -> root.relativize(file).getNameCount() == 3
                        && file.getParent().endsWith(dir) && file.toString().endsWith(".json"))) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        found.put(ResourceLocation.fromNamespaceAndPath(root.relativize(file).getName(0).toString(),
                            file.getFileName().toString().replace(".json", "")), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
