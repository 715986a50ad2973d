package dormerix.gameplay;

import dormerix.core.Display;
import dormerix.graphics.Image;

/** A sprite of a level's map (x, y: its centre in world units) and its animation. */
public final class Sprite {

  public float x, y, width, height;

  public String[] imageNames;

  public Image[] images;

  public int layer, kind, transform, frameCount, columns, rows, speed, animationMode;

  public int collision, id, trigger, timeOffset, frameWidth, frameHeight;

  public int frameIndex;

  public int animTick, animDelay;

  public boolean visible = true;

  // Steps the animation by the last frame's time (speed: ms a frame); animDelay -1 holds it still.
  public void update() {
    if (animDelay == -1 || frameCount <= 1)
      return;
    animTick += Display.frameTime;
    if (animTick >= speed + animDelay) {
      animTick = 0;
      frameIndex = (frameIndex + 1) % frameCount;
    }
  }
}
