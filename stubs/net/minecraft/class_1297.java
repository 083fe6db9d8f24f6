// Stand-in for Minecraft's Entity: the host aims it.
package net.minecraft;

public class class_1297 {
    /** What the entity looks at. */
    public class_239 target;
    public class_2350 horizontalFacing;

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        return this.target;
    }

    public class_2350 method_5735() {
        return this.horizontalFacing;
    }
}
