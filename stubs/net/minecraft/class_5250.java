// Stand-in for Minecraft's MutableText: a literal or a translation key with arguments and colour.
// Keys resolve from every loaded mod's assets/<id>/lang/en_us.json, as the game's language does.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final Object[] args;
    /** RGB; -1 means the default colour. */
    public int color = -1;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_54663(int color) {
        this.color = color;
        return this;
    }

    @Override
    public String toString() {
        // Unlike the game, toString gives the resolved text, as the game's getString does.
        return this.literal != null ? this.literal : String.format(language().getOrDefault(this.key, this.key), this.args);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader loader = class_5250.class.getClassLoader();
                // Only the en_us.json of each jar with a fabric.mod.json is read, whatever
                // language is chosen, unlike the game's language manager.
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    URL lang = loader.getResource("assets/" + read(mod).get("id").getAsString() + "/lang/en_us.json");
                    if (lang != null) {
                        read(lang).entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }

    public static JsonObject read(URL json) throws IOException {
        try (Reader reader = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
