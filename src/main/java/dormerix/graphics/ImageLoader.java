/*
 * Decodes each image resource once and serves later requests for the same path from a cache;
 * loadImage and loadSprite both go through load. A missing resource or a thrown read error returns
 * null and caches nothing, so the next call tries again.
 */
package dormerix.graphics;

import dormerix.system.Resources;
import java.io.InputStream;
import java.util.Hashtable;
import javax.imageio.ImageIO;

/** Loads images from the classpath and keeps them cached by path. */
public final class ImageLoader {
    private static Hashtable cache = new Hashtable();

    public static Image load(String path) {
        Image img = (Image) cache.get(path);
        if (img != null) {
            return img;
        }
        try (InputStream in = Resources.open(path)) {
            if (in == null) {
                return null;
            }
            img = new Image(ImageIO.read(in));
            cache.put(path, img);
            return img;
        } catch (Exception e) {
            return null;
        }
    }

    public static Image loadImage(String path) {
        return load(path);
    }

    public static Image loadSprite(String path) {
        return load(path);
    }

    public static void release(Image img) {
        // Removes every entry holding this image, so its path is decoded again on the next load.
        cache.values().remove(img);
    }

    public static void clear() {
        cache.clear();
    }
}
