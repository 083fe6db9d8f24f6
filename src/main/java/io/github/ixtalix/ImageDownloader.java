/*
 * Downloads an image on its own thread and reports it through callbacks, and turns a BufferedImage
 * into a texture registered under an id. run must come before cancel, which interrupts the thread
 * run created; isRunning is false before run and after the thread ends.
 */
package io.github.ixtalix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.lwjgl.BufferUtils;

@Environment(EnvType.CLIENT)
public class ImageDownloader {
    private final URL url;
    private final Consumer<BufferedImage> onSuccess;
    private final Consumer<Exception> onError;
    private Thread thread;

    public ImageDownloader(URL url, Consumer<BufferedImage> onSuccess, Consumer<Exception> onError) {
        this.url = url;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void run() {
        this.thread = new Thread(() -> {
            try {
                // ImageIO.read returns null when no reader understands the data, which is reported
                // as an error; only IOException is caught, and both callbacks run on this thread.
                BufferedImage image = ImageIO.read(this.url);
                if (image == null) {
                    this.onError.accept(new Exception("Unknown image format"));
                    return;
                }
                this.onSuccess.accept(image);
            } catch (IOException e) {
                this.onError.accept(e);
            }
        });
        this.thread.start();
    }

    public static URL toUrl(String url) throws Exception {
        return new URI(url).toURL();
    }

    public static void registerImage(class_310 client, BufferedImage image, class_2960 id) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The image is encoded as PNG and read back by method_4324 from a direct buffer.
        ImageIO.write(image, "png", stream);
        byte[] bytes = stream.toByteArray();
        ByteBuffer data = BufferUtils.createByteBuffer(bytes.length).put(bytes);
        // flip sets the limit to the bytes written and the position to 0, so the reader sees all
        // of them.
        data.flip();

        class_1011 nativeImage = class_1011.method_4324(data);
        class_1043 texture = new class_1043(nativeImage);

        client.method_1531().method_4616(id, texture);
    }

    public void cancel() {
        // The download code never checks its interrupt status.
        this.thread.interrupt();
    }

    public boolean isRunning() {
        return this.thread != null && this.thread.isAlive();
    }
}
