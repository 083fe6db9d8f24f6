// Stand-in for Minecraft's BuiltBuffer: each vertex is {x, y, z, u, v}.
package net.minecraft;

import java.util.List;

public record class_9801(List<float[]> vertices) {
}
