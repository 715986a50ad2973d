package dormerix.gameplay;

/** Tutorial requests for the level: 1 asks Level to show tutorial 1 / 2. */
public final class Selection {

  /**
   * StageSetup sets these flags before each level.
   */
  public static int tutorial1Requested = 0;

  public static int tutorial2Requested = 0;
}
