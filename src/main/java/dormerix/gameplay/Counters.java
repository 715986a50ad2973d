package dormerix.gameplay;

/** The level's counters: time, the number of players and each one's score. */
public final class Counters {

  /**
   * scores is indexed by player - 1; StageSetup keeps its length equal to players.
   */
  public static int remaining = 0;

  public static int elapsed = 0;

  public static int players = 1;

  public static int[] scores = new int[1];
}
