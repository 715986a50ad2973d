package dormerix.system;

import java.io.InputStream;

/** Opens a resource on the classpath. */
public final class Resources {
    public static InputStream open(String path) {
        return Resources.class.getResourceAsStream(path);
    }
}
