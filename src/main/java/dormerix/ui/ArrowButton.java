package dormerix.ui;

import dormerix.graphics.Graphics;
import dormerix.graphics.Image;

/** A Command that nudges back and forth along its direction as its screen's time runs. */
public final class ArrowButton extends Command {
    private UiScreen listener;
    private float direction;

    public ArrowButton(int x, int y, Image image, Image pressedImage, int id) {
        super(x, y, image, pressedImage, image, id);
    }

    public void setListener(UiScreen screen) {
        listener = screen;
    }

    // 1 points up (or right), -1 down (or left)
    public void setDirection(float d) {
        direction = d;
    }

    public void paint() {
        if (!visible || image == null) {
            return;
        }
        int nudge = (int) (direction * 3 * Math.abs(Math.sin(listener.getElapsed() * 4)));
        // A wide arrow points up or down, a tall one left or right
        boolean vertical = image.getWidth() > image.getHeight();
        Graphics.drawImage(active || focused ? pressedImage : image, vertical ? x : x + nudge, vertical ? y - nudge : y, 20);
    }
}
