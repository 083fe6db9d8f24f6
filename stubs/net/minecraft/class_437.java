// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    public final class_2561 title;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;
    private final List<class_4068> drawables = new ArrayList<>();
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer();
        this.field_22789 = width;
        this.field_22790 = height;
        this.drawables.clear();
        this.children.clear();
        this.method_25426();
    }

    protected void method_25426() {
    }

    public List<class_364> children() {
        return this.children;
    }

    protected <T extends class_4068> T method_37060(T drawable) {
        this.drawables.add(drawable);
        return drawable;
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        this.children.add(child);
        return this.method_37060(child);
    }

    protected void method_37066(class_364 child) {
        this.children.remove(child);
        this.drawables.remove(child);
    }

    /**
     * Draws nothing, unlike the game, which darkens or blurs the view behind the screen.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : this.drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }
}
