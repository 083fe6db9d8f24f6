// Stand-in for Minecraft's TextureManager: one texture per id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1043> textures = new HashMap<>();

    /** Replaces whatever was registered under the id. */
    public void method_4616(class_2960 id, class_1043 texture) {
        this.textures.put(id, texture);
    }

    public class_1043 method_4619(class_2960 id) {
        return this.textures.get(id);
    }
}
