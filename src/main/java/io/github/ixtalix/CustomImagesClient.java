/*
 * Registers client hooks that let a key open the image creation screen and that draw a
 * half-transparent preview of the chosen image in the world. The static IMAGE is shared state:
 * ImageAdjustScreen sets it after the user confirms the command, and the tick, attack and
 * block-use hooks clear it. While IMAGE is set, the block outline hook draws a quad textured from
 * IMAGE_ID against the face of the looked-at block, sized in whole blocks from the image's pixel
 * dimensions.
 */
package io.github.ixtalix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_10142;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class CustomImagesClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("customimagesclient");
    /**
     * Image whose preview is drawn in the world; null means no preview, and the only non-null
     * value assigned comes from ImageAdjustScreen after confirmation.
     */
    public static BufferedImage IMAGE;
    /**
     * Texture id shared by both screens, which register textures under it, and by ImageWidget and
     * the world preview, which draw from it.
     */
    public static final class_2960 IMAGE_ID = class_2960.method_60655("customimagesclient", "image");

    private static final class_304 KEY_MAPPING = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.customimagesclient.open_screen",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_I,
            "category.customimagesclient"
    ));

    @Override
    public void onInitializeClient() {
        // The key is polled once per client tick instead of reacting to a key event.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (KEY_MAPPING.method_1434() && !client.method_1496()) {
                // Clearing IMAGE first stops the old preview while a new image is being chosen.
                IMAGE = null;
                client.method_1507(new ImageCreateScreen());
            }
        });

        // Attacking ends the preview; returning false leaves the attack itself uncancelled.
        ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> {
            IMAGE = null;
            return false;
        });

        // Using a block also ends the preview, so it lasts only until the player next attacks or
        // uses a block.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            IMAGE = null;
            return class_1269.field_5811;
        });

        WorldRenderEvents.BLOCK_OUTLINE.register((worldRenderContext, blockOutlineContext) -> {
            // With no image nothing is drawn and the hook returns as in the drawing path.
            if (IMAGE == null) {
                return true;
            }
            class_2338 pos = blockOutlineContext.blockPos();
            class_1297 camera = blockOutlineContext.entity();
            // A new hit result is taken from the entity with method_5745(10.0, 1.0F, false) and
            // cast to class_3965 because the face it hit is read from it below; the outline
            // context supplies only the position.
            class_3965 hitResult = (class_3965) camera.method_5745(10.0, 1.0F, false);
            class_4587 matrices = worldRenderContext.matrixStack();
            class_243 cameraPos = worldRenderContext.gameRenderer().method_19418().method_19326();
            class_289 tesselator = RenderSystem.renderThreadTesselator();
            // The four corners added below go into this buffer, which is drawn once at the end.
            class_287 buffer = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1585);

            // Paired with method_22909 after drawing, so the translations and rotations below
            // apply only to this quad.
            matrices.method_22903();

            // Moves the origin to the block's integer position measured from the camera, so
            // offsets of 0 or 1 per axis below pick a corner of that block.
            matrices.method_22904(pos.method_10263() - cameraPos.field_1352, pos.method_10264() - cameraPos.field_1351, pos.method_10260() - cameraPos.field_1350);

            // Place and orient the preview quad on the face that is being looked at
            switch (hitResult.method_17780()) {
                // The quad extends toward negative x and y, so with the origin at (1,1,0) a 2 by 1
                // image covers x from 1 to -1 and y from 1 to 0 in the z=0 plane.
                case field_11043: {
                    matrices.method_46416(1.f, 1.f, 0.f);
                    break;
                }
                case field_11035: {
                    // Each other side case moves the origin to a corner at y=1 and rotates about a
                    // class_7833 axis so the same negative-x, negative-y quad lies on that face.
                    matrices.method_46416(0.f, 1.f, 1.f);
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(180));
                    break;
                }
                case field_11034: {
                    matrices.method_46416(1.f, 1.f, 1.f);
                    matrices.method_22907(class_7833.field_40715.rotationDegrees(90));
                    break;
                }
                case field_11039: {
                    matrices.method_46416(0.f, 1.f, 0.f);
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(90));
                    break;
                }
                case field_11036: {
                    // For field_11036 the corner and in-plane angle follow camera.method_5735();
                    // e.g. field_11034 puts the origin at (1,1,0) with 270 degrees. A value
                    // matching none of the four cases leaves angle at 0 and the origin unmoved.
                    float angle = 0.f;
                    switch (camera.method_5735()) {
                        case field_11043: {
                            matrices.method_46416(0.f, 1.f, 0.f);
                            angle = 180.f;
                            break;
                        }
                        case field_11035: {
                            matrices.method_46416(1.f, 1.f, 1.f);
                            angle = 0.f;
                            break;
                        }
                        case field_11034: {
                            matrices.method_46416(1.f, 1.f, 0.f);
                            angle = 270.f;
                            break;
                        }
                        case field_11039: {
                            matrices.method_46416(0.f, 1.f, 1.f);
                            angle = 90.f;
                            break;
                        }
                    }
                    // A fixed 90 degrees from field_40714 is combined with angle degrees from
                    // field_40718 through quaternion mul and applied as one rotation.
                    matrices.method_22907(class_7833.field_40714.rotationDegrees(90).mul(class_7833.field_40718.rotationDegrees(angle)));
                    break;
                }
                // Same scheme as field_11036 but with corners at y=0 and the rotations from
                // field_40713 and field_40717.
                case field_11033: {
                    float angle = 0.f;
                    switch (camera.method_5735()) {
                        case field_11043: {
                            matrices.method_46416(0.f, 0.f, 1.f);
                            angle = 180.f;
                            break;
                        }
                        case field_11035: {
                            matrices.method_46416(1.f, 0.f, 0.f);
                            angle = 0.f;
                            break;
                        }
                        case field_11034: {
                            matrices.method_46416(0.f, 0.f, 0.f);
                            angle = 270.f;
                            break;
                        }
                        case field_11039: {
                            matrices.method_46416(1.f, 0.f, 1.f);
                            angle = 90.f;
                            break;
                        }
                    }
                    matrices.method_22907(class_7833.field_40713.rotationDegrees(90).mul(class_7833.field_40717.rotationDegrees(angle)));
                    break;
                }
            }

            RenderSystem.setShader(class_10142.field_53879);
            // Alpha 0.5 with blending makes the preview see-through; both are reset after drawing
            // so later rendering is not tinted or blended.
            RenderSystem.setShaderColor(1.f, 1.f, 1.f, 0.5f);
            RenderSystem.setShaderTexture(0, IMAGE_ID);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            Matrix4f matrix = matrices.method_23760().method_23761();
            // Size in blocks: one block per 128 pixels
            int width = IMAGE.getWidth() / 128;
            // Integer division is exact here because the images ImageAdjustScreen produces are
            // whole multiples of 128, e.g. 384 by 256 gives a 3 by 2 block quad.
            int height = IMAGE.getHeight() / 128;

            // Texture coordinates run 0 to 1, so the whole texture stretches over the quad once,
            // with UV (0,0) at the origin corner.
            buffer.method_22918(matrix, 0, 0, 0).method_22913(0, 0);
            buffer.method_22918(matrix, 0, -height, 0).method_22913(0, 1);
            buffer.method_22918(matrix, -width, -height, 0).method_22913(1, 1);
            buffer.method_22918(matrix, -width, 0, 0).method_22913(1, 0);

            // Finishes the buffer and draws it with the shader, texture, colour and blend state
            // set above.
            class_286.method_43433(buffer.method_60800());

            matrices.method_22909();
            RenderSystem.disableBlend();
            RenderSystem.setShaderColor(1.f, 1.f, 1.f, 1.f);

            return true;
        });
    }
}
