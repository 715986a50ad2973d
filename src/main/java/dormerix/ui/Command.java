/*
 * Represents a touchable image whose flags choose which of its three images is drawn and whether a
 * touch hits it. Callers set the active and focused flags and read them back through the pressed
 * and released queries. The visible flag gates both hit-testing and drawing, while enabled only
 * changes the image.
 */
package dormerix.ui;

import dormerix.graphics.Graphics;
import dormerix.graphics.Image;

/** A touchable image on a screen: a soft key, an arrow or a list entry. */
public class Command {
    protected int x;
    protected int y;
    protected Image image;
    protected Image pressedImage;
    private Image disabledImage;
    private int id;
    boolean active = false;
    boolean focused = false;
    boolean visible = true;
    boolean enabled = true;

    public Command(int x, int y, Image image, Image pressedImage, Image disabledImage, int id) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.pressedImage = pressedImage;
        this.disabledImage = disabledImage;
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /**
     * The test is half-open, so with x 10 and an image 20 wide, px 10 to 29 hits and 30 misses. A
     * hidden or imageless command never hits.
     */
    public final boolean containsPoint(int px, int py) {
        return visible && image != null && px >= x && py >= y && px < x + image.getWidth() && py < y + image.getHeight();
    }

    public final void setActive(boolean flag) {
        active = flag;
    }

    public final void setFocused(boolean flag) {
        focused = flag;
    }

    public final boolean isPressed() {
        return active;
    }

    /**
     * Reports the focused flag, the same flag that setFocused sets.
     */
    public final boolean isReleased() {
        return focused;
    }

    public final void setVisible(boolean flag) {
        visible = flag;
    }

    public final void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void paint() {
        if (visible) {
            // A disabled command always shows its disabled image. Otherwise the active or focused
            // flag picks the pressed image.
            Graphics.drawImage(!enabled ? disabledImage : active || focused ? pressedImage : image, x, y, 20);
        }
    }
}
