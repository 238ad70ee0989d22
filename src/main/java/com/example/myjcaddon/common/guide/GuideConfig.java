/*
 * Holds the guide's tunable settings as public fields and keeps one shared instance that Gson
 * reads from and writes back to config/wonderofu_guide.json. get loads lazily on first use. load
 * replaces the instance from disk, creating the file with defaults when it is absent, and reload
 * is the same step exposed to the command. xpNeeded turns the two levelling fields into the XP
 * cost of each level.
 */
package com.example.myjcaddon.common.guide;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 玩家手册配置。首次加载自动创建 config/wonderofu_guide.json。
 */
public class GuideConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_PATH = "config/wonderofu_guide.json";

    // ---- 等级设置 ----
    /** 最大等级 */
    public int maxLevel = 60;
    /** 起始等级 */
    public int startLevel = 1;
    /** 升到下一级所需经验 = levelXpBase + level * levelXpPerLevel */
    public int levelXpBase = 50;
    public int levelXpPerLevel = 20;

    // ---- 经验获取 ----
    /** 每在线 1 秒获得的经验（0 = 关闭） */
    public int xpPerOnlineSecond = 1;
    /** 每击杀一名玩家得到的经验 */
    public int xpPerPlayerKill = 15;

    // ---- 每日任务 ----
    /** 每日在线达标所需秒数（默认 3600 = 1 小时） */
    public int dailyOnlineGoalSec = 3600;
    /** 每日击杀达标人数 */
    public int dailyKillGoal = 1;
    /** 每日在线达标奖励经验 */
    public int dailyOnlineRewardXp = 300;
    /** 每日击杀达标奖励经验 */
    public int dailyKillRewardXp = 150;

    // ---- 等级奖励等级门槛（内置奖励）----
    /** 「护霜旅行者」喷雾罐：达到此等级 */
    public int frostTravelerLevel = 30;
    /** 「奇迹于你」碟片：达到此等级 */
    public int wonderOfULevel = 50;
    /** 满级奖励：达到满级给出的皮肤币数 */
    public int maxLevelRewardCredits = 1;

    // ---- 商店 ----
    /** 每件皮肤兑换皮肤币的花费 */
    public int storeSkinCostCredits = 1;
    /** 商店是否展示所有替身 */
    public boolean storeIncludeAllStands = true;

    // ---- 强制帧植入（prank frames）----
    /** 帧文件所在目录 */
    public String prankFramesDir = "config/prank/frames";
    /** 帧播放速率 */
    public int prankFps = 20;
    /** 播放上限（tick） */
    public int prankMaxTicks = 600;
    /** 播放时长（tick） */
    public int prankDurationTicks = 240;
    /** 播放结束后颁发的物品 id */
    public String prankRewardItem = "minecraft:nether_star";
    /** 颁发数量 */
    public int prankRewardCount = 1;

    // ---- 单例 ----
    private static GuideConfig instance;

    /**
     * The first call triggers load, so merely reading a setting creates a missing file with
     * defaults.
     */
    public static GuideConfig get() {
        if (instance == null) load();
        return instance;
    }

    /** Reads the file; false when it can't be read, the settings in use (at first the defaults) then kept. */
    public static boolean load() {
        File f = new File(CONFIG_PATH);
        if (!f.exists()) {
            instance = new GuideConfig();
            save();
            return true;
        }
        // Gson builds the object through the implicit no-arg constructor and then sets only the
        // keys present, so fields missing from an older file keep their defaults. An empty file
        // parses to null and falls back to all defaults.
        try (FileReader reader = new FileReader(f)) {
            instance = GSON.fromJson(reader, GuideConfig.class);
            if (instance == null) instance = new GuideConfig();
        } catch (Exception e) {
            if (instance == null) instance = new GuideConfig();
            return false;
        }
        return true;
    }

    /**
     * Creates the config directory if needed, then overwrites the whole file. Write errors are
     * swallowed, so callers get no sign that saving failed.
     */
    public static void save() {
        if (instance == null) return;
        File dir = new File("config");
        if (!dir.exists()) dir.mkdirs();
        try (FileWriter writer = new FileWriter(CONFIG_PATH)) {
            GSON.toJson(instance, writer);
        } catch (IOException ignored) {}
    }

    public static boolean reload() {
        return load();
    }

    /** 计算从 level 级升到下一级所需经验（至少为 1）。 */
    public int xpNeeded(int level) {
        // With the defaults, level 1 costs 50 + 1*20 = 70 XP and level 59 costs 50 + 59*20 = 1230.
        // The floor of 1 means each level takes at least 1 XP even if both fields are set to zero
        // or negative.
        return Math.max(1, levelXpBase + level * levelXpPerLevel);
    }
}
