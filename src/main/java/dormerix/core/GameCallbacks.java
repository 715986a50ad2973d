/*
 * Default game hooks (per-frame tick, pointer and key input, drawing, loading and start) plus
 * static flags for fire, menu, left and right zones, sound and music. The int hooks return 0
 * unless overridden.
 */
package dormerix.core;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

public class GameCallbacks {

  // All hooks are no-ops.
  public void onTick(long durationMs) { }

  public void onEvent(PointerEvent evt) { }

  public void onKeyEvent(KeyEvent event) { }

  public void render() { }

  public int beginLoad() { return 0; }

  public int finishLoad() { return 0; }

  public int load(String name) { return 0; }

  public int start() { return 0; }

  // Flags, all off by default.
  public static boolean fireButtonPressed = false;
  public static boolean leftZoneHeld = false;
  public static boolean soundEnabled = false;
  public static boolean menuButtonPressed = false;
  public static boolean musicEnabled = false;
  public static boolean rightZoneHeld = false;

}
