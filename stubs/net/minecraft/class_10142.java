// Stand-in for Minecraft's ShaderProgramKeys.
package net.minecraft;

public final class class_10142 {
    /** Position + texture. */
    public static final class_10156 field_53879 = new class_10156("position_tex");
}
