// Stand-in for Minecraft's HitResult.
package net.minecraft;

public class class_239 {
}
