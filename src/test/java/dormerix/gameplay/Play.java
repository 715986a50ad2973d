package dormerix.gameplay;

import dormerix.core.Display;
import dormerix.menu.LoadingScreen;
import dormerix.ui.UiScreen;

/** Drives the game as the window would: keys and frames. */
final class Play {

  static void frames(int n) {
    for (int i = 0; i < n; i++)
      Display.frame(30);
  }

  /**
   * Press and release, so a stage press gets its matching release.
   */
  static void press(int code) {
    Display.keyPressed(code);
    Display.keyReleased(code);
  }

  // Loads a level as galaxy select does, through the loading screen, up to the first frame of play.
  static void load(int levelIndex) {
    Level.worldIndex = 1;
    Level.levelIndex = levelIndex;
    UiScreen.setCurrent(new LoadingScreen());
    // Capped at 100 frames, so a load that never ends fails the test instead of hanging it.
    for (int i = 0; i < 100 && UiScreen.getCurrent() instanceof LoadingScreen; i++)
      Display.frame(30);
    frames(1);
  }

  // Throws the ball from x at that angle and plays until the next throw is prepared.
  static void throwFrom(float x, float angle) {
    // Aim is set directly on the ball instead of through held keys.
    Level.currentBall.x = x;
    Level.currentBall.angle = angle;
    press(53);
    frames(1);
    // Capped at 200 frames of 30 ms, 6 s of play.
    for (int i = 0; i < 200 && !Level.currentBall.ready; i++)
      Display.frame(30);
  }
}
