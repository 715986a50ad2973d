/*
 * Asks before quitting the game, with texts looked up in the current language and OK and cancel
 * soft keys. Cancel opens a new main menu, and OK saves the settings and ends the process.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

/** Asks before quitting the game: OK saves the settings and quits, cancel goes back to the main menu. */
public final class ExitConfirmScreen extends DialogScreen {

    public ExitConfirmScreen() {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, false);
        setTitle(Display.textHandler.getText(OptionsScreen.language, "ID_EXIT_GAME"));
        setText(Display.textHandler.getText(OptionsScreen.language, "TID_ARE_YOU_SURE"));
        setSoftKeys(Assets.okIcon, Assets.okIconPressed, Assets.cancelIcon, Assets.cancelIconPressed);
    }

    public final boolean onRightSoftKey() {
        UiScreen.setCurrent(new MainMenu());
        return true;
    }

    public final boolean onLeftSoftKey() {
        // Settings are saved before System.exit, since nothing after that call runs.
        OptionsScreen.saveSettings();
        System.exit(0);
        return true;
    }
}
