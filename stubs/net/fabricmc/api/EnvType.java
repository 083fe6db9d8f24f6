// Stand-in for Fabric Loader's side of the game.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
