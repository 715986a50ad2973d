package dormerix.menu;

import dormerix.core.Display;
import dormerix.gameplay.Counters;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Level;
import dormerix.gameplay.Progress;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

/** The level is won: shows each player's score, unlocks the next galaxy, records the high scores; OK goes to galaxy select. */
public final class LevelCompleteScreen extends DialogScreen {

    /**
     * Construction itself records every score in HighScores and saves, so each new instance
     * records the scores again.
     */
    public LevelCompleteScreen() {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, false);
        setTitle(Display.textHandler.getText(OptionsScreen.language, "ID_LEVEL_COMPLETE"));
        String text = "";
        for (int i = 0; i < Counters.players; i++) {
            // A '+' ends each player's line; the dialog shows them as separate lines such as
            // "Player 1: 1234".
            text += Display.font.encode(Display.textHandler.getText(OptionsScreen.language, "ID_PLAYER") + " " + (i + 1) + ": " + Counters.scores[i]) + "+";
            HighScores.add(Counters.scores[i]);
        }
        setText(text);
        // Level.levelIndex is the galaxy index + 1: the next galaxy opens
        Progress.highestUnlockedGalaxy = Math.min(4, Math.max(Progress.highestUnlockedGalaxy, Level.levelIndex));
        OptionsScreen.saveSettings();
        setSoftKeys(Assets.okIcon, Assets.okIconPressed, null, null);
    }

    public final boolean onLeftSoftKey() {
        // State 3 leaves play, so the stage stops ticking.
        Display.gameState = 3;
        Display.sound.play("/mainmenu.mid");
        UiScreen.setCurrent(new GalaxySelectScreen());
        return true;
    }
}
