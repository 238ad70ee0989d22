/*
 * Keeps the unlimited void settings as one shared instance, read from and written to
 * config/wonderofu.json with Gson. The first get loads the file. A missing file is replaced by the
 * defaults. The field names are the JSON keys, so renaming a field drops its saved value.
 */
package com.example.myjcaddon.common.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 无量空处配置。首次加载自动创建 config/wonderofu.json。
 */
public class WonderOfUConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * This is a relative path, so it resolves against the process's working directory.
     */
    private static final String CONFIG_PATH = "config/wonderofu.json";

    /** 是否启用无量空处 */
    public boolean universeVoidEnabled = true;
    /** 展开所需 tick */
    public int universeVoidCastTicks = 60;
    /** 冷却 tick */
    public int universeVoidCooldown = 1200;
    /** 领域持续 tick */
    public int universeVoidDuration = 200;
    /** 领域半径（格） */
    public double universeVoidRadius = 8.0;
    /** 领域内是否冻结移动 */
    public boolean voidFreezeMovement = true;
    /** 脑熔持续 tick */
    public int brainMeltDuration = 100;
    /** 熔毁持续 tick */
    public int meltdownDuration = 600;

    // ---- 单例 ----
    private static WonderOfUConfig instance;

    /**
     * The lazy load has no locking.
     */
    public static WonderOfUConfig get() {
        if (instance == null) load();
        return instance;
    }

    /** Reads the file; false when it can't be read, the settings in use (at first the defaults) then kept. */
    public static boolean load() {
        File f = new File(CONFIG_PATH);
        // When the file is missing, the defaults are written out at once, and creating them counts
        // as success.
        if (!f.exists()) {
            instance = new WonderOfUConfig();
            save();
            return true;
        }
        try (FileReader reader = new FileReader(f)) {
            // Keys that are absent from the file keep their field defaults. For example, a file
            // holding only universeVoidRadius 12 gives a radius of 12 with every other field at
            // its default. An empty file makes Gson return null, which is replaced by the defaults
            // without saving.
            instance = GSON.fromJson(reader, WonderOfUConfig.class);
            if (instance == null) instance = new WonderOfUConfig();
        } catch (Exception e) {
            // On any read or parse error, the earlier instance is kept, or the defaults on a first
            // load, and the file is left untouched.
            if (instance == null) instance = new WonderOfUConfig();
            return false;
        }
        return true;
    }

    public static void save() {
        if (instance == null) return;
        File dir = new File("config");
        if (!dir.exists()) dir.mkdirs();
        // Write errors are swallowed, so callers get no sign that saving failed.
        try (FileWriter writer = new FileWriter(CONFIG_PATH)) {
            GSON.toJson(instance, writer);
        } catch (IOException ignored) {}
    }

    public static boolean reload() {
        return load();
    }
}
