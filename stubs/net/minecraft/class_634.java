// Stand-in for Minecraft's ClientPlayNetworkHandler: keeps the commands sent to the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    public final List<String> sentCommands = new ArrayList<>();

    public void method_45730(String command) {
        this.sentCommands.add(command);
    }
}
