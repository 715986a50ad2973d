package dormerix.core;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

public class GameCallbacks {

  // All hooks are no-ops.
  public void onTick(long durationMs) { }

  public void onEvent(PointerEvent evt) { }

  public void onLevelChanged(KeyEvent srcMenu) { }

  public void reset() { }

  public int getIndex() { return 0; }

  public int getState() { return 0; }

  public int lookupId(String name) { return 0; }

  public int getCount() { return 0; }

  // Flags, all off by default.
  public static boolean paused = false;
  public static boolean vibrateEnabled = false;
  public static boolean soundEnabled = false;
  public static boolean debugMode = false;
  public static boolean musicEnabled = false;
  public static boolean fullscreen = false;

}
