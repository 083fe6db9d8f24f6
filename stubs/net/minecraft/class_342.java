// Stand-in for Minecraft's TextFieldWidget.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    public class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * Setting a lower max leaves longer text as is; the game's trims it and tells the listener.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Cut to the max length; the listener hears the new text. */
    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.changedListener != null) {
            this.changedListener.accept(this.text);
        }
    }

    public String method_1882() {
        return this.text;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }
}
