// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final class_3675.class_307 type;
    /** GLFW key code. */
    public final int code;
    public final String category;
    private boolean pressed;

    /**
     * Registered nowhere; the game's constructor adds it to static lookup maps.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public boolean method_1434() {
        return this.pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
