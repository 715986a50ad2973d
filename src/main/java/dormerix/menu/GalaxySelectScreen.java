/*
 * Lets the player page through five galaxies with the arrow buttons or the left and right keys,
 * and start the chosen one. Each page change runs refreshGalaxy, which checks Progress to decide
 * whether the galaxy is unlocked, loads the matching image and enables the left soft key only when
 * the galaxy is open. layout draws that image with a numbered galaxy name above it and, when
 * locked, a label below it. Confirming an unlocked galaxy writes the start position into Level and
 * opens the loading screen.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.core.TextUtil;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.gameplay.Level;
import dormerix.gameplay.Progress;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.ArrowButton;
import dormerix.ui.Command;
import dormerix.ui.TextBox;
import dormerix.ui.UiScreen;

public final class GalaxySelectScreen extends BaseScreen {
    /**
     * Static, so the last galaxy viewed is kept when a new screen is built. The wrap in onLeftKey
     * and onRightKey keeps it within 0 to 4.
     */
    private static int galaxyIndex = 0;

    private boolean unlocked = true;
    private TextBox lockedLabel;
    private Image galaxyImage = null;

    public GalaxySelectScreen() {
        showHeader = true;
        showFooter = true;
        title = "";
        unlocked = true;

        setSoftKeys(Assets.leftSoftKeyIcon, Assets.leftSoftKeyIconPressed, Assets.rightSoftKeyIcon,
                Assets.rightSoftKeyIconPressed);

        // Centres the next arrow at nine tenths of the width: with a 240-wide screen and a 20-wide
        // arrow, right = 216 - 10 = 206. Its command id 101 is what activate and onRightKeyPressed
        // look up.
        int right = (Display.screenWidth * 9) / 10 - Assets.rightArrow.getWidth() / 2;
        int top = Display.screenHeight / 2 - Assets.rightArrow.getHeight() / 2;
        ArrowButton next = new ArrowButton(right, top, Assets.rightArrow, Assets.rightArrowPressed, 101);
        next.setListener(this);
        next.setDirection(1.0f);
        addCommand(next);

        // Centred at one tenth of the width, using the right arrow's width for the offset. Id 100
        // is the previous-galaxy command.
        int left = Display.screenWidth / 10 - Assets.rightArrow.getWidth() / 2;
        ArrowButton previous = new ArrowButton(left, top, Assets.leftArrow, Assets.leftArrowPressed, 100);
        previous.setListener(this);
        previous.setDirection(-1.0f);
        addCommand(previous);

        // Runs after the soft keys and both arrows are set up, because it enables or disables the
        // left soft key command.
        refreshGalaxy();
    }

    public final void reset() {
        scrollOffset = 0;
        availableHeight = contentHeight;
    }

    private void refreshGalaxy() {
        // A galaxy counts as unlocked when its zero-based index is at most the highest unlocked
        // value, so index 0 is open whenever that value is 0 or more.
        if (Progress.getHighestUnlockedGalaxy() >= galaxyIndex) {
            unlocked = true;
        } else {
            unlocked = false;
        }

        // Locked galaxies use the image variant with a _g suffix, so a locked index 2 loads
        // /menu/galaxy_3_g.png.
        String prefix = unlocked ? "" : "_g";
        galaxyImage = ImageLoader.load("/menu/galaxy_" + (galaxyIndex + 1) + prefix + ".png");

        // Built only once, and placed just below the centred image using the height of the first
        // image loaded.
        if (lockedLabel == null) {
            lockedLabel = new TextBox(false, 0, (Display.screenHeight / 2) + (galaxyImage.getHeight() / 2),
                    Display.screenWidth, Display.screenHeight / 4);
        }

        String lockedText = Display.textHandler.getText(OptionsScreen.language, "TID_LOCKED");
        lockedLabel.setText(lockedText);

        findCommand(UiScreen.LEFT_SOFT_KEY_ID).setEnabled(unlocked);
    }

    public final void tick(float dt) {
        super.tick(dt);
    }

    public final void layout() {
        Graphics.drawImage(galaxyImage, Display.screenWidth / 2, Display.screenHeight / 2, 3);

        // The y value is (screenHeight - imageHeight - fontHeight) / 2; for 320, 160 and 16 that
        // gives 72, which puts the name above the centred image.
        TextUtil.drawString(
                Display.font.encode((galaxyIndex + 1) + ". ")
                        + Display.textHandler.getText(OptionsScreen.language, "TID_LEVEL_NAME_" + galaxyIndex),
                Display.screenWidth >> 1,
                (Display.screenHeight - galaxyImage.getHeight() - Display.font.getHeight()) >> 1, 33, 0);

        if (!unlocked) {
            lockedLabel.draw();
        }
    }

    public final boolean onRightSoftKey() {
        // The current image is released before leaving for the main menu.
        ImageLoader.release(galaxyImage);
        UiScreen.setCurrent(new MainMenu());
        return true;
    }

    public final boolean onLeftSoftKey() {
        // A locked galaxy ignores the confirm, but the key is still reported as handled.
        if (unlocked) {
            Level.worldIndex = 1;
            Level.bonusCount = -1;
            // levelIndex is one-based, so galaxy index 0 starts level 1.
            Level.levelIndex = galaxyIndex + 1;
            UiScreen.setCurrent(new LoadingScreen());
        }
        return true;
    }

    public final boolean onRightKey() {
        ++galaxyIndex;
        if (galaxyIndex >= 5) {
            galaxyIndex = 0;
        }
        refreshGalaxy();
        return true;
    }

    public final boolean onLeftKey() {
        --galaxyIndex;
        if (galaxyIndex < 0) {
            galaxyIndex = 4;
        }
        refreshGalaxy();
        return true;
    }

    public final boolean onFireKey() {
        return onLeftSoftKey();
    }

    public final boolean onLeftKeyPressed() {
        Command cmd = findCommand(100);
        if (cmd != null) {
            cmd.setActive(true);
            return true;
        }
        return false;
    }

    public final boolean onRightKeyPressed() {
        Command cmd = findCommand(101);
        if (cmd != null) {
            cmd.setActive(true);
            return true;
        }
        return false;
    }

    /**
     * The base class gets the id first. The arrow ids act only on release, after resetCommands
     * clears their pressed state.
     */
    public final boolean activate(int id, boolean pressed) {
        if (super.activate(id, pressed)) {
            return true;
        }
        if (!pressed) {
            resetCommands();
            if (id == 100) {
                onLeftKey();
                return true;
            }
            if (id == 101) {
                onRightKey();
                return true;
            }
        }
        return false;
    }
}
