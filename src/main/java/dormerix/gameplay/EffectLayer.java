package dormerix.gameplay;

import dormerix.graphics.Image;
import java.util.Vector;

/** Short effects on the field: kinds 1..3 a target's hit, 9 the lost-level sign; sprites[kind][frame]. */
public final class EffectLayer {

  public static Image[][] sprites = new Image[10][];

  private static Vector shown = new Vector();

  public int row, col;

  private float x, y;

  private int time, total;

  public static void reset() {
    shown.removeAllElements();
  }

  public static void show(int kind, float x, float y, int ms) {
    EffectLayer e = new EffectLayer();
    e.row = kind;
    e.x = x;
    e.y = y;
    e.time = ms;
    e.total = ms;
    shown.addElement(e);
  }

  // Runs the effects' frames over their time; a finished effect goes.
  public static void update(int ms) {
    for (int i = shown.size() - 1; i >= 0; i--) {
      EffectLayer e = (EffectLayer) shown.elementAt(i);
      e.time -= ms;
      if (e.time <= 0)
        shown.removeElementAt(i);
      else
        e.col = (e.total - e.time) * sprites[e.row].length / e.total;
    }
  }

  public static void render() {
    for (int i = 0; i < shown.size(); i++) {
      EffectLayer e = (EffectLayer) shown.elementAt(i);
      GameRenderer.drawCell(e, e.x, e.y);
    }
  }
}
