// Stand-in for Minecraft's BufferRenderer: keeps the last buffer drawn.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public final class class_286 {
    /** Null until something is drawn; the host clears it. */
    public static class_9801 lastDrawn;
    /** The shader colour lastDrawn was drawn with. */
    public static float[] lastColor;

    public static void method_43433(class_9801 buffer) {
        lastDrawn = buffer;
        lastColor = RenderSystem.shaderColor;
    }
}
