// Stand-in for Fabric API's world render events.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    /** False from any listener skips the vanilla outline. */
    public static final Event<BlockOutline> BLOCK_OUTLINE = EventFactory.createArrayBacked(BlockOutline.class, listeners -> (context, outline) -> {
        for (BlockOutline listener : listeners) {
            if (!listener.onBlockOutline(context, outline)) {
                return false;
            }
        }
        return true;
    });

    public interface BlockOutline {
        boolean onBlockOutline(WorldRenderContext context, WorldRenderContext.BlockOutlineContext outline);
    }
}
