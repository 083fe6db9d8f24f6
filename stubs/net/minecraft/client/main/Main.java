// Stand-in for Minecraft's client as Fabric Loader starts it. It loads the mod that
// fabric.mod.json names, joins a dedicated server and plays the player's part in the image flow,
// printing what the player would see. It is not the game: it only drives the mod through the
// stand-ins in stubs/.
package net.minecraft.client.main;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.minecraft.class_1043;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_5250;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import org.lwjgl.glfw.GLFW;

public class Main {
    /** Direction names in the order of class_2350's constants. */
    private static final List<String> DIRECTIONS = List.of("north", "south", "east", "west", "up", "down");
    /** The block whose face the player looks at. */
    public static final class_2338 BLOCK = new class_2338(0, 64, 0);
    public static final class_2960 IMAGE_ID = class_2960.method_60655("customimagesclient", "image");

    public static void main(String[] given) throws Exception {
        // Maven drops an empty argument, so three arguments mean an empty url.
        String[] args = given.length == 3 ? new String[] {"", given[0], given[1], given[2]} : given;
        System.out.println("entrypoint: " + loadMod().getClass().getName());
        class_310 client = new class_310(false);
        System.out.println("client: integrated server running " + client.method_1496() + ", network handler " + (client.method_1562() != null));
        pressKey(client, GLFW.GLFW_KEY_I);
        System.out.println("screen: " + screenName(client));

        child(client, class_342.class, null).method_1852(args[0]);
        if (!child(client, class_4185.class, "Load").field_22763) {
            System.out.println("Load is disabled");
            return;
        }
        press(client, "Load");
        waitForDownload(client);
        client.runTasks();
        List<class_332.Drawn> texts = render(client, "text");
        if (!texts.isEmpty()) {
            texts.forEach(d -> System.out.println("text: " + d.what()));
            return;
        }
        System.out.println("texture: " + textureSize(client));
        System.out.println("preview: " + render(client, "texture").get(0));

        press(client, "Next");
        System.out.println("screen: " + screenName(client));
        class_357 slider = child(client, class_357.class, null);
        slider.method_25347(Integer.parseInt(args[1]) / 200.0);
        slider.method_25357(0, 0);
        System.out.println("slider: " + slider.message);
        System.out.println("texture: " + textureSize(client));
        List<class_332.Drawn> cells = render(client, "fill");
        System.out.println("background: " + cells.size() + " cells of " + cells.get(0).width() + "x" + cells.get(0).height());

        press(client, "Send");
        class_410 confirm = (class_410) client.currentScreen;
        System.out.println("confirm: " + confirm.title + " / " + confirm.message);
        press(client, "Yes");
        System.out.println("commands: " + client.method_1562().sentCommands);
        System.out.println("screen: " + screenName(client));

        class_2350 side = class_2350.values()[DIRECTIONS.indexOf(args[2])];
        class_2350 facing = class_2350.values()[DIRECTIONS.indexOf(args[3])];
        boolean result = outline(side, facing);
        System.out.println("outline returned " + result);
        for (float[] v : class_286.lastDrawn.vertices()) {
            System.out.printf("corner (%.2f, %.2f, %.2f) uv (%.0f, %.0f)%n", v[0], v[1], v[2], v[3], v[4]);
        }
        float[] color = class_286.lastColor;
        System.out.println("colour " + color[0] + " " + color[1] + " " + color[2] + " " + color[3] + ", texture " + RenderSystem.shaderTexture + ", then alpha " + RenderSystem.shaderColor[3]);
        ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(client, null, 1);
        outline(side, facing);
        System.out.println("after the attack: " + (class_286.lastDrawn == null ? "nothing drawn" : "a quad drawn"));
    }

    /** Creates and starts the client entrypoint that fabric.mod.json names, as Fabric Loader does. */
    public static ClientModInitializer loadMod() throws Exception {
        String name = class_5250.read(Main.class.getResource("/fabric.mod.json")).getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ClientModInitializer entrypoint = (ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance();
        entrypoint.onInitializeClient();
        return entrypoint;
    }

    /** Holds the key bound to the code down through one end of client tick. */
    public static void pressKey(class_310 client, int code) {
        class_304 key = KeyBindingHelper.KEYS.stream().filter(k -> k.code == code).findFirst().orElseThrow();
        key.method_23481(true);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        key.method_23481(false);
    }

    private static String screenName(class_310 client) {
        return client.currentScreen == null ? "none" : client.currentScreen.getClass().getSimpleName();
    }

    /** The shown screen's first child of the type, with the label when one is given. */
    public static <T extends class_364> T child(class_310 client, Class<T> type, String label) {
        return client.currentScreen.children().stream().filter(type::isInstance).map(type::cast)
                .filter(c -> label == null || label.equals(String.valueOf(((class_339) c).message))).findFirst().orElseThrow();
    }

    /** Presses the shown screen's button with the label; a disabled one can't be pressed. */
    public static void press(class_310 client, String label) {
        class_4185 button = child(client, class_4185.class, label);
        if (!button.field_22763) {
            throw new IllegalStateException(label + " is disabled");
        }
        button.method_25306();
    }

    /** Renders the shown screen once; what was drawn of the kind. */
    public static List<class_332.Drawn> render(class_310 client, String kind) {
        class_332 context = new class_332();
        client.currentScreen.method_25394(context, 0, 0, 0);
        return context.drawn.stream().filter(d -> d.kind().equals(kind)).toList();
    }

    /** Renders frames while the search icon shows; the tasks handed to the client stay queued. */
    public static void waitForDownload(class_310 client) throws InterruptedException {
        while (render(client, "texture").stream().anyMatch(d -> d.what().equals("minecraft:icon/search"))) {
            Thread.sleep(5);
        }
    }

    public static String textureSize(class_310 client) {
        class_1043 texture = client.method_1531().method_4619(IMAGE_ID);
        return texture.method_4525().method_4307() + "x" + texture.method_4525().method_4323();
    }

    /**
     * Fires BLOCK_OUTLINE for BLOCK seen through its side face, from two blocks out, with the
     * camera entity facing the given way; class_286.lastDrawn then holds the quad in world
     * coordinates, or null.
     */
    public static boolean outline(class_2350 side, class_2350 facing) {
        class_757 gameRenderer = new class_757();
        gameRenderer.method_19418().pos = new class_243(0.5 + 2.5 * side.offset.method_10263(), 64.5 + 2.5 * side.offset.method_10264(), 0.5 + 2.5 * side.offset.method_10260());
        class_1297 entity = new class_1297();
        entity.target = new class_3965(side);
        entity.horizontalFacing = facing;
        class_4587 matrices = new class_4587();
        // Camera-relative drawing is moved back to world coordinates.
        class_243 pos = gameRenderer.method_19418().pos;
        matrices.method_22904(pos.field_1352, pos.field_1351, pos.field_1350);
        class_286.lastDrawn = null;
        return WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline(new WorldRenderContext() {
            public class_4587 matrixStack() {
                return matrices;
            }

            public class_757 gameRenderer() {
                return gameRenderer;
            }
        }, new WorldRenderContext.BlockOutlineContext() {
            public class_2338 blockPos() {
                return BLOCK;
            }

            public class_1297 entity() {
                return entity;
            }
        });
    }
}
