/*
 * Drives single-player games through Display's key and frame entry points: a quick game from the
 * main menu played to a win, with checks on sprite animation and on held movement keys, and a
 * level lost by using up its rounds and then restarted from the restart dialog.
 */
package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.menu.GalaxySelectScreen;
import dormerix.menu.LevelCompleteScreen;
import dormerix.menu.LoadingScreen;
import dormerix.menu.RestartDialog;
import dormerix.menu.TutorialScreen;
import dormerix.system.RecordStore;
import dormerix.ui.UiScreen;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuickGameTest {

  @TempDir
  File dir;

  // Quick game from the main menu: the first galaxy is loaded and played to its end.
  @Test
  void quickGameIsPlayedToTheEnd() {
    RecordStore.folder = dir;
    dormerix.ui.StartTest.toMainMenu(0, true);
    Play.press(56);
    Play.press(53);
    assertTrue(UiScreen.getCurrent() instanceof GalaxySelectScreen);
    Play.press(53);
    // 60 frames of 30 ms give the loading screen time to finish.
    Play.frames(60);
    assertEquals(4, Display.gameState);
    assertEquals(1, Level.gameMode);
    assertTrue(UiScreen.getCurrent() instanceof TutorialScreen);
    Play.press(-6);
    Play.frames(1);
    assertNull(UiScreen.getCurrent());
    // The background sprite of the map fills the field; the stars twinkle, the bonus sprite holds still
    assertEquals(0x101040, Display.screen.getRGB(60, 250) & 0xFFFFFF);
    SpriteList sprites = ((LevelStage) Display.stage).level;
    // Sprite id 4 must change frame within 10 frames (300 ms), while id 1 stays on frame 0.
    int star = sprites.findById(4).frameIndex;
    Play.frames(10);
    assertNotEquals(star, sprites.findById(4).frameIndex);
    assertEquals(0, sprites.findById(1).frameIndex);

    // Holding 52 for 60 frames leaves the ball at x 140, then 54 for 90 frames at 340: the ball
    // moves on the held state, not on the press events.
    Display.keyPressed(52);
    Play.frames(60);
    Display.keyReleased(52);
    assertEquals(140, Level.currentBall.x, 0.01);
    Display.keyPressed(54);
    Play.frames(90);
    Display.keyReleased(54);
    assertEquals(340, Level.currentBall.x, 0.01);

    // Straight up the middle column: two targets fall
    Play.throwFrom(240, 0);
    assertEquals(20, Counters.scores[0]);
    assertTrue(Objectives.texts[0].startsWith("Targets 1 "));
    assertEquals(760, Level.currentBall.y, 0.01);
    assertTrue(Level.currentBall.trail.isEmpty());
    assertEquals(2, Round.number);

    // The last target stands at x 160; its 10 points make 30, and frames(2) let the win show as
    // LevelCompleteScreen.
    Play.throwFrom(160, 0);
    Play.frames(2);
    assertEquals(30, Counters.scores[0]);
    assertTrue(UiScreen.getCurrent() instanceof LevelCompleteScreen);
  }

  @Test
  void usedUpRoundsShowTheLostLevelSign() {
    RecordStore.folder = dir;
    Display.start();
    // Marking tutorial 1 shown keeps its screen from opening over the loaded level.
    Display.tutorial1Shown = 1;
    Play.load(1);
    // Three throws from 340 at the widest angle miss, using up the rounds with every target still
    // standing.
    for (int i = 0; i < 3; i++)
      Play.throwFrom(340, Ball.maxAngle);
    Play.frames(2);
    assertTrue(Level.levelEnding);
    assertEquals(0, Counters.scores[0]);
    assertEquals(0xC00000, Display.screen.getRGB(120, 160) & 0xFFFFFF);
    assertNull(UiScreen.getCurrent());
    // After the sign's 2 seconds the restart question; its OK replays the level from round 1, score 0
    Play.frames(70);
    assertTrue(UiScreen.getCurrent() instanceof RestartDialog);
    Play.press(Display.LEFT_SOFT_KEY);
    assertTrue(UiScreen.getCurrent() instanceof LoadingScreen);
    Play.frames(100);
    assertNull(UiScreen.getCurrent());
    assertEquals(1, Level.levelIndex);
    assertFalse(Level.levelEnding);
    assertEquals(1, Round.number);
    assertEquals(0, Counters.scores[0]);
  }
}
