/*
 * Menu offering two, three or four players. Picking an entry stores the count in GameSetup and
 * opens the galaxy selection screen.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.gameplay.GameSetup;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

public final class PlayerCountScreen extends MenuScreen {
    /**
     * Item positions follow the order the constructor adds them: 0 is two players, 1 is three and
     * 2 is four.
     */
    private int twoPlayerIndex = 0;
    private int threePlayerIndex = 1;
    private int fourPlayerIndex = 2;

    public PlayerCountScreen() {
        this.addItem(Display.font.encode("2 ")
                + Display.textHandler.getText(OptionsScreen.language, "TID_PLAYERS"));
        this.addItem(Display.font.encode("3 ")
                + Display.textHandler.getText(OptionsScreen.language, "TID_PLAYERS"));
        this.addItem(Display.font.encode("4 ")
                + Display.textHandler.getText(OptionsScreen.language, "TID_PLAYERS"));
        // On touch screens only the back soft key is shown, and items are chosen through activate
        // instead.
        if (Display.touchScreen) {
            this.setSoftKeys(null, null, Assets.rightSoftKeyIcon, Assets.rightSoftKeyIconPressed);
        } else {
            this.setSoftKeys(Assets.leftSoftKeyIcon, Assets.leftSoftKeyIconPressed, Assets.rightSoftKeyIcon,
                    Assets.rightSoftKeyIconPressed);
        }
    }

    public final void onShow() {
        super.onShow();
        // Each time the screen is shown, the highlight returns to the two-player entry.
        this.selected = 0;
    }

    public final void onItemSelected(int index) {
        if (index == this.twoPlayerIndex) {
            GameSetup.playerCount = 2;
            UiScreen.setCurrent(new GalaxySelectScreen());
        }
        if (index == this.threePlayerIndex) {
            GameSetup.playerCount = 3;
            UiScreen.setCurrent(new GalaxySelectScreen());
        }
        if (index == this.fourPlayerIndex) {
            GameSetup.playerCount = 4;
            UiScreen.setCurrent(new GalaxySelectScreen());
        }
    }

    /**
     * Presses go to the base class. On release, ids from 1000 up are item picks, so id 1002
     * selects item 2, which is four players.
     */
    public final boolean activate(int id, boolean pressed) {
        if (pressed) {
            return super.activate(id, pressed);
        } else if (id >= 1000) {
            this.onItemSelected(id - 1000);
            return true;
        } else {
            return super.activate(id, pressed);
        }
    }

    public final boolean onLeftSoftKey() {
        this.onItemSelected(this.selected);
        return true;
    }

    /**
     * Back returns to the main menu without changing the player count.
     */
    public final boolean onRightSoftKey() {
        UiScreen.setCurrent(new MainMenu());
        return true;
    }
}
