/*
 * Stores the current sound mode statically, starting at the first constant.
 */
package dormerix.system;

/** The saved sound mode. */
public final class SoundSettings {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    public static int mode = MODE_1;
}
