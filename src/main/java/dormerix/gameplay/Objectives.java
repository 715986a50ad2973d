package dormerix.gameplay;

/** The texts of the objective bar: what is left to do, then the players' scores. */
public final class Objectives {

  public static String[] texts = {""};

  public static int count = 1;
}
