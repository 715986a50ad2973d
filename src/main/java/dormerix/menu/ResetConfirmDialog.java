/*
 * Asks before clearing the progress and the high scores. OK clears both in memory, saves the
 * settings and then opens the options screen. Cancel only opens a new options screen.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Progress;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

/** Asks before clearing the progress and the high scores; both keys return to the settings. */
public final class ResetConfirmDialog extends DialogScreen {

    public ResetConfirmDialog() {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, false);
        setTitle(Display.textHandler.getText(OptionsScreen.language, "TID_OPTIONS_RESETAPP_DATA"));
        setText(Display.textHandler.getText(OptionsScreen.language, "TID_ARE_YOU_SURE"));
        setSoftKeys(Assets.okIcon, Assets.okIconPressed, Assets.cancelIcon, Assets.cancelIconPressed);
    }

    public final boolean onRightSoftKey() {
        UiScreen.setCurrent(new OptionsScreen());
        return true;
    }

    public final boolean onLeftSoftKey() {
        // The values are cleared before saving, so the cleared values reach the stored settings.
        Progress.highestUnlockedGalaxy = 0;
        java.util.Arrays.fill(HighScores.scores, 0);
        OptionsScreen.saveSettings();
        // OK ends the same way as cancel, on a new options screen.
        return onRightSoftKey();
    }
}
