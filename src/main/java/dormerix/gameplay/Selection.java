package dormerix.gameplay;

/** Tutorial requests for the level: 1 asks Level to show tutorial 1 / 2. */
public final class Selection {

  public static int option1Picked = 0;

  public static int option2Picked = 0;
}
