/*
 * Wraps the frame's Graphics2D, held in the static g, which must be set before any call. The
 * anchor bits choose which point of an image or text x and y name. anchorX and anchorY turn that
 * point into the top-left corner that every draw call here uses.
 */
package dormerix.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/** Drawing calls on the current frame; anchors: 1 h-centre, 2 v-centre, 4 left, 8 right, 16 top, 32 bottom. */
public final class Graphics {
    public static Graphics2D g;

    public static void setColor(int rgb) {
        g.setColor(new Color(rgb));
    }

    public static void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public static void setClip(int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    public static int anchorX(int x, int w, int anchor) {
        // Centre takes priority over right: with x 100 and width 40, anchor 1 gives 80, anchor 8
        // gives 60, and otherwise the result is 100.
        return (anchor & 1) != 0 ? x - w / 2 : (anchor & 8) != 0 ? x - w : x;
    }

    public static int anchorY(int y, int h, int anchor) {
        return (anchor & 2) != 0 ? y - h / 2 : (anchor & 32) != 0 ? y - h : y;
    }

    public static void drawImage(Image img, int x, int y, int anchor) {
        if (img != null) {
            g.drawImage(img.pixels, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), null);
        }
    }

    public static void drawImage(Image img, int x, int y) {
        // Anchor 3 centres the image on x, y.
        drawImage(img, x, y, 3);
    }

    // Transform 4 turns the region a quarter to the right
    public static void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        if (img == null) {
            return;
        }
        // A quarter turn swaps the drawn width and height, so the anchor uses the turned size.
        int dw = transform == 4 ? h : w;
        int dh = transform == 4 ? w : h;
        // Drawing into a clipped copy at the anchored corner keeps the rotation and the clip off
        // g, and the copy is disposed afterwards.
        Graphics2D r = (Graphics2D) g.create(anchorX(x, dw, anchor), anchorY(y, dh, anchor), dw, dh);
        if (transform == 4) {
            r.rotate(Math.PI / 2);
            // Rotating alone would map the region to negative x, so the shift by dw brings it back
            // into 0..dw.
            r.translate(0, -dw);
        }
        r.drawImage(img.pixels, 0, 0, w, h, sx, sy, sx + w, sy + h, null);
        r.dispose();
    }

    public static void drawImageRotated(Image img, int x, int y) {
        if (img != null) {
            AffineTransform old = g.getTransform();
            // The turn is about x, y itself, so the centred image stays centred, and the old
            // transform is restored afterwards.
            g.rotate(Math.PI / 2, x, y);
            drawImage(img, x, y);
            g.setTransform(old);
        }
    }
}
