package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.core.TextLoader;
import dormerix.system.RecordStore;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {

  @TempDir
  File dir;

  /**
   * Board before ball, as in play; capped at 200 steps.
   */
  private static void roll(Board board, Ball ball) {
    for (int i = 0; i < 200 && !ball.ready; i++) {
      board.update(30);
      ball.update(30);
    }
  }

  // Hits score the target's worth to the thrower, turns pass, and the level ends won or lost.
  @Test
  void hitsTurnsAndEnds() {
    RecordStore.folder = dir;
    Display.textHandler = TextLoader.load("/gameTexts.EEE", 0);
    Counters.players = 2;
    Counters.scores = new int[2];
    Round.number = 1;
    MapFile map = new MapFile();
    map.rounds = 1;
    // A worth-1 target at column 3 (x 160) and a worth-3 target at column 5 (x 240), both in row 0
    // (y 40).
    map.rows.addElement("...1.3");
    Ball ball = Level.currentBall = new Ball();
    ball.setPosition(240, 760);
    ball.prepare();
    // Built after setting Counters, since its texts read players and scores.
    Board board = new Board(new Palette(), map);

    // Straight up from 240 hits the worth-3 target: 30 for player 1.
    ball.launch(240, 0);
    roll(board, ball);
    assertArrayEquals(new int[] {30, 0}, Counters.scores);
    assertEquals(2, Board.stage);
    assertEquals(0, board.checkEnd());
    // Player 2 misses, round 2 exceeds the map's one round, and checkEnd gives -1.
    ball.launch(480, 0);
    roll(board, ball);
    assertEquals(2, Round.number);
    assertEquals(-1, board.checkEnd());

    // The target standing at x 160: a win even with the rounds used up
    ball.x = 160;
    // Adds 10 to player 1, giving 40.
    ball.launch(160, 0);
    roll(board, ball);
    assertArrayEquals(new int[] {40, 0}, Counters.scores);
    assertEquals(1, board.checkEnd());
  }

  // Level.advance runs long times in steps: the ball cannot pass a target unseen.
  @Test
  void advanceStepsKeepEveryHit() {
    RecordStore.folder = dir;
    Display.start();
    Display.tutorial1Shown = 1;
    Play.load(1);
    int elapsed = Counters.elapsed;
    Level.currentBall.launch(240, 0);
    // One 2000 ms call still scores both targets of the middle column, 20, as frame-by-frame play
    // does.
    Level.advance(2000);
    assertEquals(20, Counters.scores[0]);
    assertEquals(elapsed + 2000, Counters.elapsed);
    assertEquals(2, Round.number);
  }

  // The ball: a throw while rolling is ignored, a push curves the roll, only a ball at rest charges.
  @Test
  void ballRollsAndCharges() {
    Ball ball = new Ball();
    ball.setPosition(240, 760);
    ball.prepare();
    Charge charge = (Charge) ball.charges.elementAt(0);
    // At rest 1000 ms adds 1000/4 = 250.
    ball.update(1000);
    assertEquals(250, charge.strength, 0.01);
    ball.launch(240, 0);
    // Ignored: the ball is rolling, so ready is false.
    ball.launch(0, 760);
    // 20 pushes clamp vx to 0.3. In 100 ms x goes 240 + 30 = 270 and y 760 - 50 = 710.
    for (int i = 0; i < 20; i++)
      ball.push(1);
    ball.update(100);
    // The charge stays as it was while rolling.
    assertEquals(250, charge.strength, 0.01);
    assertEquals(270, ball.x, 0.01);
    assertEquals(710, ball.y, 0.01);
    // 2000 ms more takes the ball off the field; ready stays false until prepare.
    ball.update(2000);
    assertTrue(ball.trail.isEmpty());
    assertFalse(ball.ready);
  }

  // A level stream with an unknown object id: that sprite is skipped, the rest still load.
  @Test
  void badObjectIdIsSkipped() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // The stream is a count, then per sprite a byte id and int x and y. Id 99 is the unknown one.
    out.writeInt(3);
    int[][] sprites = {{10, 240, 400}, {99, 5, 6}, {2, 70, 80}};
    for (int[] s : sprites) {
      out.writeByte(s[0]);
      out.writeInt(s[1]);
      out.writeInt(s[2]);
    }
    SpriteList list = new SpriteList();
    list.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    Sprite bonus = list.findById(2);
    assertEquals(70, bonus.x);
    assertEquals(80, bonus.y);
    // frameWidth is not in the stream; it comes with the id.
    assertEquals(12, bonus.frameWidth);
  }
}
