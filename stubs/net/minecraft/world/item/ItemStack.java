// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

/**
 * Holds no count, unlike the game's stacks.
 */
public class ItemStack {
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }

    public Component getHoverName() {
        return Component.translatable("item." + BuiltInRegistries.ITEM.getKey(item).toString().replace(':', '.'));
    }
}
