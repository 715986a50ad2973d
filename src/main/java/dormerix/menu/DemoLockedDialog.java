/*
 * Builds a dialog with the locked title and the trial text in the current language, and a back key
 * only. The parent screen is handed to DialogScreen together with the dialog's bounds.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

/** Says that the entry is locked in the trial; back goes to its parent. */
public final class DemoLockedDialog extends DialogScreen {

    public DemoLockedDialog(boolean showSoftkeys, int type, boolean showBackground, UiScreen parent) {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, true, 0, false, parent);
        setTitle(Display.textHandler.getText(OptionsScreen.language, "TID_LOCKED"));
        setText(Display.textHandler.getText(OptionsScreen.language, "ID_DEMO_LOCKED"));
        setSoftKeys(null, null, Assets.backIcon, Assets.backIconPressed);
    }
}
