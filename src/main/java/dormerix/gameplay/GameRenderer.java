/*
 * Draws the playfield's moving parts in screen space: the ball and its trail, the aiming guide,
 * markers, effect cells and sprite-sheet items. Positions are in a 480-wide logical field,
 * multiplied by Level.scale and shifted by offsetX/offsetY, which Level.updateScale sets.
 * updateBall and drawMarker read the ballSprites table that loadSprites fills, so loadSprites must
 * run first. updateBall also advances the aim sweep and applies left/right input every frame, so
 * it changes Level.currentBall as well as drawing it.
 */
package dormerix.gameplay;

import dormerix.base.Vector2;
import dormerix.core.Display;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class GameRenderer {

  /**
   * Number of guide dots drawn between the ball and the aim marker.
   */
  private static int trailDots = 5;

  /**
   * Sweep direction of the aim angle: 1 raises it, -1 lowers it, flipped once the angle passes
   * plus or minus Ball.maxAngle.
   */
  private static int aimDirection = 1;

  /**
   * Animation counter for the guide dots; it grows by frameTime / trailStep on each frame the
   * guide is drawn, and its integer part shifts which aim sprite each dot uses.
   */
  private static float trailPhase = 0.0f;

  /**
   * Left, right and top border images, filled per world by Level.startLevel.
   */
  public static Image[] borderSprites = new Image[3];

  /**
   * Reused in updateBall as the output vector of Vector2.fromAngle.
   */
  private static Vector2 aimVector = new Vector2();

  /**
   * Base length of the aim ray in screen pixels, read once from Display.height when the class
   * initialises.
   */
  private static float aimLength = Display.height / 6;

  /**
   * Guide-dot frames; slot 3 repeats slot 1, so a % 4 cycle plays frames 1, 2, 3, 2.
   */
  private static Image[] aimSprites = new Image[4];

  /**
   * Screen position of the logical field's origin, added after scaling; Level.updateScale sets
   * both offsets to centre the field.
   */
  public static float offsetY = 0.0f;

  public static float offsetX = 0.0f;


  private static float rollTimer = 0;


  /**
   * Four slots per stage: stage s uses indices 4s to 4s+3, so the table covers stages 0 to 4.
   */
  private static Image[] ballSprites = new Image[20];

  /**
   * Milliseconds of frame time per whole step of trailPhase.
   */
  private static float trailStep = 200;

  public static void loadSprites() {
    ImageLoader.loadImage("/gameplay/marker.png");

    int e = 0;

    // (s << 2) + e + 4 equals 4(s+1) + e, so roll_ball1 at s = 0 fills slots 4 to 7, the stage-1
    // block, and roll_ball4 fills 16 to 19.
    ballSprites[(0 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball1.png");
    ; ++e;
    ballSprites[(0 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball1_2.png");
    ; ++e;
    ballSprites[(0 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball1_3.png");
    ; ++e;
    ballSprites[(0 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball1_4.png");
    ; ++e;
    e = 0;
    // The three bowl frames fill stage 0's block at slots 0 to 2; slot 3 is never loaded.
    ballSprites[(0 << 2) + e] = ImageLoader.loadSprite("/gameplay/bowl_1_0.png");
    ; ++e;
    ballSprites[(0 << 2) + e] = ImageLoader.loadSprite("/gameplay/bowl_1_1.png");
    ; ++e;
    ballSprites[(0 << 2) + e] = ImageLoader.loadSprite("/gameplay/bowl_1_2.png");
    ; ++e;

    e = 0;
    ballSprites[(1 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball2.png");
    ; ++e;
    ballSprites[(1 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball2_2.png");
    ; ++e;
    ballSprites[(1 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball2_3.png");
    ; ++e;
    ballSprites[(1 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball2_4.png");
    ; ++e;
    e = 0;
    ballSprites[(2 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball3.png");
    ; ++e;
    ballSprites[(2 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball3_2.png");
    ; ++e;
    ballSprites[(2 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball3_3.png");
    ; ++e;
    ballSprites[(2 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball3_4.png");
    ; ++e;
    e = 0;
    ballSprites[(3 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball4.png");
    ; ++e;
    ballSprites[(3 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball4_2.png");
    ; ++e;
    ballSprites[(3 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball4_3.png");
    ; ++e;
    ballSprites[(3 << 2) + e + 4] = ImageLoader.loadSprite("/gameplay/roll_ball4_4.png");
    ; ++e;

    ImageLoader.loadImage("/gameplay/spaceship.png");


    aimSprites[0] = ImageLoader.loadImage("/gameplay/hud_aim_1.png");
    aimSprites[1] = ImageLoader.loadImage("/gameplay/hud_aim_2.png");
    aimSprites[2] = ImageLoader.loadImage("/gameplay/hud_aim_3.png");
    aimSprites[3] = aimSprites[1];

  }

  /**
   * Runs each frame from Level.render: sweeps the aim angle, applies held left/right input, then
   * draws the guide and either the resting ball or its trail. Returns at once without a current
   * ball.
   */
  public static void updateBall() {
    if (Level.currentBall == null)
      return;

    float sweepRate;

    if (aimDirection == -1) {
      sweepRate = 180.0f * Display.frameTime / 2000.0f; // 180deg/ sweep over 2s
      // Past the negative limit: reverse the sweep
      if (Level.currentBall.angle < -Ball.maxAngle) {
        aimDirection = 1;
      }
      else {
        // The step is 0.8 of the sweep rate, 0.072 degrees per ms, or 1.152 degrees at a 16 ms
        // frame. On the frame the limit is passed only the direction flips, so the angle can
        // overshoot maxAngle by one step.
        Level.currentBall.angle -= sweepRate * 0.8f;
      }
    }
    else if (aimDirection == 1) {
      sweepRate = 180.0f * Display.frameTime / 2000.0f;
      if (Level.currentBall.angle > Ball.maxAngle) {
        aimDirection = -1;
      }
      else {
        Level.currentBall.angle += sweepRate * 0.8f;
      }
    }

    // Left wins when both sides are held. While a trail exists the ball gets a sideways push;
    // otherwise the resting ball slides along the bed.
    boolean leftHeld = Display.isLeftHeld();
    if (leftHeld) {
      // Endless mode past the first stage: ignore player steering
      if (Level.gameMode == Level.GM_ENDLESS && Board.stage > 1) {

      }
      else if (! (Level.currentBall.trail.isEmpty())) {
        Level.currentBall.push( -1);
      }
      else {

        // Slides 0.09 logical units per ms of frame time, 1.44 at 16 ms, then clamps three cells
        // in from the margin.
        float hSweep = 180.0f * Display.frameTime / 2000.0f;

        Level.getBall().x -= hSweep;

        float bedMin;
        bedMin = Board.margin + 3 * Board.cellSize;
        if (Level.getBall().x < bedMin) {
          Level.getBall().x = bedMin;
        }
      }
    }
    else if (Display.isRightHeld()) {
      if (Level.gameMode == Level.GM_ENDLESS && Board.stage > 1) {

      }
      else if (! (Level.currentBall.trail.isEmpty())) {
        Level.currentBall.push(1);
      }
      else {

        float hSweep = 180.0f * Display.frameTime / 2000.0f;

        Level.getBall().x += hSweep;
        float bedMax;


        // 480 is the logical field width, so this limit mirrors the left one.
        bedMax = 480 - (Board.margin + 3 * Board.cellSize);
        if (Level.getBall().x > bedMax) {
          Level.getBall().x = bedMax;
        }
      }
    }


    // The ray lengthens with the angle's size: aimLength 100 and angle 30 give rayLen about 104.4.
    // The marker sits opposite aimVector, back from the ball.
    Vector2.fromAngle(Level.currentBall.angle, aimVector);
    double rayLen = Math.sqrt(aimLength * aimLength +
                              Level.currentBall.angle * Level.currentBall.angle);

    // Scaled ball position without the offsets, which are added only when drawing.
    int ballScreenX = (int) (Level.currentBall.x * Level.scale);
    int ballScreenY = (int) ( (Level.currentBall.y + 0) * Level.scale);

    int markerX = (int) (ballScreenX -
                         rayLen * aimVector.x);
    int markerY = (int) (ballScreenY -
                         rayLen * aimVector.y);

    if (Level.currentBall.trail.isEmpty()) {
      if (! (Level.gameMode == Level.GM_ENDLESS && Board.stage > 1)) {

        int startX = ballScreenX + (int) offsetX;
        int startY = ballScreenY + (int) offsetY;
        int endX = markerX + (int) offsetX;
        int endY = markerY + (int) offsetY;
        float tdx = endX - startX;
        float tdy = endY - startY;
        float trailLen = (float) Math.sqrt(tdx * tdx + tdy * tdy);
        // Unit direction; dots sit at fractions j / trailDots of the line, 0 to 0.8 with five
        // dots, so none is drawn on the marker.
        float tStepX = tdx / trailLen;
        float tStepY = tdy / trailLen;
        Graphics.setColor(0xFFFFFF);
        trailPhase += Display.frameTime / trailStep;
        for (int j = 0; j < trailDots; ++j) {
          int tx = (int) (startX +
                          tStepX * trailLen * j / trailDots);
          int ty = (int) (startY +
                          tStepY * trailLen * j / trailDots);
          // Every dot's frame moves on by one each time trailPhase passes a whole number, once per
          // 200 ms of frame time.
          Graphics.drawImage(aimSprites[ (j + (int) trailPhase) % 4],
              tx, ty);
        }
      }
    }
    if (Level.currentBall.trail.isEmpty()) {
      // The resting ball uses the first frame of its stage's block, slot 8 for stage 2.
      Image spr = ballSprites[Board.stage << 2];

      Graphics.drawImage(spr,
                    (int) (Level.currentBall.x * Level.scale + offsetX),
                    (int) (Level.currentBall.y * Level.scale + offsetY));
    }

    for (int i = 0; i < Level.currentBall.trail.size(); ++i) {
      TrailDot dot = (TrailDot) Level.currentBall.trail.elementAt(i);
      Image spr;
      if (LevelStage.phase == 1) {
        // Phase 1 plays roll frame dot.frame + 1, so dot.frame has to stay within 0 to 2 to remain
        // inside the stage's four slots.
        spr = ballSprites[ (Board.stage << 2) + dot.frame + 1];
        Graphics.drawImage(spr,
                      (int) (dot.x * Level.scale + offsetX),
                      (int) (dot.y * Level.scale + offsetY));
      }
      if (LevelStage.phase == 0) {
        // f passes 1.3 only when dot.y is above 700: y 760 gives 1.5 and the first frame, y 600
        // about 0.97 and frame 3.
        float f = 0.8f + (dot.y - 550.0f) / 300.0f;
        if (f > 1.3f) {
          spr = ballSprites[Board.stage << 2];
          Graphics.drawImage(spr,
                        (int) (dot.x * Level.scale + offsetX),
                        (int) (dot.y * Level.scale + offsetY));
        }
        else {
          spr = ballSprites[ (Board.stage << 2) + 3];
          Graphics.drawImage(spr,
                        (int) (dot.x * Level.scale + offsetX),
                        (int) (dot.y * Level.scale + offsetY));
        }
      }


    }


  }

  /**
   * Draws marker id at logical (mx, my) with a fixed 0.3 scale, the value Level.updateScale
   * assigns. In phase 1 ids 1, 2 and 3 map to slots 0, 2 and 1; other ids draw nothing.
   */
  public static void drawMarker(int id, float mx, float my) {
    float screenX = (mx * 0.3f + (int) offsetX);
    float screenY = (my * 0.3f + (int) offsetY);
    if (LevelStage.phase == 1) {

      if (id == 1) {
        Image spr = ballSprites[0];
        Graphics.drawImage(spr, (int) screenX, (int) screenY);
      }
      else if (id == 2) {
        Image spr = ballSprites[2];
        Graphics.drawImage(spr, (int) screenX, (int) screenY);
      }
      else if (id == 3) {
        Image spr = ballSprites[1];
        Graphics.drawImage(spr, (int) screenX, (int) screenY);
      }
    }
    if (LevelStage.phase == 0 && id == 1) {
      // Phase 0 pulls x toward the screen centre by a factor of 1.4 and halves y below a fixed
      // offset of about 99: width 480, screenX 380 and screenY 400 put the marker at (340, 299).
      float f = screenX - (Display.width / 2);
      float perspScale = 1.4f;
      float perspOffset = f / perspScale;
      float perspX = perspOffset + Display.width / 2;
      float bot = 99.00001f;
      float perspY = (screenY / 2) + bot;
      Image spr = ballSprites[1];
      Graphics.drawImage(spr, (int) perspX, (int) perspY);
    }
  }

  /**
   * Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel; cells
   * without a sprite are skipped.
   */
  public static void drawCell(EffectLayer cell, float cellX, float cellY) {
    Image img = EffectLayer.sprites[cell.row][
                                                          cell.col]; // sprites[row][col]
    if (img != null) {
      int targetX = (int) (0.5f + cellX * Level.scale) + (int) offsetX;
      int targetY =
          (int) (0.5f + (cellY + 0) * Level.scale) + (int) offsetY;


      // Rows 4 to 7 keep x at least half the image width from either screen edge: a 60-wide image
      // stays between 30 and Display.width - 30.
      if (cell.row >= 4 && cell.row <= 7) {

        if (targetX < img.getWidth() / 2) {
          targetX = img.getWidth() / 2;
        }
        else if (targetX > Display.width - img.getWidth() / 2) {
          targetX = Display.width - img.getWidth() / 2;
        }

        Graphics.drawImage(img, targetX, targetY);
      }
      else {
        Graphics.drawImage(img, targetX, targetY);
      }
    }
  }

  /**
   * Draws an item around its centre point, scaled and offset. Kind 1 draws its whole first image;
   * any other kind draws one frame cut from a sprite sheet.
   */
  public static void drawItem(dormerix.gameplay.Sprite item) {
    if (!item.visible)
      return;

    if (item.kind != 1) {
      // Frames run row by row: with 4 columns of 32x32 frames, frame 6 starts at (64, 32).
      int sx = item.frameIndex % item.columns * item.frameWidth;
      int sy = item.frameIndex / item.columns * item.frameHeight;
      if (Level.landscapeMode) {
        final float cx = item.x + item.width / 2;
        final float cy = item.y + item.height / 2;
        // Landscape maps logical (cx, cy) to screen (480 - cy, cx) before scaling.
        double tx = (480 - cy) * Level.scale;
        double ty = cx * Level.scale;
        Graphics.drawRegion(item.images[0], sx, sy, item.frameWidth,
                      item.frameHeight, 4 | 0,
                      (int) tx + (int) offsetX,
                      (int) ty + (int) offsetY,
                      0x3);
        return;
      }


      final float cx = item.x + item.width / 2;
      final float cy = item.y + item.height / 2;
      final int dx = (int) (cx * Level.scale) +
          (int) offsetX;
      final int dy = (int) (cy * Level.scale) +
          (int) offsetY;
      Graphics.drawRegion(item.images[0], sx, sy, item.frameWidth,
                    item.frameHeight, 0, dx, dy, 0x3);
    }
    else {
      if (Level.landscapeMode) {
        final float cx = item.x + item.width / 2;
        final float cy = item.y + item.height / 2;
        // Same mapping as the sheet branch: screen x comes from 480 - cy and y from cx, hence the
        // swapped arguments.
        double tx = cx * Level.scale;
        double ty = (480 - cy) * Level.scale;
        Graphics.drawImageRotated(item.images[0],
                      (int) ty + (int) offsetX,
                      (int) tx + (int) offsetY);
        return;
      }
      if (item.images[0] != null) {
        final float cx = item.x + item.width / 2;
        final float cy = item.y + item.height / 2;
        final int dx = (int) (cx * Level.scale) +
            (int) offsetX;
        final int dy = (int) (cy * Level.scale) +
            (int) offsetY;
        Graphics.drawImage(item.images[0], dx, dy);
      }
    }


  }

}
