/*
 * Tests the image mod's client side against the stub game, end to end. A key opens a create
 * screen, and a URL typed there is downloaded and registered as a texture. A slider on the next
 * screen picks a size, and Send then Yes sends an "image create" command and arms a preview drawn
 * on the targeted block face. The static CustomImagesClient.IMAGE is shared by the screens, the
 * event callbacks and the outline drawing, so each test starts with it cleared. The helpers stack
 * in call order (open, load, adjust, confirm), and images reach the mod as file URLs of PNGs
 * written to a temporary folder.
 */
package io.github.ixtalix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2350;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.client.main.Main;

import com.mojang.blaze3d.systems.RenderSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** Drives the mod as the stand-in game joins it, with images written to a temporary folder. */
class CustomImagesClientTest {
    /**
     * One folder for the whole class; png names files by size, so two calls with the same size
     * overwrite one file with identical pixels.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs once per class, because the stub events append a listener on every registration;
        // loading per test would stack duplicate listeners and key bindings, and KEYS.get(0) would
        // no longer be the only one.
        Main.loadMod();
    }

    @BeforeEach
    void clearImage() {
        // IMAGE is static, so a preview armed by one test would otherwise leak into the next.
        CustomImagesClient.IMAGE = null;
    }

    /** A file url of a PNG whose pixels differ, some transparent. */
    static String png(int width, int height) throws Exception {
        // The size is part of the name, so images of different sizes can coexist within one test.
        File file = dir.resolve(width + "x" + height + ".png").toFile();
        ImageIO.write(image(width, height), "png", file);
        return file.toURI().toString();
    }

    static BufferedImage image(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Packs a per-pixel value whose top byte varies, in wrapping int arithmetic: (0,
                // 0) gives 0, fully transparent, while (0, 1) gives 0x10305 + 0x7F000000 =
                // 0x7F010305, about half opaque; once x*40+y reaches 256, the product also spills
                // into the alpha byte.
                image.setRGB(x, y, (x * 40 + y) * 0x10305 + (y % 3) * 0x7F000000);
            }
        }
        return image;
    }

    static class_310 open(boolean integratedServer) {
        // The flag tells the client whether an integrated server runs; the key test expects no
        // screen to open in that case.
        class_310 client = new class_310(integratedServer);
        Main.pressKey(client, GLFW.GLFW_KEY_I);
        return client;
    }

    static class_310 load(String url) throws Exception {
        class_310 client = open(false);
        // Typing the URL comes before pressing Load, which reads the field's text.
        Main.child(client, class_342.class, null).method_1852(url);
        Main.press(client, "Load");
        // Waiting alone is not enough: anything the download hands to the client through execute
        // is only queued in the stub client until runTasks drains it on the next line.
        Main.waitForDownload(client);
        client.runTasks();
        return client;
    }

    /** Loads, presses Next and sets the slider to value, then releases it. */
    static class_310 adjust(String url, double value) throws Exception {
        // Next needs a finished load, which is why adjust builds on load.
        class_310 client = load(url);
        Main.press(client, "Next");
        class_357 slider = Main.child(client, class_357.class, null);
        slider.method_25347(value);
        // The value is set before the release because the tests read the resized texture right
        // after adjust, so the resize has taken effect by then.
        slider.method_25357(0, 0);
        return client;
    }

    static class_310 confirm(String url, double value, String answer) throws Exception {
        class_310 client = adjust(url, value);
        // Send asks a question whose buttons are labelled by answer, such as "Yes" or "No".
        Main.press(client, "Send");
        Main.press(client, answer);
        return client;
    }

    static String text(class_310 client) {
        // Takes the first text drawn when the current screen renders, where the tests find the
        // status or error message.
        return Main.render(client, "text").get(0).what();
    }

    @Test
    void keyOpensTheCreateScreenAndDropsThePreview() {
        class_304 key = KeyBindingHelper.KEYS.get(0);
        assertEquals(List.of("key.customimagesclient.open_screen", GLFW.GLFW_KEY_I, "category.customimagesclient"), List.of(key.translationKey, key.code, key.category));
        CustomImagesClient.IMAGE = image(128, 128);
        assertInstanceOf(ImageCreateScreen.class, open(false).currentScreen);
        // Opening the screen clears an armed preview.
        assertNull(CustomImagesClient.IMAGE);
        // With an integrated server running, the key opens no screen.
        assertNull(open(true).currentScreen);
    }

    @Test
    void loadRegistersTheImageAndShowsItsPreviewAndNext() throws Exception {
        // The texture keeps the image's own size until the slider changes it, here 300x200.
        class_310 client = load(png(300, 200));
        assertEquals("300x200", Main.textureSize(client));
        assertEquals("customimagesclient:image", Main.render(client, "texture").get(0).what());
        assertNotNull(Main.child(client, class_4185.class, "Next"));
        // Loading again drops the old preview, and a download that a later Load overtook is dropped.
        Main.child(client, class_342.class, null).method_1852(png(20, 10));
        // This download finishes but its queued result is not run before the next Load.
        Main.press(client, "Load");
        Main.waitForDownload(client);
        Main.child(client, class_342.class, null).method_1852(png(10, 20));
        Main.press(client, "Load");
        Main.waitForDownload(client);
        // Both queued results run here; only the 10x20 one may take effect, and only one texture
        // is drawn, so the overtaken download leaves nothing behind.
        client.runTasks();
        assertEquals(1, Main.render(client, "texture").size());
        assertEquals("10x20", Main.textureSize(client));
    }

    @Test
    void loadErrorsAndEmptyUrls() throws Exception {
        class_310 client = open(false);
        Main.child(client, class_342.class, null).method_1852("x");
        // Clearing the field disables Load again; field_22763 is the widget's active flag.
        Main.child(client, class_342.class, null).method_1852("");
        assertFalse(Main.child(client, class_4185.class, "Load").field_22763);
        // A string that does not parse as a URL fails before any download.
        assertTrue(text(load("not a url")).startsWith("Invalid URL: "));
        Files.writeString(dir.resolve("text.txt"), "no image");
        // A readable file that is not an image and a file that does not exist both give the same
        // load error prefix.
        assertTrue(text(load(dir.resolve("text.txt").toUri().toString())).startsWith("Could not load the image: "));
        assertTrue(text(load(dir.resolve("missing.png").toUri().toString())).startsWith("Could not load the image: "));
        class_310 loaded = load(png(10, 10));
        // A second Load on a loaded screen removes Next until a new download completes; the test
        // expects the lookup to throw when no such button is there.
        Main.press(loaded, "Load");
        assertThrows(RuntimeException.class, () -> Main.child(loaded, class_4185.class, "Next"));
    }

    @Test
    void sliderFitsTheImageToWholeSections() throws Exception {
        // At slider 0.5 both 300-wide images end as 256x128, two 128-pixel sections across and one
        // down, whether the source is 200 or 100 high.
        assertEquals("256x128", Main.textureSize(adjust(png(300, 200), 0.5)));
        assertEquals("256x128", Main.textureSize(adjust(png(300, 100), 0.5)));
        // At slider 0 the texture shrinks to a single 128x128 section.
        assertEquals("128x128", Main.textureSize(adjust(png(300, 200), 0)));
        // Grayscale with alpha, which ImageIO reads as TYPE_CUSTOM.
        var model = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        File file = dir.resolve("gray.png").toFile();
        // A 4x4 image still becomes a full 128x128 section, so images of a custom type go through
        // the same resize.
        ImageIO.write(new BufferedImage(model, model.createCompatibleWritableRaster(4, 4), false, null), "png", file);
        assertEquals("128x128", Main.textureSize(adjust(file.toURI().toString(), 0.5)));
    }

    @Test
    void sendAndYesSendsTheCommandAndArmsThePreview() throws Exception {
        String url = png(300, 200);
        // At slider 0.378 for a 300x200 image, the command sent carries the URL and the number 75.
        class_310 client = confirm(url, 0.378, "Yes");
        assertEquals(List.of("image create " + url + " 75"), client.method_1562().sentCommands);
        assertNull(client.currentScreen);
        // Yes closes the screen and arms the preview with the resized image, 128 pixels wide.
        assertEquals(128, CustomImagesClient.IMAGE.getWidth());
    }

    @Test
    void noSendsNothing() throws Exception {
        class_310 client = confirm(png(300, 200), 0.5, "No");
        // No closes the screen without sending a command or arming a preview.
        assertEquals(List.of(), client.method_1562().sentCommands);
        assertNull(client.currentScreen);
        assertNull(CustomImagesClient.IMAGE);
    }

    @Test
    void previewLiesOnEveryFaceAndFacing() {
        // With no preview armed, the outline hook still lets the normal outline draw and draws
        // nothing itself.
        assertTrue(Main.outline(class_2350.field_11036, class_2350.field_11043));
        assertNull(class_286.lastDrawn);
        // 256x128 is two sections across and one down, the sizes the edge checks below expect.
        CustomImagesClient.IMAGE = new BufferedImage(256, 128, BufferedImage.TYPE_INT_ARGB);
        // Covers all six faces, each with the four horizontal facings a player can have.
        for (class_2350 side : class_2350.values()) {
            for (class_2350 facing : List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039)) {
                String where = side + " " + facing;
                assertTrue(Main.outline(side, facing));
                // The quad is drawn at half alpha, and the shader colour is reset to opaque white
                // afterwards.
                assertEquals(0.5f, class_286.lastColor[3]);
                assertArrayEquals(new float[] {1, 1, 1, 1}, RenderSystem.shaderColor);
                List<float[]> v = class_286.lastDrawn.vertices();
                // Texture corners in vertex order (0,0), (0,1), (1,1), (1,0), so vertex 1 lies
                // down the image from vertex 0 and vertex 3 lies across it.
                assertEquals("0 0 0 1 1 1 1 0", String.join(" ", v.stream().map(c -> (int) c[3] + " " + (int) c[4]).toList()));
                // The face's normal as integers, for example (0, 1, 0) for the up face.
                int[] normal = {side.offset.method_10263(), side.offset.method_10264(), side.offset.method_10260()};
                for (int a = 0; a < 3; a++) {
                    int axis = a;
                    DoubleSummaryStatistics range = v.stream().mapToDouble(c -> c[axis]).summaryStatistics();
                    // The checks place the outlined block at (0, 64, 0): for a positive normal the
                    // face plane is at low + 1, so the up face lies at y 65, and for a negative
                    // one at low, so the down face lies at y 64.
                    double low = a == 1 ? 64 : 0;
                    // Flat on the face's plane, and over the whole face along the other axes.
                    assertTrue(normal[a] != 0
                            ? range.getMax() - range.getMin() < 1e-4 && Math.abs(range.getMin() - low - Math.max(normal[a], 0)) < 1e-4
                            : range.getMin() < low + 1e-4 && range.getMax() > low + 1 - 1e-4, where);
                }
                // From the corner at texture (0, 0): 2 blocks across the image, 1 down.
                double[] across = {v.get(3)[0] - v.get(0)[0], v.get(3)[1] - v.get(0)[1], v.get(3)[2] - v.get(0)[2]};
                double[] down = {v.get(1)[0] - v.get(0)[0], v.get(1)[1] - v.get(0)[1], v.get(1)[2] - v.get(0)[2]};
                // The sum of absolute components is the edge's length when the edge runs along one
                // axis: 256 / 128 gives 2 blocks across.
                assertEquals(2, Math.abs(across[0]) + Math.abs(across[1]) + Math.abs(across[2]), 1e-4, where);
                // 128 / 128 gives 1 block down.
                assertEquals(1, Math.abs(down[0]) + Math.abs(down[1]) + Math.abs(down[2]), 1e-4, where);
                // Across runs level on the sides, and square to the facing on the top and bottom.
                assertEquals(0, normal[1] == 0 ? across[1] : across[0] * facing.offset.method_10263() + across[2] * facing.offset.method_10260(), 1e-4, where);
            }
        }
    }

    @Test
    void attackAndBlockUseDropThePreview() {
        CustomImagesClient.IMAGE = image(128, 128);
        // The attack listener clears the preview but returns false, so the attack is not
        // cancelled; the null arguments are never read.
        assertFalse(ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(null, null, 1));
        assertNull(CustomImagesClient.IMAGE);
        CustomImagesClient.IMAGE = image(128, 128);
        // Using a block clears the preview and returns PASS, so the use goes on as normal.
        assertSame(class_1269.field_5811, UseBlockCallback.EVENT.invoker().interact(null, null, null, null));
        assertNull(CustomImagesClient.IMAGE);
    }

    @Test
    void pixelsKeepTheirArgb() throws Exception {
        BufferedImage image = image(5, 4);
        // A fully transparent pixel with colour in it, to check that alpha 0 does not zero the
        // colour channels.
        image.setRGB(1, 1, 0x00FF00FF);
        class_310 client = new class_310(false);
        ImageDownloader.registerImage(client, image, CustomImagesClient.IMAGE_ID);
        // Both the direct conversion and the texture that registerImage stores must hold exactly
        // the ARGB that getRGB reports.
        for (var nativeImage : List.of(ImageAdjustScreen.bufferedToNative(image), client.method_1531().method_4619(CustomImagesClient.IMAGE_ID).method_4525())) {
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 4; y++) {
                    assertEquals(image.getRGB(x, y), nativeImage.method_61940(x, y));
                }
            }
        }
    }
}
