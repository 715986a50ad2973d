/*
 * Full-screen text page: the constructor word-wraps the text to screen width and loads a numbered
 * series of frame images, the frame pass tiles the background over the whole screen, and layout
 * draws the lines vertically centred with the first frame below them.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.core.TextUtil;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import java.util.Vector;

public class ScrollTextScreen extends BaseScreen {

    private Vector lines;
    private Image icon;
    private Image[] frames;
    private int frameIndex;

    public ScrollTextScreen(String title, String str, int color, String framePrefix, int frameCount) {
        this.lines = new Vector();
        this.frameIndex = 0;
        this.areaWidth = Display.screenWidth;
        this.contentHeight = Display.screenHeight;
        this.lines = TextUtil.wrapText(str, "+", this.areaWidth, 0);
        setSoftKeys(Assets.okIcon, Assets.okIconPressed, Assets.cancelIcon, Assets.cancelIconPressed);
        this.frames = new Image[frameCount];
        // An exception ends the loop early and leaves later slots null; the check below catches
        // that.
        try {
            for (int i = 0; i < frameCount; i++) {
                this.frames[i] = ImageLoader.load(framePrefix + i + ".png");
            }
        } catch (Exception e) {
        }
        // Fall back to a single frame when any of the frames failed to load
        boolean loaded = true;
        // With frameCount 3 and frame 1 missing, frames becomes a one-element array holding only a
        // fresh load of frame 0.
        for (int i = 0; i < frameCount; i++) {
            if (this.frames[i] == null) {
                loaded = false;
            }
        }
        if (!loaded) {
            this.frames = new Image[1];
            this.frames[0] = ImageLoader.load(framePrefix + 0 + ".png");
        }
    }

    @Override // dormerix.ui.UiScreen
    public final void resetLayout() {
    }

    @Override // dormerix.ui.UiScreen
    public final void prepareFrame() {
        this.showBackground = false;
        int tileWidth = Assets.background.getWidth();
        int tileHeight = Assets.background.getHeight();
        // Both loops run to the count inclusive so a partial tile covers the rest: a 240-wide
        // screen with 64-wide tiles gives cols 3 and tiles at 0, 64, 128 and 192, the last
        // reaching 256.
        int cols = Display.screenWidth / tileWidth;
        int rows = Display.screenHeight / tileHeight;
        for (int col = 0; col <= cols; col++) {
            for (int row = 0; row <= rows; row++) {
                Graphics.drawImage(Assets.background, col * tileWidth, row * tileHeight, 20);
            }
        }
    }

    @Override // dormerix.ui.UiScreen
    public final void layout() {
        if (this.frames != null) {
            this.icon = this.frames[0];
        }
        int textHeight = Display.font.getHeight();
        // Block height is lines times font height plus icon height; with contentHeight 320, 10
        // lines of 16 and a 40-high icon the block is 200, padding is 120 and text starts at y 60.
        int textBlockHeight = (textHeight * this.lines.size()) + (this.icon != null ? this.icon.getHeight() : 0);
        int paddings = this.contentHeight - textBlockHeight;
        int textOffsetY = paddings / 2;
        int y = 0;
        for (int i = 0; i < this.lines.size(); i++) {
            y = 0 + (i * textHeight) + textOffsetY;
            TextUtil.drawString((String) this.lines.elementAt(i), this.areaWidth >> 1, y, 17, 0);
        }
        if (this.icon != null) {
            // y still holds the last line's position, so the icon lands one line height below it;
            // with no lines y stays 0 and the icon starts at textHeight.
            Graphics.drawImage(this.icon, this.areaWidth >> 1, y + textHeight, 17);
        }
    }
}
