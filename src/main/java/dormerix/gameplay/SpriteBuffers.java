package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/** The effects' frames, loaded once when the stage starts, and the clearing of the effects shown. */
public final class SpriteBuffers {

  public static void reset() {
    for (int k = 1; k <= 3; k++) {
      EffectLayer.sprites[k] = new Image[] {
          ImageLoader.loadSprite("/gameplay/hit_" + k + "_0.png"),
          ImageLoader.loadSprite("/gameplay/hit_" + k + "_1.png")};
    }
    EffectLayer.sprites[9] = new Image[] {ImageLoader.loadSprite("/gameplay/level_lost.png")};
  }

  public static void clearSprites() {
    EffectLayer.reset();
  }
}
