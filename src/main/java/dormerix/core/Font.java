package dormerix.core;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** The game's font. */
public final class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 11);
    final FontMetrics metrics =
        new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awtFont);

    public int getHeight() {
        return metrics.getHeight();
    }

    public int stringWidth(String s) {
        return metrics.stringWidth(s);
    }

    // Texts are drawn as they are: nothing to encode for this font
    public String encode(String s) {
        return s;
    }
}
