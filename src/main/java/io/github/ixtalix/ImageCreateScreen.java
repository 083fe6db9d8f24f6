/*
 * First step of image creation: the user types a URL, Load starts a background download through
 * ImageDownloader, and a successful result registers its texture under
 * CustomImagesClient.IMAGE_ID, shows a preview and a Next button that opens ImageAdjustScreen with
 * the image and URL. Download callbacks arrive on the download thread and are moved onto the
 * client with execute, where the loads counter drops results from any superseded Load. Because
 * image and url are fields, method_25426 restores the text, the Next button and the preview from
 * them.
 */
package io.github.ixtalix;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ImageCreateScreen extends class_437 {
    private static final class_2960 SEARCH_ICON = class_2960.method_60656("icon/search");
    private BufferedImage image = null;
    /**
     * Last text typed, kept for the Next step and for refilling the text field.
     */
    private String url = "";
    private class_2561 errorMessage;
    private ImageDownloader downloader;
    private class_342 urlWidget;
    private class_4185 loadButtonWidget;
    private class_4185 nextButtonWidget;
    private ImageWidget imageWidget;
    /** Counts Load presses; a download's result is used only while no later Load came. */
    private int loads;

    protected ImageCreateScreen() {
        super(class_2561.method_43470("Create Image"));
    }

    private void onImageDownloaded(int load, BufferedImage image) {
        // Runs on the client; e.g. after two Load presses the first download arrives with load 1
        // while loads is 2 and is dropped.
        this.field_22787.execute(() -> {
            if (load != this.loads) {
                return;
            }
            this.showNextButton();
            this.image = image;
            try {
                // The preview widget and the later screens all draw from the texture registered
                // under IMAGE_ID.
                ImageDownloader.registerImage(this.field_22787, image, CustomImagesClient.IMAGE_ID);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            this.addImageWidget();
        });
    }

    /**
     * Called on the download thread. The error is handed to the client like a result. The colour
     * 16711680 is 0xFF0000.
     */
    private void onImageErrored(int load, Exception e) {
        this.field_22787.execute(() -> {
            if (load == this.loads) {
                this.errorMessage = class_2561.method_43469("gui.customimagesclient.io_exception", e).method_54663(16711680);
            }
        });
    }

    private void onLoadPressed(class_4185 button) {
        // The old result, its preview and the Next button are cleared before validating, so an
        // empty or invalid URL leaves nothing to proceed with.
        this.image = null;
        this.hideNextButton();
        if (this.imageWidget != null) {
            this.imageWidget.setImage(null);
        }
        // The counter advances even for empty text, so a download still in flight from an earlier
        // Load is ignored when it arrives.
        int load = ++this.loads;
        String urlText = this.urlWidget.method_1882();
        if (urlText.isEmpty()) {
            return;
        }
        try {
            // toUrl throws for text that is not a valid absolute URI, such as text with no scheme,
            // and the catch turns that into a red message.
            URL url = ImageDownloader.toUrl(urlText);
            if (this.downloader != null) {
                // The previous download is interrupted before the next starts; its late result is
                // dropped through load anyway.
                this.downloader.cancel();
            }
            // load is captured per press and carried back by both callbacks for comparison.
            this.downloader = new ImageDownloader(url, image -> this.onImageDownloaded(load, image), e -> this.onImageErrored(load, e));
            this.downloader.run();
        } catch (Exception e) {
            this.errorMessage = class_2561.method_43469("gui.customimagesclient.invalid_url", e).method_54663(16711680);
        }
    }

    private void showNextButton() {
        this.nextButtonWidget = class_4185.method_46430(
                class_2561.method_43471("gui.customimagesclient.next"),
                this::onNextPressed
        )
                .method_46434(this.field_22789 - 45, this.field_22790 - 25, 40, 20)
                .method_46431();
        this.method_37063(this.nextButtonWidget);
    }

    private void hideNextButton() {
        // Does nothing when no Next button is shown.
        if (this.nextButtonWidget != null) {
            this.method_37066(this.nextButtonWidget);
            this.nextButtonWidget = null;
        }
    }

    private void onNextPressed(class_4185 button) {
        // Passes the current text of the URL field, which ImageAdjustScreen puts into its command.
        this.field_22787.method_1507(new ImageAdjustScreen(image, url));
    }

    @Override
    protected void method_25426() {
        int urlWidth = 200;
        int loadButtonWidth = 30;
        int bottomBarWidth = urlWidth + loadButtonWidth;
        // Field and Load button are centred as one 230-pixel bar, 25 pixels above the bottom.
        this.urlWidget = new class_342(this.field_22793, this.field_22789 / 2 - bottomBarWidth / 2, this.field_22790 - 25, urlWidth, 20, class_2561.method_43471("gui.customimagesclient.enter_url"));
        this.urlWidget.method_1880(2048);
        this.urlWidget.method_1852(this.url);
        this.urlWidget.method_47404(class_2561.method_43471("gui.customimagesclient.enter_url"));
        // Enables Load only for non-empty text, records the text in url and clears any error.
        this.urlWidget.method_1863(text -> {
            this.loadButtonWidget.field_22763 = !text.isEmpty();
            this.url = text;
            this.errorMessage = null;
        });
        this.loadButtonWidget = class_4185.method_46430(class_2561.method_43470("Load"), this::onLoadPressed)
                .method_46434(this.field_22789 / 2 - bottomBarWidth / 2 + urlWidth, this.field_22790 - 25, loadButtonWidth, 20)
                .method_46431();
        // The responder was attached after the saved text was put in, so the initial Load state is
        // set here.
        this.loadButtonWidget.field_22763 = !this.url.isEmpty();
        this.method_37063(this.urlWidget);
        this.method_37063(this.loadButtonWidget);
        if (this.image != null) {
            this.showNextButton();
            this.addImageWidget();
        }
    }

    protected void addImageWidget() {
        // Fits the preview into 80% of screen height without enlarging: screen 240 and image 400
        // tall gives 192/400 = 0.48, while a 100-pixel image keeps 1.
        double maxHeight = this.field_22790 * 0.8;
        int height = image.getHeight();
        float scale = (float) Math.min(1, maxHeight / height);

        ImageWidget imageWidget = new ImageWidget(this.image, scale);
        imageWidget.x = this.field_22789 / 2 - imageWidget.width() / 2;
        imageWidget.y = this.field_22790 / 2 - imageWidget.height() / 2 - 5;
        // The reference is kept so a later Load can hide the preview with setImage(null).
        this.imageWidget = this.method_37060(imageWidget);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The search icon shows as a centred 12 by 12 square while the download thread is alive.
        if (this.downloader != null && this.downloader.isRunning()) {
            context.method_52706(class_1921::method_62275, SEARCH_ICON, this.field_22789 / 2 - 6, this.field_22790 / 2 - 6, 12, 12);
        }
        if (this.errorMessage != null) {
            int width = this.field_22793.method_27525(this.errorMessage);
            context.method_51439(this.field_22793, this.errorMessage, this.field_22789 / 2 - width / 2, this.field_22790 / 2 - 9 / 2, 16777215, true);
        }
    }
}
