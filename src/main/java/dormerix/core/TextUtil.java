/*
 * Draws single texts in white at an anchored position, and splits longer texts into lines that fit
 * a pixel width. Both measure with Display.font, so wrapped lines match the widths that drawString
 * produces.
 */
package dormerix.core;

import dormerix.graphics.Graphics;
import java.util.Vector;

/** Draws and wraps texts in the game's font. */
public final class TextUtil {

    public static void drawString(String text, int x, int y, int anchor, int font) {
        if (text == null) {
            return;
        }
        Font f = Display.font;
        Graphics.g.setFont(f.awtFont);
        Graphics.g.setColor(java.awt.Color.WHITE);
        int left = Graphics.anchorX(x, f.stringWidth(text), anchor);
        int top = Graphics.anchorY(y, f.getHeight(), anchor);
        // Java's drawString takes the baseline, so the ascent is added to turn the anchored top
        // into the baseline.
        Graphics.g.drawString(text, left, top + f.metrics.getAscent());
    }

    // A separator breaks a line; words wrap to the width
    public static Vector wrapText(String text, String sep, int width, int font) {
        Vector lines = new Vector();
        // The limit of -1 keeps empty parts, so a trailing or doubled separator yields an empty
        // line.
        for (String part : text.split(java.util.regex.Pattern.quote(sep), -1)) {
            String line = "";
            for (String word : part.split(" ")) {
                String next = line.length() == 0 ? word : line + " " + word;
                // A word moves to a new line only when the line already holds something, so a
                // single word wider than width stays whole on its own line.
                if (line.length() > 0 && Display.font.stringWidth(next) > width) {
                    lines.addElement(line);
                    next = word;
                }
                line = next;
            }
            lines.addElement(line);
        }
        return lines;
    }
}
