/*
 * Wraps a string to a fixed width and draws the lines one under another. They are either centred
 * on the box's middle or placed from its left edge.
 */
package dormerix.ui;

import dormerix.core.Display;
import dormerix.core.TextUtil;
import java.util.Vector;

/** A text wrapped to a box, one line under another. */
public final class TextBox {
    private boolean centred;
    private int x;
    private int y;
    private int w;
    private String text;
    Vector lines = new Vector();

    public TextBox(boolean centred, int x, int y, int w, int h) {
        this.centred = centred;
        this.x = x;
        this.y = y;
        this.w = w;
    }

    public void setText(String s) {
        // Lines are rewrapped only when the text changes. A null argument throws, because equals
        // is called on it.
        if (!s.equals(text)) {
            text = s;
            lines = TextUtil.wrapText(s, "+", w, 0);
        }
    }

    public void draw() {
        for (int i = 0; i < lines.size(); i++) {
            // Line i is drawn at y + i * font height, so a 10-pixel font gives 0, 10 and 20 below
            // y.
            TextUtil.drawString((String) lines.elementAt(i), centred ? x + w / 2 : x, y + i * Display.font.getHeight(), centred ? 17 : 20, 0);
        }
    }
}
