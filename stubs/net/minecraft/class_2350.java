// Stand-in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11034(1, 0, 0),
    field_11039(-1, 0, 0),
    field_11036(0, 1, 0),
    field_11033(0, -1, 0);

    /** The unit step out of a block through this face. */
    public final class_2382 offset;

    class_2350(int x, int y, int z) {
        this.offset = new class_2382(x, y, z);
    }
}
