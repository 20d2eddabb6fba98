// Stand-in for the host (Minecraft 1.20.1 client): the base of textures the texture manager keeps, not the real class.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
