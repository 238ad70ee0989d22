// Stand-in for JCraft: a disc holding a stand type and skin; using it gives a standless user that stand.
package net.arna.jcraft.common.item;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class StandDiscItem extends Item {
    public static final StandDiscItem INSTANCE = BuiltInRegistries.f_257033_.register(
            new ResourceLocation("jcraft", "stand_disc"), new StandDiscItem(new Item.Properties().m_41487_(1)));

    public StandDiscItem(Properties properties) { super(properties); }

    public static ItemStack createDiscStack(StandType type, int skin) {
        ItemStack stack = new ItemStack(INSTANCE);
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("StandType", type.getId().toString());
        tag.m_128405_("Skin", skin);
        return stack;
    }

    public static StandType getStandType(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("StandType")) return null;
        String id = stack.m_41783_().m_128461_("StandType");
        return StandTypeUtil.streamAll().filter(t -> t.getId().toString().equals(id)).findFirst().orElse(null);
    }

    public static int getSkin(ItemStack stack) { return stack.m_41782_() ? stack.m_41783_().m_128451_("Skin") : 0; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        StandType type = getStandType(stack);
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
        if (level.m_5776_() || type == null || !StandTypeUtil.isNone(comp.getType())) return InteractionResultHolder.m_19100_(stack);
        comp.setType(type);
        comp.setSkin(getSkin(stack));
        JCraft.summon(player);
        stack.m_41774_(1);
        return InteractionResultHolder.m_19096_(stack);
    }
}
