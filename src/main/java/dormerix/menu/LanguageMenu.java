/*
 * Language picker listing eight language names; choosing one stores its index in
 * OptionsScreen.language, reloads the text bundle for non-zero indices and refreshes displayed
 * texts. The constructor applies index 0 at once, so building this menu always resets the language
 * to the first entry. The right soft key returns false and no back key is shown.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.core.TextLoader;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;

public final class LanguageMenu extends MenuScreen {

    public LanguageMenu() {
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_ENG"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_GER"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_SPA"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_ITA"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_FRA"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_POR"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_BRA"));
        addItem(Display.textHandler.getText(OptionsScreen.language, "TID_LANGUAGE_TUR"));
        if (Display.touchScreen) {
            setSoftKeys(null, null, null, null);
        } else {
            setSoftKeys(Assets.okIcon, Assets.okIconPressed, null, null);
        }
        this.showFooter = false;
        setTitle(Display.textHandler.getText(OptionsScreen.language, "ID_SELECT_LANGUAGE"));
        onItemSelected(0);
    }

    @Override // dormerix.menu.MenuScreen
    public final void onItemSelected(int index) {
        // Index 0 keeps the current textHandler and only switches the language index; any other
        // index first reloads texts from /gameTexts.EEE for that index, so refreshTexts sees the
        // new bundle.
        if (index != 0) {
            Display.textHandler = TextLoader.load("/gameTexts.EEE", index);
        }
        OptionsScreen.language = index;
        Display.refreshTexts();
    }

    @Override // dormerix.ui.PagedMenu, dormerix.ui.UiScreen
    public final boolean activate(int id, boolean pressed) {
        // Ids of 1000 or more are item ids, so 1003 selects index 3; lower ids go to PagedMenu.
        if (id >= 1000) {
            onItemSelected(id - 1000);
            return true;
        }
        return super.activate(id, pressed);
    }

    @Override // dormerix.ui.UiScreen
    public final boolean onRightSoftKey() {
        return false;
    }

    @Override // dormerix.ui.UiScreen
    public final boolean onLeftSoftKey() {
        onItemSelected(this.selected);
        return true;
    }
}
