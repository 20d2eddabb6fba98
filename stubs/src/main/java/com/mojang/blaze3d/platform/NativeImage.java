// Stand-in for the host (Minecraft 1.20.1 client): an RGBA image over java.awt's BufferedImage and ImageIO, not the real class.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private BufferedImage image;

    /**
     * useCalloc is ignored in this stub. In Minecraft it chooses zeroed native memory, while the
     * BufferedImage here is always zero-filled.
     */
    public NativeImage(int width, int height, boolean useCalloc) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) {
            throw new IOException("Not a readable image");
        }
        BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
        argb.getGraphics().drawImage(read, 0, 0, null);
        return new NativeImage(argb);
    }

    private BufferedImage image() {
        if (image == null) {
            throw new IllegalStateException("Image is closed");
        }
        return image;
    }

    public int m_84982_() {
        return image().getWidth();
    }

    public int m_85084_() {
        return image().getHeight();
    }

    // Pixels are 0xAABBGGRR: the bytes R, G, B, A read as a little-endian int.
    public int m_84985_(int x, int y) {
        return swapRedBlue(image().getRGB(x, y));
    }

    public void m_84988_(int x, int y, int abgr) {
        image().setRGB(x, y, swapRedBlue(abgr));
    }

    private static int swapRedBlue(int color) {
        return (color & 0xFF00FF00) | ((color & 0xFF) << 16) | ((color >> 16) & 0xFF);
    }

    @Override
    public void close() {
        image = null;
    }
}
