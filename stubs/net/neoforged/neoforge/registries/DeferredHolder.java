// Stand-in for the mod loader's DeferredHolder: filled on its registry's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceLocation id;
    T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    @Override
    public T get() { return value; }
}
