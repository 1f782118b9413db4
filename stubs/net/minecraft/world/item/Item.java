// Stand-in for the game's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public Item(Properties properties) {}

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Always passes here; the game's use starts eating when the item is food.
        return new InteractionResultHolder<>(InteractionResult.PASS, player.getItemInHand(hand));
    }

    /** The settings only the game itself reads. */
    public static class Properties {
        public Properties stacksTo(int maxStackSize) { return this; }

        public Properties rarity(Rarity rarity) { return this; }

        public Properties fireResistant() { return this; }
    }
}
