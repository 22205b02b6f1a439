// Stand-in for the host (Minecraft 1.20.1): the client's options (hide GUI, render distance in chunks).
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<Integer> m_231984_() { return renderDistance; }
}
