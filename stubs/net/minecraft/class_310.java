// Stand-in for Minecraft's MinecraftClient: screens, textures, the server connection and the
// queue of tasks for the client thread.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    /** The GUI size every screen is laid out in. */
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    public class_437 currentScreen;
    private final boolean integratedServerRunning;
    private final class_634 networkHandler = new class_634();
    private final class_1060 textureManager = new class_1060();
    private final class_327 textRenderer = new class_327();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(boolean integratedServerRunning) {
        this.integratedServerRunning = integratedServerRunning;
    }

    public boolean method_1496() {
        return this.integratedServerRunning;
    }

    public void method_1507(class_437 screen) {
        this.currentScreen = screen;
        if (screen != null) {
            screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }

    public class_634 method_1562() {
        return this.networkHandler;
    }

    public class_327 textRenderer() {
        return this.textRenderer;
    }

    @Override
    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    /** Runs the queued tasks, as the client thread does each frame. */
    public void runTasks() {
        for (Runnable task; (task = this.tasks.poll()) != null; ) {
            task.run();
        }
    }
}
