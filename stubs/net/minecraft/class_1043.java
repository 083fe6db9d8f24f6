// Stand-in for Minecraft's NativeImageBackedTexture.
package net.minecraft;

public class class_1043 {
    private final class_1011 image;

    /**
     * Nothing is uploaded; the image is only kept.
     */
    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 method_4525() {
        return this.image;
    }
}
