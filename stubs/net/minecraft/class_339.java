// Stand-in for Minecraft's ClickableWidget. Widgets draw nothing here.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    public int x;
    public int y;
    public int width;
    public int height;
    public class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25357(double mouseX, double mouseY) {
    }

    /**
     * Draws nothing in this stub; Minecraft's widget draws itself here when visible.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
