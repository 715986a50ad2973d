/*
 * Keeps a mutable static music volume, set once from the default of 100.
 */
package dormerix.system;

/** The music volume. */
public final class SoundConfig {
    public static int defaultVolume = 100;
    public static int volume = defaultVolume;
}
