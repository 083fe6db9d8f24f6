// Stand-in for Minecraft's RenderSystem: keeps the state it is set to.
package com.mojang.blaze3d.systems;

import net.minecraft.class_10156;
import net.minecraft.class_289;
import net.minecraft.class_2960;

public final class RenderSystem {
    private static final class_289 TESSELLATOR = new class_289();
    public static class_10156 shader;
    /** RGBA, each 0..1. */
    public static float[] shaderColor = {1, 1, 1, 1};
    public static class_2960 shaderTexture;
    public static boolean blend;

    public static class_289 renderThreadTesselator() {
        return TESSELLATOR;
    }

    public static void setShader(class_10156 program) {
        shader = program;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[] {red, green, blue, alpha};
    }

    /**
     * The unit is ignored here; a single texture is kept.
     */
    public static void setShaderTexture(int unit, class_2960 texture) {
        shaderTexture = texture;
    }

    public static void enableBlend() {
        blend = true;
    }

    /**
     * Empty here; the game's sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
        blend = false;
    }
}
