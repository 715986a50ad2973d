/*
 * Tutorial popup that pauses the level while shown, displays the text for tutorial num, and on OK
 * clears the pause and returns to its parent. The title is left empty.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

public final class TutorialScreen extends DialogScreen {

    public TutorialScreen(final int num) {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height + 10, true);
        dormerix.gameplay.Level.paused = true;
        reset();
        setTitle("");

        // Touch-screen devices get their own tutorial texts
        if (!Display.touchScreen) {
            // num 2 gives "TID_TUTORIAL2_JAVA", or "TID_TUTORIAL2_JAVA_TS" on touch screens.
            setText(Display.textHandler.getText(OptionsScreen.language, "TID_TUTORIAL" + num + "_JAVA"));
        } else {
            setText(Display.textHandler.getText(OptionsScreen.language, "TID_TUTORIAL" + num + "_JAVA_TS"));
        }

        setSoftKeys(Assets.okIcon, Assets.okIconPressed, null, null);
    }

    /**
     * The key is consumed with no action, so the popup stays up and the level stays paused.
     */
    public final boolean onRightSoftKey() {
        return true;
    }

    public final boolean onLeftSoftKey() {
        dormerix.gameplay.Level.paused = false;
        UiScreen.setCurrent(parent);
        return true;
    }
}
