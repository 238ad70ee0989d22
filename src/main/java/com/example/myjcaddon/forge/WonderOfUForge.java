/*
 * Wires the addon into Forge on the logical server side. The constructor links the mod event bus
 * to Architectury, runs the shared WonderOfUAddon.init(), and then subscribes this instance's
 * handlers to the Forge game bus. Each handler passes game events (ticks, right-clicks, damage,
 * deaths, logins, item tosses, command registration) to the addon's static systems. Several
 * handlers cancel the event when a system reports it was handled, and return at the first such
 * result, so the order of checks decides which system wins. The server tick drives every system's
 * per-tick update in one fixed sequence.
 */
package com.example.myjcaddon.forge;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.command.RemainCommand;
import com.example.myjcaddon.common.command.WonderOfUCommand;
import com.example.myjcaddon.common.guide.GuideCommand;
import com.example.myjcaddon.common.guide.GuideManager;
import com.example.myjcaddon.common.relic.RelicHandler;
import com.example.myjcaddon.common.relic.VillagerRelicHandler;
import com.example.myjcaddon.common.saint.RemainHandler;
import com.example.myjcaddon.common.stand.d4c.LoveTrainHandler;
import com.example.myjcaddon.common.stand.d4c.ParallelWorldItemAttack;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseSystem;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistTracker;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherHandler;
import com.example.myjcaddon.common.stand.stw.UnlimitedVoidHelper;
import com.example.myjcaddon.common.stand.wonderofu.CalamityBugEntity;
import com.example.myjcaddon.common.stand.wonderofu.CalamityStandSwitchHandler;

import dev.architectury.platform.forge.EventBuses;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.item.StandDiscItem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("myjcaddon")
public class WonderOfUForge {
    
    /**
     * The Architectury bus registration comes before WonderOfUAddon.init(), so anything init sets
     * up through Architectury already has a mod bus to attach to.
     */
    public WonderOfUForge() {
        // 获取Forge的模组事件总线
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // 注册Architectury事件总线到Forge的模组事件总线
        EventBuses.registerModEventBus("myjcaddon", modEventBus);
        
        WonderOfUAddon.init();

        // 注册TickEvent
        MinecraftForge.EVENT_BUS.addListener(this::onServerTick);
        
        // 注册命令事件
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);

        // 注册事件处理
        MinecraftForge.EVENT_BUS.addListener(this::onAdventureModeExtinguishFire);
        // onAdventureModeExtinguishFire and onRightClickBlock both take
        // PlayerInteractEvent.RightClickBlock. Listeners added with plain addListener do not
        // receive events that are already cancelled, so once the extinguish handler cancels, the
        // later disguise handler is skipped for that click.
        MinecraftForge.EVENT_BUS.addListener(this::onRightClickItem);
        MinecraftForge.EVENT_BUS.addListener(this::onRightClickBlock);
        MinecraftForge.EVENT_BUS.addListener(this::onRightClickEmpty);
        MinecraftForge.EVENT_BUS.addListener(this::onEntityInteract);
        MinecraftForge.EVENT_BUS.addListener(this::onLivingHurt);
        MinecraftForge.EVENT_BUS.addListener(this::onLivingDeath);
        MinecraftForge.EVENT_BUS.addListener(this::onServerStarting);
        MinecraftForge.EVENT_BUS.addListener(this::onServerStopping);
        MinecraftForge.EVENT_BUS.addListener(this::onItemToss);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLoggedOut);
    }

    /**
     * Guide data is loaded when the server starts and handed back to GuideManager.onServerStopping
     * when it stops, so the guide state lasts one server run.
     */
    private void onServerStarting(ServerStartingEvent event) {
        GuideManager.loadAll();
    }

    private void onServerStopping(ServerStoppingEvent event) {
        GuideManager.onServerStopping();
    }

    /**
     * 冒险模式下允许右键熄灭火
     */
    private void onAdventureModeExtinguishFire(PlayerInteractEvent.RightClickBlock event) {
        // Returns when the level's m_5776_ check holds. The ServerPlayer pattern below then limits
        // the rest to server players.
        if (event.getLevel().m_5776_()) return;
        
        if (event.getEntity() instanceof ServerPlayer player) {
            // 只在冒险模式下生效
            if (player.f_8941_.m_9290_() != GameType.ADVENTURE) {
                // For any game type other than ADVENTURE the event is left alone, and normal block
                // interaction goes ahead.
                return;
            }
            
            // Only a block matching Blocks.f_50083_ at the clicked position is handled. It is
            // removed with m_7471_ (passing false), level event 1009 is sent at that position, and
            // the event is cancelled so the normal right-click does not also run.
            BlockState state = event.getLevel().m_8055_(event.getPos());
            if (state.m_60713_(Blocks.f_50083_)) {
                event.getLevel().m_7471_(event.getPos(), false);
                event.getLevel().m_5898_(null, 1009, event.getPos(), 0);
                event.setCanceled(true);
            }
        }
    }

    /**
     * Three checks in priority order, and the first one that succeeds cancels the event and stops.
     * For example, if the held item is taken by tryUseRainbowDisc, the Unlimited Void disc block
     * and the disguise skill are never consulted.
     */
    private void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // 彩虹捕捉者光碟使用
        Player rbPlayer = event.getEntity();
        if (rbPlayer != null && RainbowCatcherHandler.tryUseRainbowDisc(rbPlayer, rbPlayer.m_21120_(event.getHand()))) {
            event.setCanceled(true);
            return;
        }

        // 无限虚空期间禁用替身光碟
        if (blockStandDiscInMeltdown(event.getEntity(), event.getHand())) {
            event.setCanceled(true);
            return;
        }

        // 穿越者伪装技能
        if (tryTriggerDisguiseSkill(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * Returns true only if the player is non-null, the m_5776_ check on its level is false,
     * UnlimitedVoidHelper says disc use must be blocked, and the stack in the given hand is a
     * StandDiscItem. A null player, or any other item, gives false.
     */
    private boolean blockStandDiscInMeltdown(Player player, InteractionHand hand) {
        if (player == null || player.m_9236_().m_5776_()) return false;
        if (UnlimitedVoidHelper.shouldBlockStandDiscUse(player)) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_41720_() instanceof StandDiscItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Block, empty-hand and entity right-clicks all go through tryTriggerDisguiseSkill, so the
     * disguise skill fires on any right-click. The event is cancelled only when DisguiseSystem
     * reports it handled the click.
     */
    private void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (tryTriggerDisguiseSkill(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    private void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        if (tryTriggerDisguiseSkill(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    private void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (tryTriggerDisguiseSkill(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * 穿越者伪装技能触发（仅服务端玩家）
     */
    private boolean tryTriggerDisguiseSkill(Player player) {
        // A null player, a level whose m_5776_ check holds, or a player that is not a ServerPlayer
        // all give false, so DisguiseSystem.handleRightClick only ever sees server players.
        if (player == null || player.m_9236_().m_5776_()) return false;
        if (!(player instanceof ServerPlayer)) return false;
        return DisguiseSystem.handleRightClick(player);
    }

    /**
     * All three command trees are added to the same dispatcher each time Forge fires the
     * registration event.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        WonderOfUCommand.register(event.getDispatcher());
        GuideCommand.register(event.getDispatcher());
        RemainCommand.register(event.getDispatcher());
    }
    
    private void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both the START and END phases, so filtering to END makes each
        // system advance exactly once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        MinecraftServer server = event.getServer();
        if (server == null) return;

        // The systems tick in this fixed order on every tick, with guide updates first and the
        // Unlimited Void system last.
        GuideManager.serverTick(server);
        
        ParallelWorldItemAttack.tickAll(server);
        LoveTrainHandler.tick(server);
        CalamityStandSwitchHandler.checkStandSwitch(server);
        // 圣遗物系统 tick
        RelicHandler.tick(server);
        // 村民圣遗物 tick
        VillagerRelicHandler.tick(server);
        // 遗体 tick
        RemainHandler.tick(server);
        // 穿越者冰雾 tick
        MeatMistTracker.tick(server);
        // 穿越者伪装系统 tick
        DisguiseSystem.tick(server);
        // 彩虹捕捉者 tick
        RainbowCatcherHandler.tick(server);
        // 无限虚空系统 tick
        UnlimitedVoidHelper.tick(server);
    }

    /**
     * Runs in stages. Love Train stand protection, Love Train player protection, the shield block
     * and the silverfish owner rule can each cancel the event and return early. Only damage that
     * gets past all of them reaches the relic hit effect and the damage changes.
     */
    private void onLivingHurt(LivingHurtEvent event) {
        // LoveTrain 替身受伤处理
        if (event.getEntity() instanceof StandEntity<?, ?> stand
            && LoveTrainHandler.onStandHurt(stand, event.getSource(), event.getAmount())) {
            event.setCanceled(true);
            return;
        }

        // LoveTrain 玩家受伤处理
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            if (LoveTrainHandler.onPlayerHurt(serverPlayer, event.getSource())) {
                event.setCanceled(true);
                return;
            }
            // 彩虹捕捉者持盾抵挡
            if (RainbowCatcherHandler.tryBlockWithShield(serverPlayer, event.getSource().m_7639_())) {
                event.setCanceled(true);
                return;
            }
        }

        // 蠹虫不伤害距其最近的灾厄虫的主人
        if (event.getSource().m_7639_() instanceof Silverfish silverfish) {
            LivingEntity nearestOwner = null;
            // Starting at Double.MAX_VALUE means the first bug with an owner is always taken.
            // Later bugs replace it only with a strictly smaller m_20280_ value, so on a tie the
            // earlier one in the list wins.
            double minDist = Double.MAX_VALUE;
            // Checks CalamityBugEntity instances inside the silverfish's m_20191_ box grown by
            // 30.0, skipping bugs without an owner. For example, with bugs at m_20280_ values 4
            // (owner A) and 9 (owner B), A is picked. A hit on A is cancelled, while a hit on B
            // goes through.
            for (CalamityBugEntity bug : silverfish.m_9236_().m_45976_(CalamityBugEntity.class, silverfish.m_20191_().m_82400_(30.0))) {
                LivingEntity bugOwner = bug.getOwnerLiving();
                if (bugOwner != null) {
                    double d = silverfish.m_20280_(bug);
                    if (d < minDist) {
                        minDist = d;
                        nearestOwner = bugOwner;
                    }
                }
            }
            if (nearestOwner != null && event.getEntity() == nearestOwner) {
                event.setCanceled(true);
                return;
            }
        }

        // 圣遗物系统 - 攻击命中效果
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // The relic hit effect runs before the damage changes. It still fires even if those
            // changes later lower the amount.
            RelicHandler.onAttackHit(event.getEntity(), attacker);
        }

        // 遗体系统 - 伤害修正
        float modified = RemainHandler.modifyDamage(event.getEntity(), event.getSource(), event.getAmount());
        // 圣遗物系统 - 伤害修正
        if (event.getSource().m_7639_() instanceof LivingEntity atk) {
            modified = RelicHandler.modifyDamage(event.getEntity(), atk, modified);
        }
        // The amount is written back only when the chained result differs from the original.
        if (modified != event.getAmount()) {
            event.setAmount(modified);
        }
    }

    /**
     * DisguiseSystem.removeAll runs for every living death, before Remains and kill handling.
     * Players and other entities then take separate Remains paths.
     */
    private void onLivingDeath(LivingDeathEvent event) {
        // 死亡时移除所有伪装
        DisguiseSystem.removeAll(event.getEntity());

        // 遗体系统 - 死亡处理
        if (event.getEntity() instanceof ServerPlayer deadPlayer) {
            RemainHandler.onPlayerDeath(deadPlayer, event.getSource());
        } else {
            RemainHandler.onMobDeath(event.getEntity(), event.getSource());
        }

        // 击杀处理
        if (event.getSource().m_7639_() instanceof LivingEntity killer) {
            // Kill credit is given only when the damage source's m_7639_ is a LivingEntity. Deaths
            // with no living attacker skip MeatMistTracker, RainbowCatcherHandler and the guide.
            MeatMistTracker.onKill(killer, event.getEntity());
            // 彩虹捕捉者击杀处理
            RainbowCatcherHandler.onKill(killer, event.getEntity());

            // 玩家击杀其他玩家时的指引
            if (event.getEntity() instanceof ServerPlayer victim && killer instanceof ServerPlayer killerPlayer) {
                // A player who is both killer and victim is excluded, so only kills of another
                // player reach GuideManager.onPlayerKill.
                if (killerPlayer != victim) {
                    GuideManager.onPlayerKill(killerPlayer);
                }
            }
        }
    }

    /**
     * On login the guide gets the player first. Then syncAllDisguises is called with the player's
     * f_8924_, so the newcomer receives the disguises already active.
     */
    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            GuideManager.onLogin(player);
            // 同步所有在线伪装给新玩家
            DisguiseNetworking.syncAllDisguises(player.f_8924_);
        }
    }

    /**
     * On logout GuideManager is keyed by the player's m_20148_, while each other system gets the
     * player object. Disguise, mist and rainbow data are cleared, and any active Unlimited Void
     * domain is ended.
     */
    private void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            GuideManager.onLogout(player.m_20148_());

            // 登出时移除自身身上的所有伪装
            DisguiseSystem.removeSelfDisguise(player);

            // 清理冰雾追踪数据
            MeatMistTracker.remove(player);
            // 清理彩虹捕捉者数据
            RainbowCatcherHandler.remove(player);
            // 结束其无限虚空领域，拆掉墙体
            UnlimitedVoidHelper.endDomain(player);
        }
    }

    private void onItemToss(ItemTossEvent event) {
        // Returns when the thrown item entity's level passes the m_5776_ check. The toss is
        // cancelled whenever ParallelWorldItemAttack recognises the stack.
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (ParallelWorldItemAttack.isParallelWorldItem(event.getEntity().m_32055_())) {
            event.setCanceled(true);
        }
    }
}
