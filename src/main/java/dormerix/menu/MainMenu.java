/*
 * Top-level menu whose entry positions depend on Display.demo and Display.upsellEnabled; the index
 * fields record where each entry ended up, and onItemSelected compares the chosen index against
 * them. Entries set the game mode and setup type before opening galaxy selection, open a
 * sub-screen, or build the high-score dialog inline. The right soft key opens exit confirmation.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.gameplay.GameSetup;
import dormerix.gameplay.HighScores;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

public final class MainMenu extends MenuScreen {

    /**
     * -1 marks an absent optional entry; no list index is negative, so it never matches.
     */
    private int demoItem = -1;
    private int upsellItem = -1;
    /**
     * Defaults match the addItem order with neither optional entry: quick game 0, tournament 1,
     * multiplayer 2, high scores 3, settings 4.
     */
    private int quickGameItem = 0;
    private int tournamentItem = 1;
    private int multiplayerItem = 2;
    private int settingsItem = 4;
    private int highScoresItem = 3;

    public MainMenu() {
        // Optional entries shift the indices of the entries after them
        if (Display.demo) {
            addItem(Display.textHandler.getText(OptionsScreen.language, "ID_DEMO_VERSION"));
            this.demoItem = 0;
            this.quickGameItem++;
            this.tournamentItem++;
            this.settingsItem++;
            this.multiplayerItem++;
            this.highScoresItem++;
        }
        // In demo builds this slot carries the trial info label but still starts an arcade game.
        addItem(Display.textHandler.getText(OptionsScreen.language, Display.demo ? "ID_TRIAL_INFO_HEADER" : "TID_QUICKGAME"));
        if (Display.upsellEnabled) {
            addItemWithFlag(Display.textHandler.getText(OptionsScreen.language, "ID_UPSELL_GAME"), true);
            // Upsell sits right after quick game; with demo and upsell both on the order is demo
            // 0, quick game 1, upsell 2, tournament 3, multiplayer 4, high scores 5, settings 6.
            this.upsellItem = this.quickGameItem + 1;
            this.tournamentItem++;
            this.settingsItem++;
            this.multiplayerItem++;
            this.highScoresItem++;
        }
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_TOURNAMENT"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_MULTIPLAYER"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_HIGH_SCORES"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_SETTINGS"));
        if (Display.touchScreen) {
            setSoftKeys(null, null, Assets.cancelIcon, Assets.cancelIconPressed);
        } else {
            setSoftKeys(Assets.okIcon, Assets.okIconPressed, Assets.cancelIcon, Assets.cancelIconPressed);
        }
    }

    @Override // dormerix.ui.UiScreen
    public void onShow() {
        super.onShow();
        this.selected = 0;
    }

    @Override // dormerix.menu.MenuScreen
    public void onItemSelected(int index) {
        DialogScreen dialog;
        // Separate ifs rather than else; the indices are distinct, so only one branch acts for a
        // given index.
        if (index == this.quickGameItem) {
            dormerix.gameplay.Level.gameMode = dormerix.gameplay.Level.GM_ARCADE;
            GameSetup.type = 1;
            UiScreen.setCurrent(new GalaxySelectScreen());
        }
        if (index == this.tournamentItem) {
            if (Display.demo) {
                // Demo builds show a locked dialog instead of starting a tournament.
                UiScreen.setCurrent(new DemoLockedDialog(false, 2, false, this));
            } else {
                dormerix.gameplay.Level.gameMode = dormerix.gameplay.Level.GM_ENDLESS;
                GameSetup.type = 3;
                UiScreen.setCurrent(new GalaxySelectScreen());
            }
        }
        if (index == this.settingsItem) {
            UiScreen.setCurrent(new OptionsScreen());
        }
        if (index == this.multiplayerItem) {
            // Multiplayer sets game mode 3 directly and leaves GameSetup.type unchanged.
            dormerix.gameplay.Level.gameMode = 3;
            UiScreen.setCurrent(new PlayerCountScreen());
        }
        if (index == this.highScoresItem) {
            dialog = new DialogScreen(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - (2 * DialogMetrics.left), DialogMetrics.height, true, this);
            dialog.setTitle(Display.textHandler.getText(OptionsScreen.language, "TID_HIGH_SCORES"));
            String userMessage = "";
            // Ten rows from scores[0] to scores[9]; a score of 0 or less prints as "---", while
            // scores[0] of 1500 prints "1. 1500".
            for (int i = 1; i <= 10; i++) {
                if (HighScores.scores[i - 1] > 0) {
                    userMessage += Display.font.encode(i + ". " + HighScores.scores[i - 1]);
                } else {
                    userMessage += Display.font.encode(i + ". ---");
                }
                userMessage += '\u00ff';
            }
            dialog.setSoftKeys(null, null, Assets.cancelIcon, Assets.cancelIconPressed);
            dialog.reset();
            dialog.setMultilineText(userMessage, "\r\n");
            UiScreen.setCurrent(dialog);
        }
        if (index == this.demoItem) {
            UiScreen.setCurrent(new DemoInfoScreen());
        }
        if (index == this.upsellItem) {
            UiScreen.setCurrent(new UpsellScreen());
        }
    }

    @Override // dormerix.ui.PagedMenu, dormerix.ui.UiScreen
    public boolean activate(int id, boolean pressed) {
        // Fire presses go straight to PagedMenu; other ids of 1000 or more become entry indices,
        // so 1004 selects index 4.
        if (pressed) {
            return super.activate(id, pressed);
        }
        if (id >= 1000) {
            onItemSelected(id - 1000);
            return true;
        }
        return super.activate(id, pressed);
    }

    @Override // dormerix.ui.UiScreen
    public boolean onLeftSoftKey() {
        onItemSelected(this.selected);
        return true;
    }

    @Override // dormerix.ui.UiScreen
    public boolean onRightSoftKey() {
        UiScreen.setCurrent(new ExitConfirmScreen());
        return true;
    }
}
