/*
 * Loads each menu and overlay image from /menu/<name>.png when the class is first used, through
 * ImageLoader, whose cache makes a repeated name cost a single decode. A missing file leaves its
 * field null, which Graphics.drawImage skips when drawing. The static block runs after the field
 * initializers above it, so the progress arrays already exist when it fills them.
 */
package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/** The menu and play overlay images, loaded once from /menu/. */
public final class Assets {
    public static Image background = load("background");
    public static Image titleBar = load("titleBar");
    public static Image header = load("header");
    public static Image backIcon = load("backIcon");
    public static Image backIconPressed = load("backIconPressed");
    public static Image okIcon = load("okIcon");
    public static Image okIconPressed = load("okIconPressed");
    public static Image cancelIcon = load("cancelIcon");
    public static Image cancelIconPressed = load("cancelIconPressed");
    public static Image leftSoftKeyIcon = load("leftSoftKeyIcon");
    public static Image leftSoftKeyIconPressed = load("leftSoftKeyIconPressed");
    public static Image rightSoftKeyIcon = load("rightSoftKeyIcon");
    public static Image rightSoftKeyIconPressed = load("rightSoftKeyIconPressed");
    public static Image leftArrow = load("leftArrow");
    public static Image leftArrowPressed = load("leftArrowPressed");
    public static Image rightArrow = load("rightArrow");
    public static Image rightArrowPressed = load("rightArrowPressed");
    public static Image upArrowImage = load("upArrow");
    public static Image upArrowFocusImage = load("upArrowFocus");
    public static Image downArrowImage = load("downArrow");
    public static Image downArrowFocusImage = load("downArrowFocus");
    public static Image itemImage = load("item");
    public static Image itemHighlightImage = load("itemHighlight");
    /**
     * All six slots of each progress array hold the same instance, since load returns the cached
     * image for a path it has already read.
     */
    public static Image[] progressEmpty = new Image[6];
    public static Image[] progressFull = new Image[6];
    public static Image objectiveBar = load("objectiveBar");
    public static Image scoreBox = load("scoreBox");
    public static Image arrowLeft = load("arrowLeft");
    public static Image arrowRight = load("arrowRight");
    public static Image menuButton = load("menuButton");
    public static Image menuButtonPressed = load("menuButtonPressed");
    public static Image fireButton = load("fireButton");
    public static Image fireButtonPressed = load("fireButtonPressed");

    static {
        for (int i = 0; i < 6; i++) {
            progressEmpty[i] = load("progressEmpty");
            progressFull[i] = load("progressFull");
        }
    }

    private static Image load(String name) {
        // For example, the name okIcon loads /menu/okIcon.png.
        return ImageLoader.load("/menu/" + name + ".png");
    }
}
