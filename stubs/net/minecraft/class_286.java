// Stand-in for Minecraft's BufferRenderer: keeps the last buffer drawn.
package net.minecraft;

public final class class_286 {
    /** Null until something is drawn; the host clears it. */
    public static class_9801 lastDrawn;

    public static void method_43433(class_9801 buffer) {
        lastDrawn = buffer;
    }
}
