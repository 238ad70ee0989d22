// Stand-in for Minecraft 1.20.1: a chat text with its translation key and arguments; styles are not kept.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for a literal. */
    public String key() { return key; }

    /**
     * Drops the formatting and returns this, where vanilla sets it on the style; the list form
     * below does the same.
     */
    public MutableComponent m_130940_(ChatFormatting style) { return this; }

    public MutableComponent m_130944_(ChatFormatting... list) { return this; }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String pattern = language().getOrDefault(key, key);
        try {
            return String.format(pattern, args);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                // Only this mod's en_us file is read, so the game's own keys print as the bare
                // key.
                Enumeration<URL> files = MutableComponent.class.getClassLoader().getResources("assets/myjcaddon/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (InputStreamReader r = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        Map<String, String> m = new Gson().fromJson(r, new TypeToken<Map<String, String>>() {}.getType());
                        if (m != null) language.putAll(m);
                    }
                }
            } catch (Exception ignored) {}
        }
        return language;
    }
}
