/*
 * Shows a vertical list of selectable rows, one command per row with id 1000 plus its index,
 * together with up and down arrow commands 100 and 101 that page the list. The up and down keys,
 * and pointer releases routed through activate, move selected and slide a window of rows from
 * pageStart up to pageEnd (exclusive), at most pageSize long. tick then hides every row, shows
 * only the window, centres it vertically and shows or hides each arrow. Positions are applied only
 * in tick, so changes to items or selection appear after the next tick. Subclasses supply
 * onItemSelected, which receives the row index on fire or tap.
 */
package dormerix.ui;

import dormerix.graphics.Image;
import dormerix.core.Display;
import dormerix.system.Assets;

import java.util.Vector;

/**
 * Scrollable list UI that displays items and up/down control buttons.
 */
public abstract class PagedMenu extends UiScreen {
    /**
     * Holds ListItem entries in insertion order; an entry's position here equals its command id
     * minus 1000, which insertItem and clearItems keep aligned.
     */
    private Vector items = new Vector();
    /**
     * When false, the navigation and fire keys are still consumed (they return true) but change
     * nothing.
     */
    private boolean navEnabled = true;
    /**
     * Index of the focused row; becomes -1 when onUpKey wraps on an empty list, a value onFireKey
     * checks for.
     */
    protected int selected = 0;

    /**
     * pageEnd can exceed the item count when there are fewer rows than pageSize; tick bounds its
     * loop by the list size.
     */
    private int pageStart = 0;
    private int pageEnd = 0;
    /**
     * Rows that fit in availableHeight at 23 pixels each; with the 225-pixel area set by
     * UiScreen.resetLayout this is 225 / 23 = 9.
     */
    private int pageSize = 0;

    public PagedMenu() {
        setDirty(false);
        // contentHeight is already set here because the UiScreen constructor runs resetLayout
        // before this body.
        this.availableHeight = this.contentHeight;
        pageStart = 0;
        selected = 0;
        int span = availableHeight / 23;
        pageEnd = span;
        pageSize = span;

        // The up arrow sits one row height above the list area and the down arrow near its bottom
        // edge, at areaTop + 225 - 11 + 2 = areaTop + 216.
        int upY = areaTop - 23;
        int barHeight = 11;
        int barSpacing = 2;
        int downY = areaTop + contentHeight - barHeight + barSpacing;

        // Dropping any existing 100 and 101 commands keeps at most one of each, since findCommand
        // returns only the first match.
        removeCommand(100);
        removeCommand(101);

        // Both arrows share the x that centres the up-arrow image horizontally.
        int arrowX = (Display.width / 2) - (Assets.upArrowImage.getWidth() / 2);
        ArrowButton upBtn = new ArrowButton(arrowX, upY, Assets.upArrowImage, Assets.upArrowFocusImage, 100);
        upBtn.setListener(this);
        upBtn.setDirection(1.0f);
        addCommand(upBtn);
        upBtn.setVisible(true);

        ArrowButton downBtn = new ArrowButton(arrowX, downY, Assets.downArrowImage, Assets.downArrowFocusImage, 101);
        downBtn.setListener(this);
        downBtn.setDirection(-1.0f);
        addCommand(downBtn);
        downBtn.setVisible(true);
    }

    public final void layout() {
    }

    public final void tick(float dt) {
        super.tick(dt);
        // Clears focus on every command so that only the selected row ends up focused.
        resetCommandStates();

        Command active = findCommand(1000 + selected);
        if (active != null) {
            active.setFocused(true);
        }

        int count = items.size();
        for (int i = 0; i < count; i++) {
            ListItem item = (ListItem) items.elementAt(i);
            item.setVisible(false);
        }

        // If all rows fit, the spare height is split above and below, e.g. 3 rows give 225 - 69 =
        // 156 and yOffset 78. Otherwise only the window rows count: 20 rows with pageSize 9 give
        // 225 - 207 = 18 and yOffset 9.
        int totalHeight = items.size() * 23;
        int freeSpace = availableHeight - totalHeight;
        if (freeSpace < 0) {
            freeSpace = availableHeight - (pageEnd - pageStart) * 23;
        }
        int yOffset = freeSpace / 2;

        for (int idx = pageStart; idx < pageEnd && idx < items.size(); idx++) {
            int y = areaTop + yOffset + scrollOffset + (idx - pageStart) * 23;
            ListItem item = (ListItem) items.elementAt(idx);
            item.setVisible(true);
            item.setY(y);
        }

        // No null check is needed because the constructor adds 100 and 101 and clearItems removes
        // only ids of 1000 and above.
        if (pageStart == 0) {
            findCommand(100).setVisible(false);
        } else {
            findCommand(100).setVisible(true);
        }
        if (pageEnd >= items.size()) {
            findCommand(101).setVisible(false);
        } else {
            findCommand(101).setVisible(true);
        }
    }

    /**
     * Restores the scroll offset and height used by tick; the page window and selection stay as
     * they are.
     */
    public final void reset() {
        scrollOffset = 0;
        availableHeight = contentHeight;
    }

    public boolean onLeftSoftKey() {
        return false;
    }

    public boolean onRightSoftKey() {
        return false;
    }

    /**
     * Called when an item is selected. Override in subclasses.
     */
    public abstract void onItemSelected(int index);

    /**
     * Removes every row and every command with id 1000 or more; selected and the page window are
     * not reset.
     */
    public final void clearItems() {
        items.removeAllElements();
        removeItemCommands(1000);
    }

    public final void addItem(String text) {
        Image highlight = Assets.itemHighlightImage;
        Image img = Assets.itemImage;
        insertItem(text, img, highlight, img, false);
    }

    public final void addItemWithFlag(String text, boolean enabled) {
        Image highlight = Assets.itemHighlightImage;
        Image img = Assets.itemImage;
        insertItem(text, img, highlight, img, true);
    }

    /**
     * Inserts a new list item with given text and images.
     */
    private void insertItem(String text, Image img, Image altImg, Image focusImg, boolean enabled) {
        // The new row's id is 1000 plus its index, so ids match positions only while rows are
        // appended here and cleared through clearItems.
        int idx = this.items.size();
        int cmdId = 1000 + idx;
        int centerX = 0;
        if (img != null) {
            int itemWidth = img.getWidth();
            // Centres the row horizontally using img's width; without an image x stays 0. The y of
            // 0 is replaced by tick.
            centerX = (Display.width - itemWidth) / 2;
        }
        // When Display.singleImage is false the second image slot gets altImg; otherwise it gets
        // img.
        boolean useAlt = !Display.singleImage;
        Image chosenImg = useAlt ? altImg : img;

        ListItem it = new ListItem(centerX, 0, img, chosenImg, focusImg, cmdId);
        it.setLabel(text);
        it.setAlignment(0);
        it.setEnabled(enabled);
        addCommand(it);
        items.addElement(it);
    }

    /**
     * Activates a command by id; returns true if handled.
     */
    public boolean activate(int id, boolean pressed) {
        // A press only highlights: it clears all active flags, marks the hit command active and,
        // for a row, moves selected to it. The action runs on release: 100 and 101 page like the
        // keys, ids of 1000 and up pass their row index to onItemSelected, and any other id
        // reports unhandled.
        if (pressed) {
            Command found = findCommand(id);
            resetCommands();
            found.setActive(true);
            if (id >= 1000) {
                selected = id - 1000;
            }
            return true;
        } else if (id == 100) {
            onUpKey();
            return true;
        } else if (id == 101) {
            onDownKey();
            return true;
        } else if (id >= 1000) {
            onItemSelected(id - 1000);
            return true;
        } else {
            return false;
        }
    }

    /**
     * UiScreen.onKeyEvent calls this for key events with released set; it only marks the up arrow
     * active, while the movement happens in onUpKey.
     */
    public final boolean onUpKeyPressed() {
        Command upCmd = findCommand(100);
        if (upCmd != null) {
            upCmd.setActive(true);
        }
        return true;
    }

    public final boolean onDownKeyPressed() {
        Command downCmd = findCommand(101);
        if (downCmd != null) {
            downCmd.setActive(true);
        }
        return true;
    }

    /**
     * Moving up from the first row wraps to the last: with 20 rows and pageSize 9, selected
     * becomes 19, pageEnd 20 and pageStart 11. With fewer rows than pageSize the clamp sets the
     * window to 0 through pageSize.
     */
    public final boolean onUpKey() {
        if (navEnabled) {
            if (selected > 0) {
                selected--;
                // The selection has left the window, so the window slides up one row and keeps its
                // size.
                if (selected < pageStart) {
                    pageStart--;
                    pageEnd--;
                    if (pageStart < 0) {
                        int adjust = -1 * pageStart;
                        pageEnd += adjust;
                        pageStart = 0;
                    }
                }
            } else {
                // On an empty list this gives selected -1, pageEnd 0 and, after the clamp, the
                // window 0 through pageSize.
                selected = items.size() - 1;
                pageEnd = selected + 1;
                pageStart = pageEnd - pageSize;
                if (pageStart < 0) {
                    pageStart = 0;
                    pageEnd = pageSize;
                }
            }
        }
        return true;
    }

    /**
     * Moving down from the last row wraps to the first row and first page; otherwise the window
     * slides down one row once selected reaches pageEnd.
     */
    public final boolean onDownKey() {
        if (navEnabled) {
            int itemCount = items.size();
            if (selected < itemCount - 1) {
                selected++;
                if (selected >= pageEnd) {
                    pageStart++;
                    pageEnd++;
                }
            } else {
                pageStart = 0;
                selected = 0;
                pageEnd = pageSize;
            }
        }
        return true;
    }

    /**
     * Always consumes the key; the callback is skipped when selected is -1.
     */
    public final boolean onFireKey() {
        if (navEnabled && selected != -1) {
            onItemSelected(selected);
        }
        return true;
    }
}
