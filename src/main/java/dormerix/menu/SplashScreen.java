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
    private int[] frameIds;
    private int index;
    private float elapsed2 = 0.0F;

    public SplashScreen() {
        this.images = new Image[1];
        this.frameIds = new int[]{-1};

        this.images[0] = ImageLoader.load("/menu/logo_baltoro.png");
        this.elapsed2 = 0.0F;
        this.index = 0;
    }

    public final void prepareFrame() {
    }

    public final void layout() {
        Graphics.setColor(this.frameIds[this.index]);

        Graphics.fillRect(0, 0, Display.screenWidth, Display.screenHeight);

        if (this.images[this.index] != null) {
            Graphics.drawImage(this.images[this.index], Display.screenWidth / 2, Display.screenHeight / 2, 3);
        }
    }

    public final boolean onKeyEvent(KeyEvent event) {
        if (event.released) {
            return true;
        }

        this.elapsed2 = 0.0F;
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
    }

    public final boolean onPointerEvent(PointerEvent pointer) {
        if (pointer.type == 1) {
            this.elapsed2 = 0.0F;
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
        this.elapsed2 += deltaTime;
        if (this.elapsed2 > 9.0F) {
            this.elapsed2 = 0.0F;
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
