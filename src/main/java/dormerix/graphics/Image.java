/*
 * Wraps a decoded BufferedImage; only the graphics package reaches its pixels, and the image's
 * size is the size of that BufferedImage.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

/** An image loaded from the resources. */
public final class Image {
    final BufferedImage pixels;

    Image(BufferedImage pixels) {
        this.pixels = pixels;
    }

    public int getWidth() {
        return pixels.getWidth();
    }

    public int getHeight() {
        return pixels.getHeight();
    }
}
