/*
 * Restart confirmation: OK starts a new LoadingScreen, which reloads the current level map, and
 * cancel opens OptionsScreen instead of returning to the previous screen. It is built non-modal
 * with both header and background flags on.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

public final class RestartDialog extends DialogScreen {

    public RestartDialog() {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, false);
        reset();
        this.showHeader = true;
        this.showBackground = true;
        setTitle(Display.textHandler.getText(OptionsScreen.language, "TID_RESTART"));
        setText(Display.textHandler.getText(OptionsScreen.language, "TID_ARE_YOU_SURE"));
        setSoftKeys(Assets.okIcon, Assets.okIconPressed, Assets.cancelIcon, Assets.cancelIconPressed);
    }

    public final boolean onRightSoftKey() {
        UiScreen.setCurrent(new OptionsScreen());
        return true;
    }

    public final boolean onLeftSoftKey() {
        // The new LoadingScreen stops the music and sets gameState to 3 when drawn before the map
        // is reloaded.
        UiScreen.setCurrent(new LoadingScreen());
        return true;
    }
}
