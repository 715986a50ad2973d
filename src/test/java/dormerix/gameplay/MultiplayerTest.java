/*
 * Plays a four-player game from the main menu by keys alone, checking that turns pass from player
 * 1 to 4 and back, that the objective bar holds one score per player, and that clearing the last
 * targets opens the level-complete screen.
 */
package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.menu.LevelCompleteScreen;
import dormerix.menu.PlayerCountScreen;
import dormerix.system.RecordStore;
import dormerix.ui.UiScreen;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MultiplayerTest {

  @TempDir
  File dir;

  // Four players from the multiplayer entry: turns pass in order, each score in the objective bar.
  @Test
  void turnsPassInOrderWithOwnScores() {
    RecordStore.folder = dir;
    dormerix.ui.StartTest.toMainMenu(0, true);
    for (int i = 0; i < 4; i++)
      Play.press(56);
    Play.press(53);
    assertTrue(UiScreen.getCurrent() instanceof PlayerCountScreen);
    // Two more presses of 56 move the count to four, as Counters.players confirms below.
    Play.press(56);
    Play.press(56);
    Play.press(53);
    Play.press(53);
    Play.frames(60);
    Play.press(-6);
    Play.frames(1);
    assertEquals(4, Counters.players);
    assertEquals(1, Board.stage);
    assertEquals(0xFF2020, Display.screen.getRGB(115, 272) & 0xFFFFFF);

    Play.throwFrom(160, 0);
    assertEquals(2, Board.stage);
    assertEquals(2, Round.stage);
    // The second player's ball has its own colour
    assertEquals(0x2060FF, Display.screen.getRGB(115, 272) & 0xFFFFFF);
    // Players 2 to 4 throw from 340 at the widest angle and miss, so only player 1 has scored when
    // round 2 starts.
    Play.throwFrom(340, Ball.maxAngle);
    assertEquals(3, Board.stage);
    Play.throwFrom(340, Ball.maxAngle);
    Play.throwFrom(340, Ball.maxAngle);
    assertEquals(1, Board.stage);
    assertEquals(2, Round.number);
    assertEquals(5, Objectives.count);
    assertEquals("P1 10", Objectives.texts[1]);
    assertEquals("P4 0", Objectives.texts[4]);

    // Player 1's throw up the middle adds 20 to the 10 from round 1 and leaves no target, so the
    // next frames open LevelCompleteScreen.
    Play.throwFrom(240, 0);
    Play.frames(2);
    assertArrayEquals(new int[] {30, 0, 0, 0}, Counters.scores);
    assertTrue(UiScreen.getCurrent() instanceof LevelCompleteScreen);
  }
}
