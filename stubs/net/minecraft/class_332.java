// Stand-in for Minecraft's DrawContext: keeps what it was asked to draw, in screen pixels.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.joml.Vector3f;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    public final List<Drawn> drawn = new ArrayList<>();

    /** kind is fill, text or texture; what is the colour, the string or the texture id. */
    public record Drawn(String kind, String what, int x, int y, int width, int height) {
    }

    public class_4587 method_51448() {
        return this.matrices;
    }

    /**
     * Reversed corners give a negative width or height here; the game's fill swaps them first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.add("fill", Integer.toHexString(color), x1, y1, x2 - x1, y2 - y1);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        int width = textRenderer.method_27525(text);
        this.add("text", text.toString(), x, y, width, 9);
        return x + width;
    }

    /**
     * u, v and the texture size are dropped; only the id and area are kept.
     */
    public void method_25290(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        this.add("texture", texture.toString(), x, y, width, height);
    }

    public void method_52706(Function<class_2960, class_1921> layers, class_2960 sprite, int x, int y, int width, int height) {
        this.add("texture", sprite.toString(), x, y, width, height);
    }

    private void add(String kind, String what, int x, int y, int width, int height) {
        Vector3f from = this.matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
        Vector3f to = this.matrices.method_23760().method_23761().transformPosition(x + width, y + height, 0, new Vector3f());
        this.drawn.add(new Drawn(kind, what, Math.round(from.x), Math.round(from.y), Math.round(to.x - from.x), Math.round(to.y - from.y)));
    }
}
