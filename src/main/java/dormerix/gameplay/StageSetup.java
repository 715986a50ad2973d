package dormerix.gameplay;

import dormerix.core.Display;

/** Sets up the rules' state before each level: players, round, counters, objectives, phase, tutorials. */
public final class StageSetup {

  public static void init() {
    int players = 1;
    // Player count by game mode: GM_ENDLESS takes GameSetup.type, mode 3 takes playerCount, and
    // every other mode is one player.
    if (Level.gameMode == Level.GM_ENDLESS)
      players = GameSetup.type;
    else if (Level.gameMode == 3)
      players = GameSetup.playerCount;
    Counters.players = players;
    // A fresh array per level, so every score starts at 0.
    Counters.scores = new int[players];
    Counters.remaining = 0;
    Counters.elapsed = 0;
    Round.number = 1;
    Round.step = 1;
    Round.stage = 1;
    Round.delay = 0;
    Objectives.texts = new String[] {""};
    Objectives.count = 1;

    // Galaxies 2 and 4 are played in phase 1, the others in phase 0
    LevelStage.phase = 1 - Level.levelIndex % 2;

    // Each tutorial is asked for once; the second waits for a level without the first
    Selection.tutorial1Requested = Display.tutorial1Shown == 0 ? 1 : 0;
    // Marked shown as soon as it is requested, before the tutorial appears.
    Display.tutorial1Shown = 1;
    Selection.tutorial2Requested = 0;
    if (LevelStage.phase == 1 && Display.tutorial2Shown == 0 && Selection.tutorial1Requested == 0) {
      Selection.tutorial2Requested = 1;
      Display.tutorial2Shown = 1;
    }
  }
}
