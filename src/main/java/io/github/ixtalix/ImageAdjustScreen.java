/*
 * Second step of image creation: rescales the downloaded image with a slider, snaps it to whole
 * 128-pixel sections, shows it over a section checkerboard and, after a confirmation dialog, sends
 * the command "image create <url> <percent>". Every slider change rebuilds the working image from
 * originalImage, so resampling never compounds, then updates the ImageWidget and registers a new
 * texture under CustomImagesClient.IMAGE_ID. On confirm the final image goes into
 * CustomImagesClient.IMAGE, which the world preview draws.
 */
package io.github.ixtalix;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

@Environment(EnvType.CLIENT)
public class ImageAdjustScreen extends class_437 {
    /**
     * Factor applied to originalImage; the command sends it as a truncated whole percent.
     */
    protected double scale = 1.0;
    /**
     * Screen pixels per image pixel for both the preview and the checkerboard; 0.25 draws each
     * 128-pixel section as a 32-pixel square.
     */
    protected float displayScale = 0.25f;
    protected final BufferedImage originalImage;
    private final String url;
    /**
     * Working image after scaling and section fitting; this is what the preview shows and what
     * IMAGE receives on confirm.
     */
    protected BufferedImage image;
    protected class_1043 imageTexture;
    /**
     * Shown only while image is null.
     */
    protected class_2561 message = class_2561.method_43471("gui.customimagesclient.start");

    protected ImageAdjustScreen(BufferedImage image, String url) {
        super(class_2561.method_43470("Create Image"));
        this.originalImage = image;
        this.url = url;
        // At the initial scale 1.0 only fitting applies, e.g. 300 by 200 becomes 256 by 128.
        this.image = fitToSections(applyScale(originalImage, scale));
    }

    @Override
    protected void method_25426() {
        // Bottom row, 20 tall: the Send button at x=0 and the slider from x=220 to the right edge.
        int bottomBarHeight = 20;
        int bottomBarY = this.field_22790 - bottomBarHeight;
        int urlWidth = 200;
        int buttonWidth = bottomBarHeight;
        int scaleX = urlWidth + buttonWidth;
        // The preview sits at (0,0), so its 32-pixel sections line up with the checkerboard
        // squares drawn from the screen origin.
        ImageWidget imageWidget = this.method_37060(new ImageWidget(image, displayScale));
        this.method_37063(new ScaleSliderWidget(scaleX, bottomBarY, this.field_22789 - scaleX, scale, s -> {
            // Each call resamples from originalImage, refits, swaps the widget's image and
            // registers a new texture so the preview shows the new size.
            this.scale = s;
            this.image = fitToSections(applyScale(originalImage, scale));
            imageWidget.setImage(image);
            this.imageTexture = new class_1043(bufferedToNative(image));
            this.field_22787.method_1531().method_4616(CustomImagesClient.IMAGE_ID, imageTexture);
        }));
        class_4185 sendButton = class_4185.method_46430(
                class_2561.method_43471("gui.customimagesclient.send"),
                button -> {
                    // Truncated percent: scale 0.755 sends 75; the string is fixed when Send is
                    // pressed.
                    String command = String.format("image create %s %d", url, (int)(scale * 100));
                    class_410 screen = new class_410(confirmed -> {
                        // The callback closes the dialog in both outcomes; only on confirm is the
                        // command sent and IMAGE set, which makes the world preview appear.
                        this.field_22787.method_1507(null);
                        if (confirmed) {
                            this.field_22787.method_1562().method_45730(command);
                            CustomImagesClient.IMAGE = this.image;
                        }
                    }, class_2561.method_43471("gui.customimagesclient.confirm_command"), class_2561.method_43470(command));
                    this.field_22787.method_1507(screen);
                })
                .method_46433(0, bottomBarY)
                .method_46431();
        this.method_37063(sendButton);
    }

    public static class_1011 bufferedToNative(BufferedImage buffered) {
        // Copies pixel by pixel: each ARGB int from getRGB is split into channels and repacked in
        // the same order before method_61941 writes it.
        class_1011 nativeImage = new class_1011(buffered.getWidth(), buffered.getHeight(), true);

        for (int x = 0; x < buffered.getWidth(); x++) {
            for (int y = 0; y < buffered.getHeight(); y++) {
                int color = buffered.getRGB(x, y);
                if (color == 0) {
                    nativeImage.method_61941(x, y, 0);
                } else {
                    int a = (color >> 24) & 0xFF;
                    int r = (color >> 16) & 0xFF;
                    int g = (color >> 8) & 0xFF;
                    int b = color & 0xFF;
                    nativeImage.method_61941(x, y, (a << 24) | (r << 16) | (g << 8) | b);
                }
            }
        }
        return nativeImage;
    }

    // Fits the image to whole 128-pixel sections, at least one each way
    private BufferedImage fitToSections(BufferedImage image) {
        // Division truncates: 300 by 200 gives 2 by 1 sections, and 100 by 100 gives 0, raised to
        // 1, so it is upscaled to 128 by 128.
        int xSections = Math.max(image.getWidth() / 128, 1);
        int ySections = Math.max(image.getHeight() / 128, 1);
        return resize(image, xSections, ySections);
    }

    /**
     * Stretches the whole source onto the section grid with bilinear filtering, so the aspect
     * ratio is not kept.
     */
    private static BufferedImage resize(BufferedImage original, int xSections, int ySections) {
        // When both sides are already multiples of 128 the section grid equals the current size,
        // so the same object is returned without resampling.
        if (original.getWidth() % 128 == 0 && original.getHeight() % 128 == 0) {
            return original;
        }

        int newWidth = xSections * 128;
        int newHeight = ySections * 128;

        BufferedImage resized = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g = resized.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

        g.drawImage(
                original,
                0, 0, newWidth, newHeight,
                0, 0, original.getWidth(), original.getHeight(),
                null
        );

        g.dispose();

        return resized;
    }

    /**
     * Resizes with ceiling rounding and a 1-pixel floor: 300 by 200 at 0.5 gives 150 by 100, and
     * scale 0 gives 1 by 1.
     */
    private static BufferedImage applyScale(BufferedImage original, double scale) {
        // Exactly 1.0 returns the same object, skipping a resample.
        if (scale == 1.) {
            return original;
        }
        int newWidth = (int)Math.max(Math.ceil(original.getWidth() * scale), 1);
        int newHeight = (int)Math.max(Math.ceil(original.getHeight() * scale), 1);

        BufferedImage resized = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g = resized.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

        g.drawImage(
                original,
                0, 0, newWidth, newHeight,
                0, 0, original.getWidth(), original.getHeight(),
                null
        );

        g.dispose();

        return resized;
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        super.method_25420(guiGraphics, mouseX, mouseY, delta);
        // Checkerboard showing the 128-pixel sections at display scale
        int gridSize = (int)(128.f * displayScale);
        for (int x = 0; x < this.field_22789; x += gridSize) {
            // i starts at the column index and rises per row, so filled squares alternate both
            // down and across; column 1 starts odd, leaving its top square empty.
            int i = x / gridSize;
            for (int y = 0; y < this.field_22790; y += gridSize) {
                if (i % 2 == 0) {
                    guiGraphics.method_25294(x, y, x + gridSize, y + gridSize, class_9848.method_61324(127,255,255,255));
                }
                i++;
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        if (image == null) {
            int width = this.field_22793.method_27525(this.message);
            context.method_51439(this.field_22793, this.message, this.field_22789 / 2 - width / 2, this.field_22790 / 2 - 9 / 2, 16777215, true);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ScaleSliderWidget extends class_357 {
        private static final String TRANSLATION_KEY = "options.customimagesclient.scale";
        /**
         * The slider holds scale divided by MAX_SCALE and reports its value times MAX_SCALE, so
         * scale 1.0 is held as 0.5.
         */
        private static final int MAX_SCALE = 2;

        /**
         * Fired from method_25344, again after method_25357, and from method_25404 only when the
         * super call returns true; each call rebuilds the screen's image and texture.
         */
        private final Consumer<Double> onModified;

        private static class_2561 getLabel(double value) {
            // Shows the scale as a percent: a slider value of 0.5 becomes 0.5 * 100 * 2 = 100.
            return class_2561.method_43469(TRANSLATION_KEY, (int)(value * 100 * MAX_SCALE));
        }

        public ScaleSliderWidget(int x, int y, int width, double scale, Consumer<Double> onModified) {
            super(x, y, width, 20, getLabel(scale / MAX_SCALE), scale / MAX_SCALE);
            this.onModified = onModified;
        }

        @Override
        protected void method_25346() {
            this.method_25355(getLabel(this.field_22753));
        }

        @Override
        protected void method_25344() {
            this.onModified.accept(this.field_22753 * MAX_SCALE);
        }

        @Override
        public void method_25357(double mouseX, double mouseY) {
            super.method_25357(mouseX, mouseY);
            this.onModified.accept(this.field_22753 * MAX_SCALE);
        }

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            boolean updated = super.method_25404(keyCode, scanCode, modifiers);
            if (updated) {
                this.onModified.accept(this.field_22753 * MAX_SCALE);
            }
            return updated;
        }
    }
}
