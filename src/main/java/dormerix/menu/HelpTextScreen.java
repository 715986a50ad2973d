/*
 * Shows one help text: titleId and textId are looked up in the current language when the screen is
 * built, so a later language change does not alter a screen already open. It has a back key only,
 * and parent is handed to DialogScreen.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

/** One help text; back goes to its parent. */
public final class HelpTextScreen extends DialogScreen {

    public HelpTextScreen(boolean showSoftkeys, int type, boolean showBackground, UiScreen parent, String textId, String titleId) {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, true, 0, false, parent);
        setTitle(Display.textHandler.getText(OptionsScreen.language, titleId));
        setText(Display.textHandler.getText(OptionsScreen.language, textId));
        setSoftKeys(null, null, Assets.backIcon, Assets.backIconPressed);
    }
}
