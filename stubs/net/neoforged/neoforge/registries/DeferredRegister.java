// Stand-in for the mod loader's DeferredRegister: makes its entries on its registry's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Collects suppliers and, when a RegisterEvent for the matching registry key reaches the bus, runs
 * each in insertion order, passing its result to the registry under the holder's id and storing it
 * in that holder.
 */
public class DeferredRegister<T> {
    final ResourceKey<? extends Registry<T>> registryKey;
    final String namespace;
    final List<Consumer<Registry<T>>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Items createItems(String namespace) { return new Items(namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return add(new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name)), supplier);
    }

    <I extends T, H extends DeferredHolder<T, I>> H add(H holder, Supplier<? extends I> supplier) {
        entries.add(registry -> registry.register(holder.id, holder.value = supplier.get()));
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        // Unlike NeoForge, this stub does not reject being registered on a second bus, and it does
        // not reject new entries added after the event.
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry().key().equals(registryKey)) {
                entries.forEach(entry -> entry.accept((Registry<T>) event.getRegistry()));
            }
        });
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) { super(Registries.ITEM, namespace); }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return add(new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(namespace, name)), supplier);
        }
    }
}
