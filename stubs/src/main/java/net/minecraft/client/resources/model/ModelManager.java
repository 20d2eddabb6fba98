// Stand-in for the host (Minecraft 1.20.1 client): the baked model manager, holding nothing, not the real class.
package net.minecraft.client.resources.model;

public class ModelManager {
}
