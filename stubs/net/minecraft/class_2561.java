// Stand-in for Minecraft's Text. toString() is the text as the player reads it.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }
}
