// Stand-in for Minecraft's NativeImage: ARGB pixels in memory.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

public class class_1011 {
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * useStb is ignored; pixels live in a Java array, not native memory.
     */
    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** Decodes the PNG bytes from the buffer's position to its limit. */
    public static class_1011 method_4324(ByteBuffer buffer) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        // Decodes with ImageIO, not the game's STB decoder.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IOException("Bad PNG");
        }
        class_1011 nativeImage = new class_1011(image.getWidth(), image.getHeight(), true);
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), nativeImage.pixels, 0, image.getWidth());
        return nativeImage;
    }

    public int method_4307() {
        return this.width;
    }

    public int method_4323() {
        return this.height;
    }

    public int method_61940(int x, int y) {
        return this.pixels[y * this.width + x];
    }

    public void method_61941(int x, int y, int color) {
        this.pixels[y * this.width + x] = color;
    }
}
