package dormerix.gameplay;

/** The round being played: number (from 1), step (1 aiming, 2 thrown), stage (whose turn), delay of a charged throw. */
public final class Round {

  public static int number = 1;

  public static int step = 1;

  public static int stage = 1;

  public static int delay = 0;
}
