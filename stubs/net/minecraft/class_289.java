// Stand-in for Minecraft's Tessellator.
package net.minecraft;

public class class_289 {
    public class_287 method_60827(class_293.class_5596 drawMode, class_293 format) {
        return new class_287();
    }
}
