/*
 * Builds a dialog inset by DialogMetrics.left on each side, with a title and a text looked up by
 * id in the current language and a back soft key only. The two-argument constructor lets a
 * subclass show other texts with the same layout and back key.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.Assets;
import dormerix.system.DialogMetrics;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;

/** Says what the trial holds; back goes to the main menu. */
public class DemoInfoScreen extends DialogScreen {

    public DemoInfoScreen() {
        this("ID_DEMO_VERSION", "ID_DEMO_INFO");
    }

    DemoInfoScreen(String titleId, String textId) {
        super(DialogMetrics.left, DialogMetrics.top, Display.screenWidth - 2 * DialogMetrics.left, DialogMetrics.height, false);
        setTitle(Display.textHandler.getText(OptionsScreen.language, titleId));
        setText(Display.textHandler.getText(OptionsScreen.language, textId));
        setSoftKeys(null, null, Assets.backIcon, Assets.backIconPressed);
    }

    /**
     * It is final, so subclasses keep the return to the main menu.
     */
    public final boolean onRightSoftKey() {
        UiScreen.setCurrent(new MainMenu());
        return true;
    }
}
