// Stand-in for Minecraft's SliderWidget: a value from 0 to 1.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    protected class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    public void method_25347(double value) {
        double old = this.field_22753;
        this.field_22753 = Math.max(0, Math.min(1, value));
        if (this.field_22753 != old) {
            this.method_25346();
            this.method_25344();
        }
    }

    /** The left and right arrows move the value one step of the track. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        double old = this.field_22753;
        // Unlike the game, arrows work without a prior Enter or Space to focus the slider, and
        // they return false when the value stays.
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_RIGHT) {
            this.method_25347(old + (keyCode == GLFW.GLFW_KEY_LEFT ? -1.0 : 1.0) / (this.width - 8));
        }
        return this.field_22753 != old;
    }
}
