/*
 * Base for full-screen menus: each frame paints the background image at the origin and, when
 * showFooter is set, the screen title at half the title bar's height. layout draws nothing, so
 * subclasses add their own content there.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.core.TextUtil;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.UiScreen;

public class BaseScreen extends UiScreen {
    protected boolean showHeader = true;
    protected boolean showBackground = true;
    protected boolean showFooter = true;

    @Override // dormerix.ui.UiScreen
    public void prepareFrame() {
        Graphics.drawImage(Assets.background, 0, 0, 20);
        if (this.showFooter) {
            TextUtil.drawString(this.title, Display.screenWidth, Assets.titleBar.getHeight() / 2, 10, 0);
        }
    }

    @Override // dormerix.ui.UiScreen
    public void layout() {
    }
}
