package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.system.RecordStore;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TournamentTest {

  @TempDir
  File dir;

  // Game mode 2: the computer throws for player 2; from round 2 the human's throw needs a ready charge.
  @Test
  void computerThrowsAndHumanNeedsACharge() {
    RecordStore.folder = dir;
    Display.start();
    Display.tutorial1Shown = 1;
    // Mode 2 with type 2 gives two players, and player 2 is the computer.
    Level.gameMode = 2;
    GameSetup.type = 2;
    Play.load(1);
    assertEquals(2, Counters.players);

    // A miss: the computer's one straight throw cannot end the level
    Level.currentBall.x = 340;
    Level.currentBall.angle = Ball.maxAngle;
    Play.press(53);
    // Runs until the turn passes, capped at 200 frames.
    for (int i = 0; i < 200 && Board.stage == 1; i++)
      Display.frame(30);
    assertEquals(2, Board.stage);
    assertEquals(1, Round.number);
    // Player 2 threw by itself
    assertFalse(Level.currentBall.trail.isEmpty());
    for (int i = 0; i < 200 && Round.number < 2; i++)
      Display.frame(30);
    assertEquals(1, Board.stage);

    // Not charged yet: the fire key does nothing
    Play.press(53);
    // Too little charge: the step stays 1 and the ball stays ready.
    Play.frames(1);
    assertEquals(1, Round.step);
    assertTrue(Level.currentBall.ready);
    // 45 frames are 1350 ms, which add about 337 to the charge.
    Play.frames(45);
    assertTrue(((Charge) Level.currentBall.charges.elementAt(0)).strength > 300);
    Play.press(53);
    assertEquals(2, Round.step);
    // The throw takes the charge; the ball rolls on the next frame.
    assertTrue(Round.delay >= 0 && Round.delay <= 5);
    assertTrue(Level.currentBall.charges.isEmpty());
    Play.frames(1);
    assertFalse(Level.currentBall.trail.isEmpty());
  }
}
