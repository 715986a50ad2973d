/*
 * Holds the game's global state and routes each frame and input event: a current UiScreen gets
 * ticks, keys and pointer events first, and only when none is shown and gameState is 4 do they
 * reach the stage. start is called before the rest, since refreshTexts and the stage routing use
 * the texts and stage it sets up. Everything is drawn into the 240 x 320 screen image, which the
 * static block makes the target of Graphics.
 */
package dormerix.core;

import dormerix.gameplay.Level;
import dormerix.gameplay.LevelStage;
import dormerix.graphics.Graphics;
import dormerix.menu.LanguageMenu;
import dormerix.menu.MainMenu;
import dormerix.menu.SoundToggleScreen;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Random;

/** The game's state, its frame step and its input. */
public final class Display {
    public static int width = 240;
    public static int height = 320;
    public static int screenWidth = 240;
    public static int screenHeight = 320;

    public static int LEFT_SOFT_KEY = -6;
    public static int RIGHT_SOFT_KEY = -7;
    public static int fireKey = 53;
    public static int menuKey = RIGHT_SOFT_KEY;

    public static boolean touchScreen = false;
    public static boolean singleImage = false;
    public static boolean showArrows = true;
    // This build is the trial
    public static boolean demo = true;
    public static boolean upsellEnabled = true;

    /**
     * 3 is the menu state set after the splash and 4 is play; frame, key and pointer reach the
     * stage only in state 4, and isInMenu is true for every other value.
     */
    public static int gameState = 0;
    public static GameCallbacks stage;
    public static TextLoader textHandler;
    public static Font font = new Font();
    public static Sound sound = new Sound();
    public static Random random = new Random();
    public static int tutorial1Shown = 0;
    public static int tutorial2Shown = 0;
    /**
     * The ms of the frame being run, stored before anything ticks so sprites can step their
     * animation by it.
     */
    public static int frameTime = 0;

    /**
     * Sized from width and height as they stand at class load; every Graphics call lands here once
     * the static block has run.
     */
    public static BufferedImage screen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

    /**
     * Held state of keys 52 and 54, updated on every press and release whichever screen gets the
     * event, so holding survives a switch between menu and play.
     */
    private static boolean leftKey = false;
    private static boolean rightKey = false;
    // Keys whose press went to the stage
    private static HashSet stageKeys = new HashSet();

    static {
        Graphics.g = screen.createGraphics();
    }

    public static void start() {
        OptionsScreen.loadSettings();
        textHandler = TextLoader.load("/gameTexts.EEE", OptionsScreen.language);
        stage = new LevelStage();
        stage.start();
        UiScreen.setCurrent(new LanguageMenu());
    }

    // A language was chosen: ask about the sound
    public static void refreshTexts() {
        // Only a language menu still on screen is replaced, so a call from anywhere else changes
        // nothing.
        if (UiScreen.getCurrent() instanceof LanguageMenu) {
            UiScreen.setCurrent(new SoundToggleScreen("",
                textHandler.getText(OptionsScreen.language, "TID_SOUND_QUESTION"), 0, "/menu/sound", 1, 0));
        }
    }

    public static void onSplashFinished() {
        gameState = 3;
        sound.play("/mainmenu.mid");
        UiScreen.setCurrent(new MainMenu());
    }

    public static boolean isLeftHeld() {
        return leftKey || GameCallbacks.leftZoneHeld;
    }

    public static boolean isRightHeld() {
        return rightKey || GameCallbacks.rightZoneHeld;
    }

    public static boolean isPaused() {
        return Level.paused;
    }

    public static boolean isInMenu() {
        return gameState != 4;
    }

    public static void frame(int ms) {
        frameTime = ms;
        Graphics.setClip(0, 0, width, height);
        Graphics.setColor(0);
        Graphics.fillRect(0, 0, width, height);
        UiScreen current = UiScreen.getCurrent();
        if (current != null) {
            // Screens tick in seconds: a 30 ms frame gives 0.03.
            current.tick(ms / 1000.0f);
            // A screen that did not replace itself during its tick but left its flag set is closed
            // back to its parent; the flag is cleared first so the screen starts unflagged if
            // shown again.
            if (UiScreen.getCurrent() == current && current.isRepaintNeeded()) {
                current.clearRepaint();
                UiScreen.setCurrent(current.getParent());
            }
            // The parent may be null, so the current screen is read again before painting.
            if (UiScreen.getCurrent() != null) {
                UiScreen.getCurrent().paint();
            }
        } else if (gameState == 4) {
            stage.onTick(ms);
            // A screen opened during onTick skips the level's render, leaving that frame black.
            if (UiScreen.getCurrent() == null) {
                stage.render();
            }
        }
    }

    public static void keyPressed(int code) {
        key(code, false);
    }

    public static void keyReleased(int code) {
        key(code, true);
    }

    private static void key(int code, boolean released) {
        if (code == 52) {
            leftKey = !released;
        } else if (code == 54) {
            rightKey = !released;
        }
        KeyEvent event = new KeyEvent(code, released);
        if (UiScreen.getCurrent() != null) {
            // A key that reaches a screen is dropped from stageKeys: if 53 pressed in play opens a
            // dialog, its release goes to the dialog and the stage never sees it.
            stageKeys.remove(code);
            UiScreen.getCurrent().onKeyEvent(event);
        } else if (gameState == 4) {
            // A release whose press went to a menu, such as 53 released after it closed that menu,
            // finds no entry in the set and is kept from the stage.
            if (!released) {
                stageKeys.add(code);
            }
            // A release goes to the level only if its press went there too
            if (!released || stageKeys.remove(code)) {
                stage.onKeyEvent(event);
            }
        }
    }

    public static void pointer(int type, int x, int y) {
        PointerEvent event = new PointerEvent(type, x, y);
        // Pointer events are routed like keys, without any press tracking.
        if (UiScreen.getCurrent() != null) {
            UiScreen.getCurrent().onPointerEvent(event);
        } else if (gameState == 4) {
            stage.onEvent(event);
        }
    }
}
