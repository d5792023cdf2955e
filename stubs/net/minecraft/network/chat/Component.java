// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;

public class Component {
    private static final String LANG_FILE = "/assets/repulsor/lang/en_us.json";
    /**
     * Translations come only from this one English file, read once when the class loads; the game
     * looks keys up in its current Language instead.
     */
    private static final JsonObject LANG = load();

    /** The translation key, or null for an empty text. */
    public final String key;
    public final List<ChatFormatting> styles = new ArrayList<>();

    private Component(String key) {
        this.key = key;
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public static Component m_237119_() {
        return new Component(null);
    }

    public Component m_130940_(ChatFormatting format) {
        styles.add(format);
        return this;
    }

    public Component m_130944_(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    /** The text a player reads: the key's translation, or the raw key where there is none. */
    public String getString() {
        if (key == null) {
            return "";
        }
        return LANG.has(key) ? LANG.get(key).getAsString() : key;
    }

    private static JsonObject load() {
        try (Reader reader = new InputStreamReader(Component.class.getResourceAsStream(LANG_FILE),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
