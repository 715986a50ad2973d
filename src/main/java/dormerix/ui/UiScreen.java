/*
 * Base for screens that hold a list of Command objects and route key and pointer events to
 * handlers that subclasses override. setCurrent picks a static current screen and calls its onShow
 * and a zero-length tick before anything is painted. Input works in two stages: a press only
 * highlights a command through its active and focused flags, and the matching release or key
 * handler performs the action, through activate(id, false) for pointer releases. paint recomputes
 * the content area with resetLayout, runs the subclass prepareFrame and layout hooks, then paints
 * the commands in list order, skipping the soft keys when this screen is not current.
 */
package dormerix.ui;

import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.core.Display;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

import java.util.Vector;

/**
 * Base UI screen with commands, layout, and input routing.
 */
public abstract class UiScreen {
    /**
     * Command ids used for the two soft-key buttons that setSoftKeys creates.
     */
    public static int LEFT_SOFT_KEY_ID = 1;
    public static int RIGHT_SOFT_KEY_ID = 2;

    /**
     * Screen chosen by setCurrent; paint compares itself against it to decide whether to draw soft
     * keys.
     */
    private static UiScreen current = null;
    private static UiScreen pending = null;

    private boolean visible = true;
    protected String title;
    /**
     * Running sum of every dt passed to tick.
     */
    protected float elapsed = 0.0f;
    public boolean repaintNeeded = false;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;
    protected int marginLeft;
    protected int areaLeft;
    protected int areaTop;
    protected int areaWidth;
    protected int contentHeight;
    /**
     * Extra vertical offset that subclasses such as PagedMenu add to row positions.
     */
    protected int scrollOffset;
    protected int availableHeight;
    protected boolean dirty = false;
    protected UiScreen parent = null;
    /**
     * Order matters: findCommand and findCommandAt return the first match, and paint draws in this
     * order, so later commands are painted over earlier ones.
     */
    private Vector commands = null;
    private boolean locked = false;
    /**
     * Height of the content area, which resetLayout anchors to the bottom of the display.
     */
    private int barHeight = 225;

    /**
     * The tick(0) lets a screen position its commands before the first paint; passing null clears
     * the current screen without calling anything.
     */
    public static void setCurrent(UiScreen screen) {
        current = screen;
        if (current != null) {
            current.onShow();
            current.tick(0.0f);
        }
    }

    public static UiScreen getCurrent() {
        return current;
    }

    /**
     * Clears pending whatever the argument is.
     */
    public static void clearPending(UiScreen expected) {
        pending = null;
    }

    public static UiScreen getPending() {
        return pending;
    }

    public final void clearRepaint() {
        repaintNeeded = false;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final float getElapsed() {
        return elapsed;
    }

    public final boolean isRepaintNeeded() {
        return repaintNeeded;
    }

    protected final void addCommand(Command cmd) {
        commands.addElement(cmd);
    }

    protected final Command findCommand(int id) {
        int count = commands.size();
        for (int i = 0; i < count; i++) {
            Command cmd = (Command) commands.elementAt(i);
            if (cmd.getId() == id) {
                return cmd;
            }
        }
        return null;
    }

    /**
     * Removes only the first command with the id and reports whether one was found.
     */
    protected final boolean removeCommand(int id) {
        int count = commands.size();
        for (int i = 0; i < count; i++) {
            Command cmd = (Command) commands.elementAt(i);
            if (cmd.getId() == id) {
                commands.removeElementAt(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Walks backwards so a removal does not shift entries not yet checked; the result is always
     * true.
     */
    protected final boolean removeItemCommands(int threshold) {
        int count = commands.size();
        for (int i = count - 1; i >= 0; i--) {
            Command cmd = (Command) commands.elementAt(i);
            if (cmd.getId() >= threshold) {
                commands.removeElementAt(i);
            }
        }
        return true;
    }

    /**
     * Hit test in list order, so on overlap the earliest-added command containing the point wins.
     */
    private Command findCommandAt(int x, int y) {
        int count = commands.size();
        for (int i = 0; i < count; i++) {
            Command cmd = (Command) commands.elementAt(i);
            if (cmd.containsPoint(x, y)) {
                return cmd;
            }
        }
        return null;
    }

    /**
     * Clears the active (pressed) flag; resetCommandStates below clears focus instead.
     */
    protected final void resetCommands() {
        int count = commands.size();
        for (int i = 0; i < count; i++) {
            ((Command) commands.elementAt(i)).setActive(false);
        }
    }

    protected final void resetCommandStates() {
        int count = commands.size();
        for (int i = 0; i < count; i++) {
            ((Command) commands.elementAt(i)).setFocused(false);
        }
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setParent(UiScreen screen) {
        parent = screen;
    }

    public final UiScreen getParent() {
        return parent;
    }

    public final void setDirty(boolean flag) {
        dirty = flag;
    }

    /**
     * Each side is removed first, then re-added in the bottom-left or bottom-right corner if its
     * icon is not null, so a null icon leaves that side without a button. For example, a 40x20
     * right icon on a 240x320 display goes at x 200, y 300.
     */
    public final void setSoftKeys(Image leftIcon, Image leftHover, Image rightIcon, Image rightHover) {
        removeCommand(LEFT_SOFT_KEY_ID);
        if (leftIcon != null) {
            int leftH = leftIcon.getHeight();
            int y = Display.height - leftH;
            addCommand(new Command(0, y, leftIcon, leftHover, leftIcon, LEFT_SOFT_KEY_ID));
        }
        removeCommand(RIGHT_SOFT_KEY_ID);
        if (rightIcon != null) {
            int rightW = rightIcon.getWidth();
            int rightH = rightIcon.getHeight();
            int x = Display.width - rightW;
            int y = Display.height - rightH;
            addCommand(new Command(x, y, rightIcon, rightHover, rightIcon, RIGHT_SOFT_KEY_ID));
        }
    }

    public abstract void layout();

    public abstract void prepareFrame();

    public void reset() {
    }

    /**
     * Clears the repaint flag and any command left active from an earlier press.
     */
    public void onShow() {
        repaintNeeded = false;
        resetCommands();
    }

    /**
     * Clears every active flag, then highlights the left soft key; returns false when there is no
     * such command, which leaves all commands inactive.
     */
    public final boolean pressLeftSoftKey() {
        Command cmd = findCommand(LEFT_SOFT_KEY_ID);
        resetCommands();
        if (cmd != null) {
            cmd.setActive(true);
            cmd.setFocused(true);
            return true;
        }
        return false;
    }

    public final boolean pressRightSoftKey() {
        Command cmd = findCommand(RIGHT_SOFT_KEY_ID);
        resetCommands();
        if (cmd != null) {
            cmd.setActive(true);
            cmd.setFocused(true);
            return true;
        }
        return false;
    }

    /**
     * By default the fire key acts as the left soft key, both for highlighting here and for the
     * action in onFireKey.
     */
    public boolean onFireKeyPressed() {
        return pressLeftSoftKey();
    }

    public boolean onLeftKeyPressed() {
        return false;
    }

    public boolean onRightKeyPressed() {
        return false;
    }

    public boolean onUpKeyPressed() {
        return false;
    }

    public boolean onDownKeyPressed() {
        return false;
    }

    public boolean onLeftSoftKey() {
        return false;
    }

    public boolean onRightSoftKey() {
        return false;
    }

    /**
     * Activates the command with given id.
     */
    public boolean activate(int id, boolean pressed) {
        // Only a press is handled, making this the single active and focused command; releases
        // return false so subclasses decide the action.
        if (pressed) {
            Command cmd = findCommand(id);
            resetCommands();
            cmd.setActive(true);
            cmd.setFocused(true);
            return true;
        }
        return false;
    }

    public boolean onUpKey() {
        return false;
    }

    public boolean onDownKey() {
        return false;
    }

    public boolean onLeftKey() {
        return false;
    }

    public boolean onRightKey() {
        return false;
    }

    public boolean onFireKey() {
        return onLeftSoftKey();
    }

    /**
     * Events without released reset all active flags and go to the action handlers; events with
     * released go to the highlight handlers (press*SoftKey and on*Pressed). Soft keys are tested
     * before fireKey, so if the codes coincide the soft key wins. Key codes 50, 56, 52 and 54 map
     * to up, down, left and right.
     */
    public boolean onKeyEvent(KeyEvent evt) {
        System.out.println("UISCREEN keyEvent: " + evt.keyCode);
        if (!evt.released) {
            resetCommands();
            if (evt.keyCode == Display.LEFT_SOFT_KEY) {
                return onLeftSoftKey();
            } else if (evt.keyCode == Display.RIGHT_SOFT_KEY) {
                return onRightSoftKey();
            } else if (evt.keyCode == Display.fireKey) {
                return onFireKey();
            } else if (evt.keyCode == 50) {
                return onUpKey();
            } else if (evt.keyCode == 56) {
                return onDownKey();
            } else if (evt.keyCode == 52) {
                return onLeftKey();
            } else if (evt.keyCode == 54) {
                return onRightKey();
            }
            return false;
        } else if (evt.keyCode == Display.LEFT_SOFT_KEY) {
            return pressLeftSoftKey();
        } else if (evt.keyCode == Display.RIGHT_SOFT_KEY) {
            return pressRightSoftKey();
        } else if (evt.keyCode == Display.fireKey) {
            return onFireKeyPressed();
        } else if (evt.keyCode == 52) {
            return onLeftKeyPressed();
        } else if (evt.keyCode == 54) {
            return onRightKeyPressed();
        } else if (evt.keyCode == 56) {
            return onDownKeyPressed();
        } else if (evt.keyCode == 50) {
            return onUpKeyPressed();
        }
        return false;
    }

    public boolean onPointerEvent(PointerEvent evt) {
        // Pointer types 1 and 2 only highlight the command under the point, through activate(id,
        // true).
        if (evt.type == 1 || evt.type == 2) {
            Command cmd = findCommandAt(evt.x, evt.y);
            if (cmd != null) {
                activate(cmd.getId(), true);
                return true;
            }
        } else {
            // For any other type the action runs only if the hit command reports pressed or
            // released; soft-key ids go to their handlers and every other id to activate(id,
            // false).
            Command cmd = findCommandAt(evt.x, evt.y);
            if (cmd != null && (cmd.isPressed() || cmd.isReleased())) {
                resetCommands();
                int id = cmd.getId();
                if (id == LEFT_SOFT_KEY_ID) {
                    return onLeftSoftKey();
                } else if (id == RIGHT_SOFT_KEY_ID) {
                    return onRightSoftKey();
                } else {
                    return activate(id, false);
                }
            }
        }
        return false;
    }

    /**
     * Layout is rebuilt on every paint: resetLayout restores the area from the display size before
     * layout runs, so area values changed elsewhere last only until the next paint.
     */
    public final void paint() {
        prepareFrame();
        resetLayout();
        layout();
        if (current == this) {
            Graphics.setClip(0, 0, Display.width, Display.height);
            int count = commands.size();
            for (int i = 0; i < count; i++) {
                Command cmd = (Command) commands.elementAt(i);
                cmd.paint();
            }
        } else {
            // A screen that is not current is drawn without its soft keys.
            Graphics.setClip(0, 0, Display.width, Display.height);
            int count = commands.size();
            for (int i = 0; i < count; i++) {
                Command cmd = (Command) commands.elementAt(i);
                if (cmd != null) {
                    int id = cmd.getId();
                    if (id != LEFT_SOFT_KEY_ID && id != RIGHT_SOFT_KEY_ID) {
                        cmd.paint();
                    }
                }
            }
        }
    }

    public void tick(float dt) {
        elapsed += dt;
    }

    /**
     * commands must exist before anything is added; resetLayout sets contentHeight and areaTop
     * here, before subclass constructors run.
     */
    public UiScreen() {
        repaintNeeded = false;
        parent = null;
        commands = new Vector();
        resetLayout();
    }

    /**
     * The content area spans the full width and the bottom barHeight pixels; e.g. a 320-pixel-high
     * display gives areaTop 95 and contentHeight 225.
     */
    public void resetLayout() {
        int top = Display.height - barHeight;
        areaLeft = 0;
        areaTop = top;
        areaWidth = Display.width;
        contentHeight = barHeight;
    }
}
