/*
 * Keeps one shared Random for the whole game: reset replaces it with a newly seeded one, seed
 * makes the numbers that follow repeatable, and next and nextBelow draw from it.
 */
package dormerix.base;

import java.util.Random;

/** The game's random numbers. */
public final class Rng {
    private static Random random = new Random();

    public static void reset() {
        random = new Random();
    }

    public static void seed(int seed) {
        random.setSeed(seed);
    }

    public static int next() {
        // Values run from 0 to Integer.MAX_VALUE - 1.
        return random.nextInt(Integer.MAX_VALUE);
    }

    public static int nextBelow(int n) {
        return random.nextInt(n);
    }
}
