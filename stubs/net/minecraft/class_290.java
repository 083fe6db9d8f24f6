// Stand-in for Minecraft's VertexFormats.
package net.minecraft;

public final class class_290 {
    /** Position + texture. */
    public static final class_293 field_1585 = new class_293();
}
