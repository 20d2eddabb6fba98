// Stand-in for the host (Minecraft 1.20.1 client): the client options the mod reads, not the real class.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");
}
