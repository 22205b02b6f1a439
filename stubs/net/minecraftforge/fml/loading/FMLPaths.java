// Stand-in for the host (Forge 47): the game directory the loader was given, and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    static Path gameDir;

    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
