/*
 * Shows one full-screen logo over a solid fill, then hands control back to Display. The screen
 * advances on a key press, on a pointer event of type 1, or when the timer in tick passes 9.0.
 * Once the index passes the last image, the logo is released, the current screen is cleared and
 * Display.onSplashFinished is called.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.ui.UiScreen;

public final class SplashScreen extends UiScreen {
    private Image[] images;
    private int[] colors;
    private int index;
    private float shownTime = 0.0F;

    public SplashScreen() {
        this.images = new Image[1];
        // Holds one fill colour per image, indexed in step with images.
        this.colors = new int[]{-1};

        this.images[0] = ImageLoader.load("/menu/logo_baltoro.png");
        this.shownTime = 0.0F;
        this.index = 0;
    }

    public final void prepareFrame() {
    }

    public final void layout() {
        Graphics.setColor(this.colors[this.index]);

        Graphics.fillRect(0, 0, Display.screenWidth, Display.screenHeight);

        // When the image slot is null, only the fill is drawn.
        if (this.images[this.index] != null) {
            Graphics.drawImage(this.images[this.index], Display.screenWidth / 2, Display.screenHeight / 2, 3);
        }
    }

    public final boolean onKeyEvent(KeyEvent event) {
        // Key releases are consumed without advancing, so each key press moves on exactly once.
        if (event.released) {
            return true;
        }

        this.shownTime = 0.0F;
        ++this.index;

        // With only one image, the first advance already ends the splash.
        if (this.index >= this.images.length) {
            this.repaintNeeded = true;

            if (this.images[0] != null) {
                ImageLoader.release(this.images[0]);
            }

            UiScreen.setCurrent(null);
            Display.onSplashFinished();
        }

        return true;
    }

    public final boolean onPointerEvent(PointerEvent pointer) {
        // Only pointer type 1 advances. Other pointer events return false and are left unhandled.
        if (pointer.type == 1) {
            this.shownTime = 0.0F;
            ++this.index;

            if (this.index >= this.images.length) {
                this.repaintNeeded = true;

                if (this.images[0] != null) {
                    ImageLoader.release(this.images[0]);
                }

                UiScreen.setCurrent(null);
                Display.onSplashFinished();
            }

            return true;
        } else {
            return false;
        }
    }

    public final void tick(float deltaTime) {
        // shownTime adds up deltaTime and is reset on every advance, so any input restarts the 9.0
        // wait.
        this.shownTime += deltaTime;
        if (this.shownTime > 9.0F) {
            this.shownTime = 0.0F;
            ++this.index;

            if (this.index >= this.images.length) {
                this.repaintNeeded = true;

                if (this.images[0] != null) {
                    ImageLoader.release(this.images[0]);
                }

                UiScreen.setCurrent(null);
                Display.onSplashFinished();
            }
        }
    }
}
