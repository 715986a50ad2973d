package dormerix.gameplay;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.system.OptionsScreen;
import java.util.Vector;

/** The field: the map's targets, the players' turns and what the throws knock down. */
public final class Board {

  // Distance in world units at which the rolling ball knocks a target down
  private static final int HIT = 30;

  /**
   * Cell (r,c) centres at margin + c*cellSize + cellSize/2, so column 5 lies at x 20+200+20 = 240.
   */
  public static int margin = 20;

  public static int cellSize = 40;

  // The player whose turn it is, 1..players (in game mode 2 the players above 1 are the computer)
  public static int stage = 1;

  /**
   * Rounds the map allows before standing targets lose the level.
   */
  private final int rounds;

  // Standing targets: {id, x, y}
  private final Vector targets = new Vector();

  public Board(Palette palette, MapFile map) {
    rounds = map.rounds;
    for (int r = 0; r < map.rows.size(); r++) {
      String row = (String) map.rows.elementAt(r);
      for (int c = 0; c < row.length(); c++) {
        // The digits 1 to 3 place a target worth that many tens. Every other character, such as
        // '.', is an empty cell.
        int id = row.charAt(c) - '0';
        if (id >= 1 && id <= 3)
          targets.addElement(new int[] {id, margin + c * cellSize + cellSize / 2, margin + r * cellSize + cellSize / 2});
      }
    }
    stage = 1;
    // Turn and step restart at player 1; Round.number is left to StageSetup.
    Round.stage = 1;
    Round.step = 1;
    updateTexts();
  }

  public void update(int ms) {
    Ball ball = Level.currentBall;
    if (!ball.trail.isEmpty()) {
      Round.step = 2;
      // Walks backward so that removing a target does not skip the next one.
      for (int i = targets.size() - 1; i >= 0; i--) {
        int[] t = (int[]) targets.elementAt(i);
        float dx = ball.x - t[1], dy = ball.y - t[2];
        // Squared distances avoid a square root. The hit player earns 10 times the target's id.
        if (dx * dx + dy * dy < HIT * HIT) {
          targets.removeElementAt(i);
          Counters.scores[stage - 1] += 10 * t[0];
          EffectLayer.show(t[0], t[1], t[2], 600);
          updateTexts();
        }
      }
    }
    else if (!ball.ready) {
      // The roll has ended: the next player's turn, a new round after the last player
      if (++stage > Counters.players) {
        stage = 1;
        Round.number++;
      }
      Round.stage = stage;
      Round.step = 1;
      ball.setPosition(240, 760);
      ball.prepare();
      updateTexts();
    }
  }

  // 1 when no target stands, -1 when the rounds are used up with targets standing, 0 otherwise.
  public int checkEnd() {
    if (targets.isEmpty())
      return 1;
    // A cleared field is checked first, so it wins even after the last round.
    return Round.number > rounds ? -1 : 0;
  }

  public void render() {
    Image[] b = GameRenderer.borderSprites;
    int x = (int) GameRenderer.offsetX, y = (int) GameRenderer.offsetY;
    Graphics.drawImage(b[0], x, y, 20);
    Graphics.drawImage(b[1], x + (int) (480 * Level.scale), y, 24);
    Graphics.drawImage(b[2], x + (int) (240 * Level.scale), y, 17);
    for (int i = 0; i < targets.size(); i++) {
      int[] t = (int[]) targets.elementAt(i);
      GameRenderer.drawMarker(t[0], t[1], t[2]);
    }
  }

  private void updateTexts() {
    int players = Counters.players;
    // Slot 0 is the objective line and slot i is player i's score. The round shown is capped, so 4
    // of 3 rounds shows as 3/3.
    Objectives.texts = new String[players + 1];
    Objectives.texts[0] = Display.textHandler.getText(OptionsScreen.language, "TID_TARGETS_LEFT") + " " + targets.size()
        + "  " + Display.textHandler.getText(OptionsScreen.language, "TID_ROUND") + " "
        + Math.min(Round.number, rounds) + "/" + rounds;
    for (int i = 1; i <= players; i++)
      Objectives.texts[i] = "P" + i + " " + Counters.scores[i - 1];
    Objectives.count = players + 1;
  }
}
