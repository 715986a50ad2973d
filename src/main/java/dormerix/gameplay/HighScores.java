package dormerix.gameplay;

/** The ten best scores, best first (0 = empty). */
public final class HighScores {

  public static int[] scores = new int[10];

  // Inserts the score in order; the lowest drops out; 0 or less is not recorded.
  public static void add(int score) {
    if (score <= 0)
      return;
    for (int i = 0; i < scores.length; i++) {
      if (score > scores[i]) {
        System.arraycopy(scores, i, scores, i + 1, scores.length - i - 1);
        scores[i] = score;
        return;
      }
    }
  }
}
