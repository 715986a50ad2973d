/*
 * Checks that a tutorial screen opens on the first phase-1 level and again on the next phase-1
 * level played after a phase-0 one, and never after that. The Display tutorial flags are static
 * and survive each Play.load, so the order of the loads matters.
 */
package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.menu.TutorialScreen;
import dormerix.system.RecordStore;
import dormerix.ui.UiScreen;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TutorialTest {

  @TempDir
  File dir;

  // Tutorial 1 on the first level, tutorial 2 on the next level played in phase 1; each once.
  @Test
  void eachTutorialIsShownOnce() {
    RecordStore.folder = dir;
    Display.start();
    Play.load(2);
    assertEquals(1, LevelStage.phase);
    assertTrue(UiScreen.getCurrent() instanceof TutorialScreen);
    assertEquals(0, Display.tutorial2Shown);
    Play.press(-6);
    assertNull(UiScreen.getCurrent());
    // The angle is taken before three frames so the assertion can show the ball's angle keeps
    // changing once the tutorial is closed.
    float angle = Level.currentBall.angle;
    Play.frames(3);
    assertNotEquals(angle, Level.currentBall.angle);
    // Phase 1 draws its own background (layer 5)
    assertEquals(0x301030, Display.screen.getRGB(60, 250) & 0xFFFFFF);

    Play.load(1);
    assertEquals(0, LevelStage.phase);
    assertNull(UiScreen.getCurrent());

    // Level 2 shows a tutorial a second time, and tutorial2Shown already reads 1 while that screen
    // is open.
    Play.load(2);
    assertTrue(UiScreen.getCurrent() instanceof TutorialScreen);
    assertEquals(1, Display.tutorial2Shown);
    Play.press(-6);
    Play.frames(1);
    assertNull(UiScreen.getCurrent());
    assertFalse(Level.paused);

    Play.load(4);
    assertEquals(1, LevelStage.phase);
    assertNull(UiScreen.getCurrent());
  }
}
