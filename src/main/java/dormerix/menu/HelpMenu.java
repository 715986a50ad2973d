/*
 * Help topic menu with three entries whose indices 0 to 2 each open a HelpTextScreen with this
 * menu as parent. Non-fire activations turn ids offset by 1000 into entry indices, the left soft
 * key opens the highlighted entry, and the back key goes to the pause menu or options depending on
 * gameState. Selection returns to the first entry on construction and on every show.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

public final class HelpMenu extends MenuScreen {

    public HelpMenu() {
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_HELP_JAVA_HEADER_HOWTOPLAY"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_HELP_JAVA_HEADER_CONTROLS"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_HELP_JAVA_HEADER_GAME_MODES"));
        // Touch screens get no OK key, only back.
        if (Display.touchScreen) {
            setSoftKeys(null, null, Assets.backIcon, Assets.backIconPressed);
        } else {
            setSoftKeys(Assets.okIcon, Assets.okIconPressed, Assets.backIcon, Assets.backIconPressed);
        }
        setTitle(Display.textHandler.getText(OptionsScreen.language, "ID_HELP"));
        this.selected = 0;
    }

    @Override // dormerix.menu.MenuScreen
    public void onItemSelected(int index) {
        switch (index) {
            case 0:
                UiScreen.setCurrent(new HelpTextScreen(true, 0, false, this, "TID_HELP1", "TID_HELP_JAVA_HEADER_HOWTOPLAY"));
                return;
            case 1:
                // The controls page uses a different text key on touch screens:
                // "TID_HELP_JAVA_CONTROLS_TS" instead of "TID_HELP_JAVA_CONTROLS".
                UiScreen.setCurrent(new HelpTextScreen(true, 0, false, this, Display.touchScreen ? "TID_HELP_JAVA_CONTROLS_TS" : "TID_HELP_JAVA_CONTROLS", "TID_HELP_JAVA_HEADER_CONTROLS"));
                return;
            case 2:
                UiScreen.setCurrent(new HelpTextScreen(true, 0, false, this, "TID_HELP_JAVA_GAME_MODES", "TID_HELP_JAVA_HEADER_GAME_MODES"));
                return;
            default:
                return;
        }
    }

    @Override // dormerix.menu.MenuScreen, dormerix.ui.UiScreen
    public void onShow() {
        super.onShow();
        this.selected = 0;
    }

    @Override // dormerix.ui.PagedMenu, dormerix.ui.UiScreen
    public boolean activate(int item, boolean fire) {
        if (fire) {
            return super.activate(item, fire);
        }
        // Ids carry an offset of 1000, so id 1001 gives index 1 and opens the controls page; any
        // index outside 0 to 2 hits the default case and nothing opens, though true is still
        // returned.
        onItemSelected(item - 1000);
        return true;
    }

    @Override // dormerix.ui.UiScreen
    public boolean onRightSoftKey() {
        // Any gameState other than 3 opens a new PauseMenu; only state 3, which LoadingScreen
        // sets, leads to OptionsScreen.
        if (Display.gameState != 3) {
            UiScreen.setCurrent(new PauseMenu());
            return true;
        }
        UiScreen.setCurrent(new OptionsScreen());
        return true;
    }

    @Override // dormerix.ui.UiScreen
    public boolean onLeftSoftKey() {
        onItemSelected(this.selected);
        return true;
    }
}
