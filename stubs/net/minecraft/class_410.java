// Stand-in for Minecraft's ConfirmScreen: Yes and No hand true or false to the callback.
package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

/**
 * Title and message are never drawn here, while the game draws both above the buttons.
 */
public class class_410 extends class_437 {
    private final BooleanConsumer callback;
    public final class_2561 message;

    public class_410(BooleanConsumer callback, class_2561 title, class_2561 message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void method_25426() {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Yes"), button -> this.callback.accept(true))
                .method_46434(this.field_22789 / 2 - 155, this.field_22790 / 6 + 96, 150, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("No"), button -> this.callback.accept(false))
                .method_46434(this.field_22789 / 2 + 5, this.field_22790 / 6 + 96, 150, 20).method_46431());
    }
}
