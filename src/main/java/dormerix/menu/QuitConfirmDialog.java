/*
 * Asks before leaving the level. Cancel shows whatever setReturnScreen stored, so that call is
 * needed before the dialog can be cancelled. OK sets Display.gameState to 3, starts the main menu
 * music and opens a new main menu.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

/** Asks before leaving the level: OK goes to the main menu, cancel back to the return screen. */
public final class QuitConfirmDialog extends DialogScreen {
    private UiScreen returnScreen;

    public QuitConfirmDialog() {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, false);
        setTitle(Display.textHandler.getText(OptionsScreen.language, "TID_QUIT"));
        setText(Display.textHandler.getText(OptionsScreen.language, "TID_ARE_YOU_SURE"));
        setSoftKeys(Assets.okIcon, Assets.okIconPressed, Assets.cancelIcon, Assets.cancelIconPressed);
    }

    public void setReturnScreen(UiScreen screen) {
        returnScreen = screen;
    }

    public final boolean onRightSoftKey() {
        // With no return screen set, this passes null to setCurrent.
        UiScreen.setCurrent(returnScreen);
        return true;
    }

    public final boolean onLeftSoftKey() {
        Display.gameState = 3;
        Display.sound.play("/mainmenu.mid");
        UiScreen.setCurrent(new MainMenu());
        return true;
    }
}
