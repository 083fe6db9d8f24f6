// Stand-in for Minecraft's MatrixStack, on JOML.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        this.stack.push(new class_4665(new Matrix4f(this.method_23760().method_23761())));
    }

    public void method_22909() {
        this.stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        this.method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        this.method_23760().method_23761().translate(x, y, z);
    }

    /**
     * Only the position matrix changes here, while the game's entries also keep a normal matrix
     * that scaling and rotation update.
     */
    public void method_22905(float x, float y, float z) {
        this.method_23760().method_23761().scale(x, y, z);
    }

    public void method_22907(Quaternionf quaternion) {
        this.method_23760().method_23761().rotate(quaternion);
    }

    public class_4665 method_23760() {
        return this.stack.peek();
    }

    /** Entry. */
    public record class_4665(Matrix4f method_23761) {
    }
}
