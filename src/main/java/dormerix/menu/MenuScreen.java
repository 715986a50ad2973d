/*
 * Base for list menus built on PagedMenu; subclasses override onItemSelected, which does nothing
 * here. Each frame paints the background and, if a header image is loaded and showFooter is set,
 * the header at half screen width along the top edge.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.PagedMenu;

public class MenuScreen extends PagedMenu {
    protected boolean showBackground = true;
    private boolean drawn = true;
    protected boolean showFooter = true;

    public void onItemSelected(int item) {
    }

    @Override // dormerix.ui.UiScreen
    public final void prepareFrame() {
        this.drawn = false;
        Graphics.drawImage(Assets.background, 0, 0, 20);
        if (Assets.header != null && this.showFooter) {
            Graphics.drawImage(Assets.header, Display.screenWidth / 2, 0, 17);
        }
    }

}
