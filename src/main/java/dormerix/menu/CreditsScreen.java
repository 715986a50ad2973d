/*
 * Credits dialog sized from DialogMetrics that shows the localized credits title and text with
 * only a back soft key. The back key sets repaintNeeded and reports the key handled only when a
 * parent exists; otherwise both soft keys return false.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

public final class CreditsScreen extends DialogScreen {

    /**
     * Only parent is forwarded from the arguments; the superclass always receives true, 0 and
     * false in place of showSoftkeys, type and showBackground.
     */
    public CreditsScreen(boolean showSoftkeys, int type, boolean showBackground, UiScreen parent) {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, true, 0, false, parent);
        reset();
        setTitle(Display.textHandler.getText(OptionsScreen.language, "TID_CREDITS_TITLE"));
        setText(Display.textHandler.getText(OptionsScreen.language, "TID_CREDITS_JAVA"));
        setSoftKeys(null, null, Assets.backIcon, Assets.backIconPressed);
    }

    public final boolean onRightSoftKey() {
        if (this.parent != null) {
            this.repaintNeeded = true;
            return true;
        }
        return false;
    }

    public final boolean onLeftSoftKey() {
        return false;
    }
}
