/*
 * Declares the add-on's items and two creative tabs as deferred registry entries under the
 * myjcaddon namespace. Each item field holds a RegistrySupplier whose lambda builds the item only
 * when that supplier is run, not when this class loads. The tab lambdas later call get() on those
 * item suppliers to fill their lists and pick their icons, so the items have to be registered
 * before either tab is built or filled. Each of the 24 registered items is listed in exactly one
 * tab: 13 in RELIC_TAB and 11 in SAINT_TAB.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.common.relic.HaochenHandItem;
import com.example.myjcaddon.common.relic.LuckCalamityManualItem;
import com.example.myjcaddon.common.saint.LoveTrainDiscItem;
import com.example.myjcaddon.common.saint.SacredRemainItem;
import com.example.myjcaddon.common.saint.SacredRemainType;
import com.example.myjcaddon.common.stand.frosttraveler.FrostTravelerSprayItem;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherMaskItem;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class ModItems {
    /**
     * Holds every Item entry below; the field's type parameter fixes that only Item values can be
     * registered here.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("myjcaddon", Registries.f_256913_);
    /**
     * Separate register for the two tabs, since a DeferredRegister is bound to a single registry.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create("myjcaddon", Registries.f_279569_);

    /**
     * The registry path string is the item's id, so renaming a string changes the id that saved
     * data and asset files refer to; the field name can change freely. The first ten entries are
     * plain Item instances sharing one property chain: Rarity.EPIC, then m_41486_(), then
     * m_41487_(1).
     */
    public static final RegistrySupplier<Item> RAIN_SISTER_FEET = ITEMS.register("rain_sister_feet", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> LIANGZI_STOMACH = ITEMS.register("liangzi_stomach", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> NAILONG_CORPSE = ITEMS.register("nailong_corpse", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> TAFFI_VOCAL_CORDS = ITEMS.register("taffi_vocal_cords", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> ZHANG_XUEFENG_HEART = ITEMS.register("zhang_xuefeng_heart", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> MA_GUOCHENG_BRAIN = ITEMS.register("ma_guocheng_brain", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> KOBE_RIGHT_ARM = ITEMS.register("kobe_right_arm", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    /**
     * The only relic in this group built as a custom subclass, with the same property chain as its
     * neighbours.
     */
    public static final RegistrySupplier<Item> HAOCHEN_HAND = ITEMS.register("haochen_hand", () ->
            new HaochenHandItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SIX_SEVEN_EARS = ITEMS.register("six_seven_ears", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SUN_XIAOCHUAN_SPINE = ITEMS.register("sun_xiaochuan_spine", () ->
            new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));

    /**
     * Each remain is a SacredRemainItem told its body part through a SacredRemainType constant,
     * one constant per entry from LEFT_ARM to SPINE, nine in all.
     */
    public static final RegistrySupplier<Item> SAINT_LEFT_ARM = ITEMS.register("saint_left_arm", () ->
            new SacredRemainItem(SacredRemainType.LEFT_ARM, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_RIGHT_ARM = ITEMS.register("saint_right_arm", () ->
            new SacredRemainItem(SacredRemainType.RIGHT_ARM, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_LEFT_LEG = ITEMS.register("saint_left_leg", () ->
            new SacredRemainItem(SacredRemainType.LEFT_LEG, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_RIGHT_LEG = ITEMS.register("saint_right_leg", () ->
            new SacredRemainItem(SacredRemainType.RIGHT_LEG, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_TORSO = ITEMS.register("saint_torso", () ->
            new SacredRemainItem(SacredRemainType.TORSO, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_HEAD = ITEMS.register("saint_head", () ->
            new SacredRemainItem(SacredRemainType.HEAD, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_EYES = ITEMS.register("saint_eyes", () ->
            new SacredRemainItem(SacredRemainType.EYES, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_HEART = ITEMS.register("saint_heart", () ->
            new SacredRemainItem(SacredRemainType.HEART, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> SAINT_SPINE = ITEMS.register("saint_spine", () ->
            new SacredRemainItem(SacredRemainType.SPINE, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    /**
     * Registered under a jcraft_ prefixed id while the field name has no prefix; assets and
     * lookups must use the prefixed string.
     */
    public static final RegistrySupplier<Item> LOVE_TRAIN_DISC = ITEMS.register("jcraft_love_train_disc", () ->
            new LoveTrainDiscItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> RAINBOW_CATCHER_MASK = ITEMS.register("jcraft_rainbow_catcher_mask", () ->
            new RainbowCatcherMaskItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> FROST_TRAVELER_SPRAY = ITEMS.register("frost_traveler_spray", () ->
            new FrostTravelerSprayItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    public static final RegistrySupplier<Item> LUCK_CALAMITY_MANUAL = ITEMS.register("luck_calamity_manual", () ->
            new LuckCalamityManualItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    /**
     * Calls get() on the block supplier inside the lambda, so ModBlocks.UNLIMITED_VOID_WALL must
     * already be registered when this supplier runs. Unlike the other items, its properties set
     * only Rarity.EPIC.
     */
    public static final RegistrySupplier<Item> UNLIMITED_VOID_WALL = ITEMS.register("unlimited_void_wall", () ->
            new BlockItem(ModBlocks.UNLIMITED_VOID_WALL.get(), new Item.Properties().m_41497_(Rarity.EPIC)));

    /**
     * Built with Row.BOTTOM and index 0, while SAINT_TAB uses Row.TOP and index 0, so the two tabs
     * differ in row. The icon lambda makes a fresh ItemStack of RAIN_SISTER_FEET each time it is
     * called.
     */
    public static final RegistrySupplier<CreativeModeTab> RELIC_TAB = CREATIVE_TABS.register("joke_relics", () ->
            CreativeModeTab.m_257815_(CreativeModeTab.Row.BOTTOM, 0)
                    .m_257941_(Component.m_237115_("itemGroup.myjcaddon.joke_relics"))
                    .m_257737_(() -> new ItemStack(RAIN_SISTER_FEET.get()))
                    .m_257501_((params, output) -> {
                        // Listing order here is set by these calls, not by field order; for
                        // example, SIX_SEVEN_EARS is placed before KOBE_RIGHT_ARM although it is
                        // declared after it.
                        output.m_246326_(RAIN_SISTER_FEET.get());
                        output.m_246326_(LIANGZI_STOMACH.get());
                        output.m_246326_(NAILONG_CORPSE.get());
                        output.m_246326_(TAFFI_VOCAL_CORDS.get());
                        output.m_246326_(ZHANG_XUEFENG_HEART.get());
                        output.m_246326_(MA_GUOCHENG_BRAIN.get());
                        output.m_246326_(SIX_SEVEN_EARS.get());
                        output.m_246326_(KOBE_RIGHT_ARM.get());
                        output.m_246326_(HAOCHEN_HAND.get());
                        output.m_246326_(SUN_XIAOCHUAN_SPINE.get());
                        // Beyond the ten relics, this tab also takes the manual, the spray and the
                        // wall block item, which gives 13 entries.
                        output.m_246326_(LUCK_CALAMITY_MANUAL.get());
                        output.m_246326_(FROST_TRAVELER_SPRAY.get());
                        output.m_246326_(UNLIMITED_VOID_WALL.get());
                    })
                    .m_257652_()
    );

    /**
     * The icon uses SAINT_HEAD, so that item must resolve before the tab is drawn.
     */
    public static final RegistrySupplier<CreativeModeTab> SAINT_TAB = CREATIVE_TABS.register("saint_remains", () ->
            CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 0)
                    .m_257941_(Component.m_237115_("itemGroup.myjcaddon.saint_remains"))
                    .m_257737_(() -> new ItemStack(SAINT_HEAD.get()))
                    .m_257501_((params, output) -> {
                        // The nine remains are passed in the same sequence as their declarations.
                        output.m_246326_(SAINT_LEFT_ARM.get());
                        output.m_246326_(SAINT_RIGHT_ARM.get());
                        output.m_246326_(SAINT_LEFT_LEG.get());
                        output.m_246326_(SAINT_RIGHT_LEG.get());
                        output.m_246326_(SAINT_TORSO.get());
                        output.m_246326_(SAINT_HEAD.get());
                        output.m_246326_(SAINT_EYES.get());
                        output.m_246326_(SAINT_HEART.get());
                        output.m_246326_(SAINT_SPINE.get());
                        // The disc and the mask are added to this tab and not to the relic tab,
                        // which gives 11 entries.
                        output.m_246326_(LOVE_TRAIN_DISC.get());
                        output.m_246326_(RAINBOW_CATCHER_MASK.get());
                    })
                    .m_257652_()
    );
}
