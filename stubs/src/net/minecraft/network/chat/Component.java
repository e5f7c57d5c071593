// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A literal text, or a translation key read from the English lang files. */
public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    /**
     * The literal, or the key's text from assets/&lt;namespace&gt;/lang/en_us.json on the class path,
     * where the namespace is the key's second part (gui.&lt;namespace&gt;.name); else the key.
     */
    public String getString() {
        if (!translatable) {
            return text;
        }
        String[] parts = text.split("\\.");
        return parts.length < 2 ? text : language(parts[1]).getOrDefault(text, text);
    }

    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ignored -> {
            Map<String, String> texts = new HashMap<>();
            try {
                for (URL file : Collections.list(Component.class.getClassLoader()
                        .getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        texts.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            return texts;
        });
    }
}
