/*
 * Tracks each player's guide progress in an in-memory map keyed by UUID and mirrors it to
 * config/wonderofu_guide_data.json. serverTick drives the main-thread work: it resets daily
 * counters, awards online XP and the daily online goal, freezes and counts down pranked players,
 * and saves every 600 ticks. Kill and login events, skin purchases and admin commands update the
 * same map. All XP goes through addXp, which levels up, grants one-time level rewards and pushes
 * changes to the client via GuideNetworking.syncProgress.
 */
package com.example.myjcaddon.common.guide;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 玩家手册后端管理器。
 * 负责：玩家数据持久化、经验获取、每日任务、等级奖励、皮肤币购买、管理员后门。
 */
public final class GuideManager {

    private GuideManager() {}

    // ---- 数据结构 ----

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String DATA_PATH = "config/wonderofu_guide_data.json";

    /** UUID → PlayerProgress */
    private static final Map<UUID, PlayerProgress> progressMap = new ConcurrentHashMap<>();

    /** 单个玩家的进度（可 JSON 序列化） */
    public static class PlayerProgress {
        /**
         * Defaults are read from the current config whenever an object is built, including when
         * Gson rebuilds saved entries, so keys missing from the data file get the current
         * startLevel and today's date.
         */
        public int level = GuideConfig.get().startLevel;
        public int xp = 0;
        /** 皮肤币余额 */
        public int credits = 0;
        /** 当日日期（用于判定每日任务重置）—— 存储 LocalDate.toEpochDay() */
        public long lastDayIndex = LocalDate.now().toEpochDay();
        /** 当日在线 tick 总量 */
        public long onlineTicks = 0;
        /** 上次结算的在线秒数（用于检测跨秒，避免重复给经验） */
        public int lastOnlineSec = -1;
        /** 当日击杀玩家数 */
        public int dailyKillCount = 0;
        /** 当日在线任务是否完成 */
        public boolean dailyOnlineDone = false;
        /** 当日击杀任务是否完成 */
        public boolean dailyKillDone = false;
        /** 已领取的等级奖励：key=等级，value=是否已领取 */
        public Map<Integer, Boolean> earnedRewards = new HashMap<>();
    }

    private static PlayerProgress getOrCreate(UUID uuid) {
        // computeIfAbsent on the concurrent map creates at most one entry per UUID, so a player's
        // first tick, kill or command starts them at startLevel with no credits.
        return progressMap.computeIfAbsent(uuid, k -> new PlayerProgress());
    }

    /** 供网络层使用：返回玩家的进度数据（未加载时为空） */
    public static Optional<PlayerProgress> guideData(ServerPlayer player) {
        // Unlike getOrCreate, this never inserts, so a player with no entry since the last load
        // yields an empty Optional.
        return Optional.ofNullable(progressMap.get(player.m_20148_()));
    }

    /** 供外部触发同步用 */
    public static void syncProgress(ServerPlayer player) {
        GuideNetworking.syncProgress(player);
    }

    /* ---------- 加载/保存 ---------- */

    public static void loadAll() {
        // The map is cleared first, so a missing or unreadable file leaves no progress at all and
        // every player starts fresh on next access; entries are copied in only after the whole
        // file has parsed.
        File f = new File(DATA_PATH);
        progressMap.clear();
        if (!f.exists()) return;
        try (JsonReader reader = new JsonReader(new FileReader(f))) {
            Type type = new TypeToken<Map<UUID, PlayerProgress>>() {}.getType();
            Map<UUID, PlayerProgress> loaded = GSON.fromJson(reader, type);
            if (loaded != null) progressMap.putAll(loaded);
        } catch (Exception e) {
            // 读不了的数据另存一旁，免得下次保存把所有玩家的进度盖掉
            f.renameTo(new File(DATA_PATH + ".broken"));
        }
    }

    /**
     * Writes the entire map in one pass, replacing the file. A failed write is dropped silently,
     * and the in-memory data stays as it is until the next save.
     */
    public static void saveAll() {
        File dir = new File("config");
        if (!dir.exists()) dir.mkdirs();
        try (FileWriter writer = new FileWriter(DATA_PATH)) {
            GSON.toJson(progressMap, writer);
        } catch (IOException ignored) {}
    }

    /* ---------- 每 tick 调用（主线程） ---------- */

    public static void serverTick(MinecraftServer server) {
        // The server is kept here because checkPrankCompletion needs the player list to find whom
        // to reward.
        serverRef = server;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            tickPlayer(player);
            freezePrankedIfNeeded(player);
        }
        checkPrankCompletion();
        // 每 30 秒存一次
        if (server.m_129921_() % (20 * 30) == 0) {
            saveAll();
        }
    }

    private static void tickPlayer(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        PlayerProgress data = getOrCreate(uuid);

        // --- 跨天重置 ---
        long today = LocalDate.now().toEpochDay();
        // The date comes from the system clock and default time zone, so the reset happens on the
        // first tick after local midnight. Level, XP and credits are untouched; only the daily
        // counters and task flags clear.
        if (data.lastDayIndex != today) {
            data.lastDayIndex = today;
            data.onlineTicks = 0;
            data.dailyKillCount = 0;
            data.dailyOnlineDone = false;
            data.dailyKillDone = false;
            syncProgress(player);
        }

        // --- 在线经验 ---
        data.onlineTicks++;
        // Online seconds are ticks divided by 20. lastOnlineSec starts at -1, so the first tick
        // (second 0) already awards XP, and further awards come at ticks 20, 40, 60 and so on.
        // After a daily reset, onlineTicks is 0 while lastOnlineSec still holds yesterday's value,
        // so second 0 awards again.
        int onlineSec = (int)(data.onlineTicks / 20);
        if (onlineSec != data.lastOnlineSec) {
            data.lastOnlineSec = onlineSec;
            addXp(player, data, GuideConfig.get().xpPerOnlineSecond);
        }

        // --- 每日在线任务 ---
        if (!data.dailyOnlineDone && onlineSec >= GuideConfig.get().dailyOnlineGoalSec) {
            data.dailyOnlineDone = true;
            addXp(player, data, GuideConfig.get().dailyOnlineRewardXp);
            player.m_5661_(Component.m_237113_(
                    "✔ 每日任务完成：累计在线 " + (GuideConfig.get().dailyOnlineGoalSec / 60)
                    + " 分钟！获得 +" + GuideConfig.get().dailyOnlineRewardXp + " 经验")
                    .m_130940_(ChatFormatting.GREEN), false);
            syncProgress(player);
        }
    }

    /* ---------- 事件回调 ---------- */

    /** 玩家击杀玩家 */
    public static void onPlayerKill(ServerPlayer killer) {
        // Every kill gives xpPerPlayerKill, but the daily counter stops once the task is done.
        // With the default goal of 1, the first kill of the day also gives the 150 XP bonus.
        PlayerProgress data = getOrCreate(killer.m_20148_());
        addXp(killer, data, GuideConfig.get().xpPerPlayerKill);
        if (!data.dailyKillDone) {
            data.dailyKillCount++;
            if (data.dailyKillCount >= GuideConfig.get().dailyKillGoal) {
                data.dailyKillDone = true;
                addXp(killer, data, GuideConfig.get().dailyKillRewardXp);
                killer.m_5661_(Component.m_237113_(
                        "✔ 每日任务完成：击杀一名玩家！获得 +"
                        + GuideConfig.get().dailyKillRewardXp + " 经验")
                        .m_130940_(ChatFormatting.GREEN), false);
            }
        }
        syncProgress(killer);
    }

    /** 玩家登录 */
    public static void onLogin(ServerPlayer player) {
        getOrCreate(player.m_20148_());
        syncProgress(player);
    }

    /** 玩家登出——保存数据 */
    public static void onLogout(UUID uuid) {
        // Saves every player's progress, not only the leaving player's, and the entry stays in the
        // map.
        saveAll();
    }

    /** 服务器关闭——保存数据 */
    public static void onServerStopping() {
        saveAll();
    }

    /* ---------- 经验 ---------- */

    private static void addXp(ServerPlayer player, PlayerProgress data, int amount) {
        // Zero or negative amounts are ignored, so an xpPerOnlineSecond of 0 turns online XP off.
        if (amount <= 0) return;
        GuideConfig cfg = GuideConfig.get();
        data.xp += amount;

        // 处理可能的多级升级
        while (data.level < cfg.maxLevel) {
            int need = cfg.xpNeeded(data.level);
            if (data.xp < need) break;
            data.xp -= need;
            levelUp(player, data);
            syncProgress(player);
        }
        if (data.level >= cfg.maxLevel) {
            // 锁定经验在 0（不再积累）
            data.xp = Math.min(data.xp, 0);
        }
    }

    private static void levelUp(ServerPlayer player, PlayerProgress data) {
        data.level++;
        player.m_5661_(Component.m_237113_(
                "★ 升级！ 当前等级 " + data.level + " / " + GuideConfig.get().maxLevel)
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        // Rewards are checked only here, once per level gained, so levels set through
        // adminSetLevel never grant them.
        checkLevelReward(player, data);
    }

    private static void checkLevelReward(ServerPlayer player, PlayerProgress data) {
        GuideConfig cfg = GuideConfig.get();

        // 「护霜旅行者」喷雾罐
        grantOnce(player, data, cfg.frostTravelerLevel,
                new ItemStack(ModItems.FROST_TRAVELER_SPRAY.get()), "「护霜旅行者」喷雾罐");

        // 「奇迹于你」碟片
        try {
            // If the stand lookup or disc creation throws, only this reward is skipped, and its
            // level is not marked earned, so a later level-up can retry it.
            StandType wou = StandTypeRegistry.WONDER_OF_U.get();
            grantOnce(player, data, cfg.wonderOfULevel,
                    StandDiscItem.createDiscStack(wou, 0), "「奇迹于你」碟片");
        } catch (Exception e) { /* stand type may not be registered yet */ }

        // 满级奖励
        if (data.level >= cfg.maxLevel) {
            // The max-level bonus is keyed by the maxLevel number in the same map as the item
            // rewards, so it pays once; a raised maxLevel is a new key and pays again at the new
            // cap.
            boolean awarded = data.earnedRewards.getOrDefault(cfg.maxLevel, false);
            if (!awarded) {
                data.earnedRewards.put(cfg.maxLevel, true);
                data.credits += cfg.maxLevelRewardCredits;
                player.m_5661_(Component.m_237113_(
                        "★ 满级奖励：获得 " + cfg.maxLevelRewardCredits + " 个皮肤币！")
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
                syncProgress(player);
            }
        }
    }

    private static void grantOnce(ServerPlayer player, PlayerProgress data,
                                  int level, ItemStack stack, String label) {
        // A threshold of 0 or below turns a reward off; otherwise it fires at the first check
        // where the player's level has reached it.
        if (level <= 0 || data.level < level) return;
        if (data.earnedRewards.getOrDefault(level, false)) return;
        // The level is marked earned before the stack is checked, so an empty stack uses up the
        // reward without giving an item or a message.
        data.earnedRewards.put(level, true);
        if (stack != null && !stack.m_41619_()) {
            grantItem(player, stack);
            player.m_5661_(Component.m_237113_(
                    "★ 等级奖励（" + level + " 级）：获得 " + label + "！")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
            syncProgress(player);
        }
    }

    private static void grantItem(ServerPlayer player, ItemStack stack) {
        boolean added = player.m_150109_().m_36054_(stack);
        if (!added) {
            // 背包满 → 掉落
            player.m_36176_(stack, false);
        }
    }

    /* ---------- 购买皮肤 ---------- */

    /**
     * 玩家用皮肤币购买替身皮肤。
     *
     * - 若玩家当前装备该替身 → 直接应用皮肤到 StandComponent
     * - 否则 → 发放对应皮肤的 StandDiscItem 碟片
     */
    public static void purchaseSkin(ServerPlayer player, String standId, int skin) {
        // Checks run in a fixed order (stand exists, valid skin, enough credits), and each failure
        // messages the player and returns before any credits are taken.
        GuideConfig cfg = GuideConfig.get();
        PlayerProgress data = getOrCreate(player.m_20148_());

        // 查替身类型
        StandType type = lookupStand(standId);
        if (type == null || type.getData() == null) {
            player.m_213846_(Component.m_237113_("❌ 找不到该替身。")
                    .m_130940_(ChatFormatting.RED));
            return;
        }
        // Skin indices are zero-based: a stand with 3 skins accepts 0, 1 or 2.
        int skinCount = type.getData().getInfo().getSkinCount();
        if (skin < 0 || skin >= skinCount) {
            player.m_213846_(Component.m_237113_("❌ 无效的皮肤编号。")
                    .m_130940_(ChatFormatting.RED));
            return;
        }

        if (data.credits < cfg.storeSkinCostCredits) {
            player.m_213846_(Component.m_237113_("❌ 皮肤币不足。")
                    .m_130940_(ChatFormatting.RED));
            return;
        }

        // Credits are deducted and written to disk before the skin or disc is delivered.
        data.credits -= cfg.storeSkinCostCredits;
        saveAll();
        player.m_213846_(Component.m_237113_(
                "✔ 消耗 " + cfg.storeSkinCostCredits + " 个皮肤币兑换皮肤成功！")
                .m_130940_(ChatFormatting.GREEN));

        // 判断是否当前装备
        try {
            // If reading the stand component throws, the catch still gives the disc, but without
            // the confirmation line.
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
            StandType current = comp.getType();
            // Stands are compared by id. The skin is applied in place only when the player
            // currently has the purchased stand; any other stand, or none, yields a disc carrying
            // the chosen skin.
            if (current != null && current.getId().equals(type.getId())) {
                // 直接应用皮肤
                comp.setSkin(skin);
                player.m_213846_(Component.m_237113_("已应用到当前替身皮肤！")
                        .m_130940_(ChatFormatting.AQUA));
            } else {
                // 发放碟片
                grantItem(player, StandDiscItem.createDiscStack(type, skin));
                player.m_213846_(Component.m_237113_("已发放对应皮肤的替身碟片！")
                        .m_130940_(ChatFormatting.AQUA));
            }
        } catch (Exception e) {
            // 无替身组件时发放碟片
            grantItem(player, StandDiscItem.createDiscStack(type, skin));
        }

        syncProgress(player);
    }

    private static StandType lookupStand(String standId) {
        // Scans every stand type, comparing the id's string form with standId exactly; an unknown
        // id returns null, which purchaseSkin reports as not found.
        return StandTypeUtil.streamAll()
                .filter(t -> t.getId().toString().equals(standId))
                .findFirst()
                .orElse(null);
    }

    /* ---------- 管理员后门指令 ---------- */

    public static void adminSetLevel(ServerPlayer player, int level) {
        PlayerProgress data = getOrCreate(player.m_20148_());
        // The level is clamped to 1 through maxLevel, so 80 with maxLevel 60 becomes 60. XP toward
        // the next level resets to 0, and no rewards are granted.
        data.level = Math.max(1, Math.min(level, GuideConfig.get().maxLevel));
        data.xp = 0;
        syncProgress(player);
    }

    public static void adminSetCredits(ServerPlayer player, int amount) {
        PlayerProgress data = getOrCreate(player.m_20148_());
        data.credits = Math.max(0, amount);
        syncProgress(player);
    }

    public static void adminAddXp(ServerPlayer player, int amount) {
        PlayerProgress data = getOrCreate(player.m_20148_());
        // addXp syncs only on a level-up, so this explicit sync covers gains that don't level up.
        addXp(player, data, Math.max(0, amount));
        syncProgress(player);
    }

    /* ---------- 强制帧植入（PRANK）----------
     * /jcpunk 让目标玩家播放整蛊视频，期间每 tick 冻结移动，
     * 播放结束后颁发配置中的奖励物品。
     */

    /** 被放帧的玩家：UUID → 剩余 tick */
    private static final Map<UUID, Integer> prankedPlayers = new ConcurrentHashMap<>();

    /** 对玩家强制开始整蛊播放（/jcpunk）。 */
    public static void startPrank(ServerPlayer target, int video) {
        // Calling this on a player who is already in the map replaces the remaining ticks with the
        // new duration rather than adding to it. The same duration is sent to the client along
        // with the video number.
        int dur = PrankFrames.durationTicks(video);
        prankedPlayers.put(target.m_20148_(), dur);
        GuideNetworking.sendPrank(target, video, dur);
        target.m_5661_(Component.m_237113_("你被强制播放了一段视频……")
                .m_130940_(ChatFormatting.DARK_PURPLE), false);
    }

    /** 是否正在被放帧。 */
    public static boolean isPranked(UUID uuid) {
        return prankedPlayers.containsKey(uuid);
    }

    /** 对被放帧的玩家：每 tick 清零速度并恢复重力。 */
    public static void freezePrankedIfNeeded(ServerPlayer player) {
        // serverTick calls this for every online player on each tick, so velocity is zeroed
        // throughout the countdown.
        if (!prankedPlayers.containsKey(player.m_20148_())) return;
        player.m_20334_(0, 0, 0);
        player.m_20242_(false);
    }

    private static MinecraftServer serverRef = null;

    /** 由 serverTick() 每 tick 调用：减计数，到 0 停止并颁发奖励。 */
    private static void checkPrankCompletion() {
        // Removal through the iterator drops finished entries while walking the map. A duration of
        // 240 ends on the 240th call after startPrank; a duration of 1 or less ends on the first.
        // Only players online at that moment are rewarded, so a player who logs out mid-video
        // loses both the entry and the reward.
        var it = prankedPlayers.entrySet().iterator();
        MinecraftServer server = serverRef;
        while (it.hasNext()) {
            var e = it.next();
            int remaining = e.getValue() - 1;
            if (remaining <= 0) {
                it.remove();
                if (server != null) {
                    ServerPlayer p = server.m_6846_().m_11259_(e.getKey());
                    if (p != null) {
                        grantItem(p, new ItemStack(prankRewardItem()));
                        p.m_5661_(Component.m_237113_("🎉 视频播放完毕，你获得了一个下界之星！")
                                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
                    }
                }
            } else {
                e.setValue(remaining);
            }
        }
    }

    private static Item prankRewardItem() {
        String id = GuideConfig.get().prankRewardItem;
        try {
            // The id comes from the config. A lookup that returns Items.f_41852_, or a malformed
            // id that makes ResourceLocation throw, falls back to Items.f_42686_.
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
            return item == Items.f_41852_ ? Items.f_42686_ : item;
        } catch (Exception e) {
            return Items.f_42686_;
        }
    }
}
