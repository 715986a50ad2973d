/*
 * Holds the running level's state and drives it: startLevel builds the ball, board, counters and
 * border art for the current world and level, advance splits elapsed time into small simulation
 * steps, and render draws ball, board and effects. Static fields carry aim input, pause and end
 * state between input handlers, the step loop and the renderer. Each step checks for a win or
 * loss, waits out a short delay, then opens the matching screen. updateScale clears the ball and
 * board, so startLevel must follow before stepping or rendering.
 */
package dormerix.gameplay;

import dormerix.base.Rng;
import dormerix.core.Display;
import dormerix.core.PointerEvent;
import dormerix.graphics.ImageLoader;
import dormerix.menu.LevelCompleteScreen;
import dormerix.menu.RestartDialog;
import dormerix.menu.TutorialScreen;
import dormerix.ui.UiScreen;

public final class Level {

  public static int levelIndex = 0;

  public static int gameMode = Level.GM_ARCADE;

  protected static int lastAdvanceMs = 0;

  public static float scale = 1.0f;

  public static boolean landscapeMode = true;

  /**
   * aimX, aimY and aiming form a pending launch: the next step launches the ball at them and
   * clears aiming.
   */
  public static float aimY = 0.0f;

  public static boolean aiming = false;

  public static float aimX = 0.0f;

  public static Ball currentBall = null;

  private static Board world = null;

  /**
   * -1 for a loss, 1 for a win, read once endTimer, in ms, runs out.
   */
  private static int endOutcome = 0;

  public static boolean paused = false;

  private static int endTimer = 0;

  public static boolean levelEnding = false;

  public static int worldIndex = 0;

  /**
   * End screens open only while this is below 0.
   */
  public static int bonusCount = -1;

  private static Sprite bonusBall1 = null;

  private static Sprite bonusBall3 = null;

  private static Sprite bonusBall2 = null;

  /**
   * The offsets centre a 480x800 logical field, or 800x480 in landscape: a 480-pixel-wide display
   * at scale 0.3 gives offsetX (480 - 144) / 2 = 168.
   */
  public static void updateScale() {
    currentBall = null;

    world = null;
    landscapeMode = false;
    try {
      float x = Display.width / 480.0f;
      float y = Display.height / 800.0f;
      scale = x < y ? x : y;
      scale = 0.3f;
      GameRenderer.offsetX = (Display.width - scale * 480.0f) / 2;
      GameRenderer.offsetY = (Display.height - scale * 800.0f) / 2;
      if (landscapeMode) {
        GameRenderer.offsetX = (Display.width - scale * 800.0f) / 2;
        GameRenderer.offsetY = (Display.height - scale * 480.0f) / 2;
      }
    }
    catch (Exception e) {
    }

  }

  public static void startLevel() {
    levelEnding = false;
    paused = false;


    currentBall = new Ball();
    currentBall.setPosition(240, 760);
    currentBall.prepare();


    MapFile mapFile = new MapFile();
    // Map names are 1-based: world 0, level 2 loads /map_1_3.txt.
    mapFile.load("/map_" + (worldIndex + 1) + "_" + (levelIndex + 1) + ".txt");
    world = new Board(new Palette(), mapFile);
    Counters.remaining = 0;
    Counters.elapsed = 0;
    Counters.scores = new int[Counters.players];


    EffectLayer.reset();

    GameRenderer.borderSprites[0] = ImageLoader.loadImage("/gameplay/border" +
                                                  worldIndex + "_left.png");
    GameRenderer.borderSprites[1] = ImageLoader.loadImage("/gameplay/border" +
                                                  worldIndex + "_right.png");
    GameRenderer.borderSprites[2] = ImageLoader.loadImage("/gameplay/border" +
                                                  worldIndex + "_top.png");


    // Requires Display.stage to be a LevelStage. Bonus sprites 1 and 2 restart their animation;
    // sprite 3 is hidden.
    bonusBall1 = ( (LevelStage) Display.stage).level.findById(1);
    if (bonusBall1 != null) {
      bonusBall1.animTick = 0;
      bonusBall1.animDelay = -1;
    }
    bonusBall2 = ( (LevelStage) Display.stage).level.findById(2);
    if (bonusBall2 != null) {
      bonusBall2.animTick = 0;
      bonusBall2.animDelay = -1;
    }
    bonusBall3 = ( (LevelStage) Display.stage).level.findById(3);
    if (bonusBall3 != null)
      bonusBall3.visible = false;


    aiming = false;
  }

  // Simulates the elapsed time in steps of at most 30 ms.
  public static void advance(int ms) {
    lastAdvanceMs = ms;
    if (ms <= 30) {
      step(ms);
    }
    else {
      // 75 ms runs two 30 ms steps from the loop and one 15 ms step for the rest; 60 ms runs
      // exactly two.
      for (int i = 30; i <= ms; i += 30) {
        step(30);
      }
      int rem = ms % 30;
      if (rem > 0)
        step(rem);
    }
  }

  private static void step(int ms) {

    // While paused or without a board, no time is counted and no end check runs.
    if (paused)
      return;
    if (world == null)
      return;

    world.update(ms);

    if (currentBall != null)
      currentBall.update(ms);

    EffectLayer.update(ms);

    Counters.elapsed += ms;
    Counters.remaining -= ms;


    if (Level.gameMode == GM_ENDLESS && Board.stage > 1) {
      // Past stage 1 in endless mode the ball is launched every step and player aim is dropped; at
      // levelIndex 2 the x is 140 + Rng.next() % 200.
      currentBall.launch(90 + levelIndex * 25 + Rng.next() %
                         (300 - levelIndex * 50), 0);
      aiming = false;
    }
    else if (aiming) {
      currentBall.launch(aimX, aimY);
      aiming = false;
    }


    if (!levelEnding) {
      int outcome = world.checkEnd();
      if (outcome < 0) {

        if (!levelEnding) {
          // A loss waits 2000 ms and shows effect 9 at the field centre (240, 400) with duration
          // 1400.
          levelEnding = true;
          endTimer = 2000;
          endOutcome = -1;
          dormerix.gameplay.EffectLayer.show(9, 240, 400, 1400);
        }
      }
      else if (outcome > 0) {

        if (!levelEnding) {
          levelEnding = true;
          // A win uses 1 so its screen opens on the next step.
          endTimer = 1;
          endOutcome = 1;
        }
      }
    }
    else if (endTimer > 0) {
      endTimer -= ms;
      if (endTimer <= 0) {
        // Zeroing the timer makes the screen open only once.
        endTimer = 0;
        if (endOutcome < 0) {
          if (bonusCount < 0) {
            UiScreen.setCurrent(new RestartDialog());
          }

        }
        else {
          if (bonusCount < 0) {
            UiScreen.setCurrent(new LevelCompleteScreen());
          }
        }

      }
    }


    // Tutorial requests are one-shot: each flag is cleared after its screen opens, and tutorial 2
    // waits for phase 1.
    if (Selection.tutorial1Requested == 1) {
      TutorialScreen cs = new TutorialScreen(1);
      dormerix.ui.UiScreen.setCurrent(cs);
      Selection.tutorial1Requested = 0;
    }
    if (Selection.tutorial2Requested == 1 && LevelStage.phase == 1) {
      TutorialScreen cs = new TutorialScreen(2);
      dormerix.ui.UiScreen.setCurrent(cs);
      Selection.tutorial2Requested = 0;
    }
  }

  public static void render() {
    // Requires a board, so startLevel must have run. During a pause updateBall is skipped,
    // freezing aim and input; effects are drawn last in both paths.
    if (Display.isPaused()) {
      EffectLayer.render();
      return;
    }

    GameRenderer.updateBall();
    world.render();


    EffectLayer.render();
  }

  public static Ball getBall() {
    return currentBall;
  }

  public static final int GM_ENDLESS = 2;

  public static final int GM_ARCADE = 1;

  // Returns -3000 when the vector has no direction.
  public static float angleDegrees(float dx, float dy) {

    // Angle from straight up (0, -1), turning toward +x, in [0, 360): (1, 0) gives 90, (0, 1)
    // gives 180, (-1, 0) gives 270. The cosine is the dot product with (0, -1); acos covers 0 to
    // 180, and negative dx reflects it to 360 minus that.
    float dist = dx * dx + dy * dy;
    if (dist <= 1.0E-6f) {
      return -3000f;
    }
    float len = (float) Math.sqrt(dist);

    float cosA = 0.0f * dx / len + ( -1.0f) * (dy / len);

    float angle = (float) PointerEvent.acos(cosA);
    float deg = angle * 57.29579f; // rad -> deg

    if (dx < 0.0f)
      deg = 360.0f - deg;
    if (deg < 0.0f)

      deg += 360.0f;
    return deg;
  }

}
