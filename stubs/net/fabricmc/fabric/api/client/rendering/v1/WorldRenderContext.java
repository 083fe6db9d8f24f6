// Stand-in for Fabric API's world render context.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_4587;
import net.minecraft.class_757;

public interface WorldRenderContext {
    class_4587 matrixStack();

    class_757 gameRenderer();

    interface BlockOutlineContext {
        class_2338 blockPos();

        /** The camera entity. */
        class_1297 entity();
    }
}
