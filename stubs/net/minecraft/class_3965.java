// Stand-in for Minecraft's BlockHitResult.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;

    /**
     * Only the side is kept, unlike the game's hit result.
     */
    public class_3965(class_2350 side) {
        this.side = side;
    }

    public class_2350 method_17780() {
        return this.side;
    }
}
