package dormerix.gameplay;

/** The level's counters: time, and a score slot per player. */
public final class Counters {

  public static int remaining = 0;

  public static int elapsed = 0;

  public static int slots = 1;

  public static int[] slotValues = new int[1];
}
