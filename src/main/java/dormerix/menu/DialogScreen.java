/*
 * Dialog base that adds header and background flags on top of Dialog, with three constructors that
 * forward the area and mode. Each frame it paints the background image and, when showBackground is
 * set, the title at half the title bar's height. prepareFrame is final, so subclasses cannot
 * change this frame pass.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.core.TextUtil;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.Dialog;
import dormerix.ui.UiScreen;

public class DialogScreen extends Dialog {
    protected boolean showHeader = true;
    private boolean drawn = true;
    protected boolean showBackground = true;

    public DialogScreen(int areaX, int areaY, int areaWidth, int contentHeight, boolean modal) {
        super(areaX, areaY, areaWidth, contentHeight, modal);
    }

    public DialogScreen(int areaX, int areaY, int areaWidth, int contentHeight, boolean showHeader, int selectedIndex, boolean showBackground, UiScreen parent) {
        super(areaX, areaY, areaWidth, contentHeight, showHeader, selectedIndex, showBackground, parent);
    }

    public DialogScreen(int areaX, int areaY, int areaWidth, int contentHeight, boolean showHeader, UiScreen parent) {
        // The showHeader argument is not passed on; Dialog always receives true for that position.
        super(areaX, areaY, areaWidth, contentHeight, true, parent);
    }

    @Override // dormerix.ui.Dialog, dormerix.ui.UiScreen
    public final void prepareFrame() {
        Graphics.drawImage(Assets.background, 0, 0, 20);
        if (this.showBackground) {
            TextUtil.drawString(this.title, Display.screenWidth, Assets.titleBar.getHeight() / 2, 10, 0);
        }
    }
}
