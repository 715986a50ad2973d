package dormerix.gameplay;

/** How far the player has come: the highest galaxy unlocked (0 = the first). */
public final class Progress {

  public static int highestUnlockedGalaxy = 0;

  public static int getHighestUnlockedGalaxy() {
    return highestUnlockedGalaxy;
  }
}
