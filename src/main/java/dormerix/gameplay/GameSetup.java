package dormerix.gameplay;

/** The players chosen in the menus: playerCount for game mode 3, type for game mode 2. */
public final class GameSetup {

  public static int playerCount = 2;

  public static int type = 1;
}
