/*
 * In-game pause menu with resume, restart, settings and quit. Building it sets Level.paused and
 * starts the galaxy music if nothing is playing; resume clears paused, replays the music and
 * returns to the parent screen. Non-fire activations map ids offset by 1000 to entries and the
 * left soft key opens the highlighted one.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

public final class PauseMenu extends MenuScreen {

    public PauseMenu() {
        if (!Display.sound.isPlaying()) {
            Display.sound.play("/galaxy_1.mid");
        }
        // Only the resume entry clears this flag; the other entries leave the level paused.
        dormerix.gameplay.Level.paused = true;
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_RESUME"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_RESTART"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_SETTINGS"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_QUIT"));
        if (Display.touchScreen) {
            // No right soft key is set, so leaving this menu goes through its entries.
            setSoftKeys(null, null, null, null);
        } else {
            setSoftKeys(Assets.okIcon, Assets.okIconPressed, null, null);
        }
    }

    @Override // dormerix.ui.UiScreen
    public void onShow() {
        super.onShow();
        this.selected = 0;
    }

    @Override // dormerix.menu.MenuScreen
    public void onItemSelected(int index) {
        switch (index) {
            case 0:
                dormerix.gameplay.Level.paused = false;
                Display.sound.play("/galaxy_1.mid");
                UiScreen.setCurrent(this.parent);
                return;
            case 1:
                // Restart opens RestartDialog only when no parent is set; with a parent the choice
                // does nothing.
                if (this.parent == null) {
                    UiScreen.setCurrent(new RestartDialog());
                    return;
                }
                return;
            case 2:
                UiScreen.setCurrent(new OptionsScreen());
                return;
            case 3:
                QuitConfirmDialog dlg = new QuitConfirmDialog();
                dlg.setReturnScreen(this);
                UiScreen.setCurrent(dlg);
                return;
            default:
                return;
        }
    }

    @Override // dormerix.ui.PagedMenu, dormerix.ui.UiScreen
    public boolean activate(int item, boolean fire) {
        if (fire) {
            return super.activate(item, fire);
        }
        // Ids carry an offset of 1000, so id 1003 opens the quit confirmation.
        onItemSelected(item - 1000);
        return true;
    }

    @Override // dormerix.ui.UiScreen
    public boolean onLeftSoftKey() {
        onItemSelected(this.selected);
        return true;
    }
}
