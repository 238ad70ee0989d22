// Stand-in for Minecraft 1.20.1: a player's game mode and item use.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    public GameType m_9290_() { return gameType; }
    /** changeGameModeForPlayer */
    public void m_143473_(GameType type) { gameType = type; }

    /** useItem: posts RightClickItem, then lets the item act; the result replaces the held stack. */
    public void m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // Unlike the game, this skips the spectator-mode and item-cooldown checks before the
        // event.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) return;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        ItemStack after = result.m_19095_();
        if (after != stack) player.m_21008_(hand, after);
    }

    /** useItemOn, given the block clicked: posts RightClickBlock; the block itself does not act. */
    public void m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos));
    }
}
