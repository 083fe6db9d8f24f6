/*
 * Draws the texture registered under CustomImagesClient.IMAGE_ID at (x, y), scaled by
 * displayScale; the BufferedImage only supplies the size, so the texture is registered elsewhere
 * and must match it. width() and height() give the on-screen size, e.g. a 256-pixel side at 0.25
 * is 64.
 */
package io.github.ixtalix;

import java.awt.image.BufferedImage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_332;
import net.minecraft.class_4068;

@Environment(EnvType.CLIENT)
public class ImageWidget implements class_4068 {
    protected BufferedImage image;
    protected float displayScale;
    public int x = 0;
    public int y = 0;

    public ImageWidget(BufferedImage image, float displayScale) {
        this.image = image;
        this.displayScale = displayScale;
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    public int width() {
        return (int) (image.getWidth() * displayScale);
    }

    public int height() {
        return (int) (image.getHeight() * displayScale);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float tickDelta) {
        // A null image hides the widget.
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // The translation and scale hold only between method_22903 and method_22909, so other
        // drawing is unaffected.
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(x, y, 0.f);
        guiGraphics.method_51448().method_22905(displayScale, displayScale, displayScale);
        // Region and texture size both equal the image size, so the whole texture is drawn once at
        // 1:1 before scaling.
        guiGraphics.method_25290(class_1921::method_62275, CustomImagesClient.IMAGE_ID, 0, 0, 0.f, 0.f, width, height, width, height);
        guiGraphics.method_51448().method_22909();
    }
}
