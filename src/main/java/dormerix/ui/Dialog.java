/*
 * Draws a filled box with a centred title and wrapped lines of text beneath it. It handles the
 * right soft key for dialogs that have a parent. Both text setters wrap to the box width and
 * replace the lines vector, and layout draws whatever that vector last held.
 */
package dormerix.ui;

import dormerix.core.Display;
import dormerix.core.TextUtil;
import dormerix.graphics.Graphics;
import java.util.Vector;

/** A screen drawn in a box of the screen: its title and its wrapped lines; the right soft key goes back to its parent. */
public abstract class Dialog extends UiScreen {
    private int boxX;
    private int boxY;
    private int boxW;
    private int boxH;
    Vector lines = new Vector();

    public Dialog(int x, int y, int w, int h, boolean modal) {
        boxX = x;
        boxY = y;
        boxW = w;
        boxH = h;
    }

    public Dialog(int x, int y, int w, int h, boolean showHeader, int selectedIndex, boolean showBackground, UiScreen parent) {
        this(x, y, w, h, true);
        setParent(parent);
    }

    public Dialog(int x, int y, int w, int h, boolean modal, UiScreen parent) {
        this(x, y, w, h, modal);
        setParent(parent);
    }

    public final void setText(String text) {
        // The text is wrapped 8 pixels narrower than the box.
        lines = TextUtil.wrapText(text, "+", boxW - 8, 0);
    }

    // Each line of the text ends with '\u00ff'
    public final void setMultilineText(String text, String sep) {
        lines = TextUtil.wrapText(text.replace("\u00ff", sep), sep, boxW - 8, 0);
        // The last wrapped entry is dropped. If wrapText returns no lines, the index is -1 and
        // removeElementAt throws.
        lines.removeElementAt(lines.size() - 1);
    }

    public void layout() {
        int fh = Display.font.getHeight();
        Graphics.setColor(0x202848);
        Graphics.fillRect(boxX, boxY, boxW, boxH);
        // The title is centred on the box's middle, 4 pixels below its top.
        TextUtil.drawString(title, boxX + boxW / 2, boxY + 4, 17, 0);
        for (int i = 0; i < lines.size(); i++) {
            TextUtil.drawString((String) lines.elementAt(i), boxX + boxW / 2, boxY + 8 + (i + 1) * fh, 17, 0);
        }
    }

    public boolean onRightSoftKey() {
        // Only a dialog with a parent flags a repaint and returns true; without one the method
        // returns false.
        if (parent != null) {
            repaintNeeded = true;
            return true;
        }
        return false;
    }
}
