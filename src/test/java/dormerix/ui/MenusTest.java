/*
 * Exercises the main menu, galaxy selection and settings by feeding key and pointer events to
 * Display and then reading the current screen, its selection and its list labels. Every test
 * starts at the main menu with sound on. open() sets a fresh MainMenu before moving, so entry
 * indices always count from the top. List entries carry command ids 1000 upward in order, which
 * label() uses to read an entry's text, or null when there is no such entry.
 */
package dormerix.ui;

import static dormerix.ui.StartTest.key;
import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.gameplay.GameSetup;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Level;
import dormerix.gameplay.Progress;
import dormerix.menu.*;
import dormerix.system.OptionsScreen;
import dormerix.system.RecordStore;
import java.io.File;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// In dormerix.ui to read the screens' entries, highlight and lines
class MenusTest {
    @TempDir
    File data;

    @BeforeEach
    void start() {
        RecordStore.folder = data;
        StartTest.toMainMenu(0, true);
    }

    static UiScreen current() {
        return UiScreen.getCurrent();
    }

    // Opens the main menu's entry `index` with down and fire
    static UiScreen open(int index) {
        // A new MainMenu is set so the highlight starts at entry 0 whatever screen the previous
        // step left open.
        UiScreen.setCurrent(new MainMenu());
        for (int i = 0; i < index; i++) {
            key(56);
        }
        key(53);
        return current();
    }

    static String label(UiScreen menu, int index) {
        ListItem item = (ListItem) menu.findCommand(1000 + index);
        return item == null ? null : item.label;
    }

    @Test
    void mainMenuMovesWrapsAndOpensEachEntry() {
        PagedMenu menu = (PagedMenu) current();
        key(56);
        assertEquals(1, menu.selected);
        assertTrue(menu.findCommand(1001).focused);
        // Key 50 moves up: from entry 1, two presses wrap past the top to the last entry, 6, and
        // one down press from there wraps back to 0.
        key(50);
        key(50);
        assertEquals(6, menu.selected);
        assertTrue(menu.findCommand(1006).focused);
        key(56);
        assertEquals(0, menu.selected);

        // The expected screen for each of the seven entries in order; the right soft key has to
        // lead back to the main menu from each one.
        Class[] opens = {DemoInfoScreen.class, GalaxySelectScreen.class, UpsellScreen.class, DemoLockedDialog.class,
            PlayerCountScreen.class, DialogScreen.class, OptionsScreen.class};
        for (int i = 0; i < opens.length; i++) {
            assertEquals(opens[i], open(i).getClass());
            key(Display.RIGHT_SOFT_KEY);
            assertInstanceOf(MainMenu.class, current(), "back from entry " + i);
        }
        // Entry 4 asks for the player count; fire on it gives two players in game mode 3 and goes
        // on to galaxy selection.
        open(4);
        key(53);
        assertInstanceOf(GalaxySelectScreen.class, current());
        assertEquals(3, Level.gameMode);
        assertEquals(2, GameSetup.playerCount);

        // High scores by mouse: ten lines, closed with the soft key
        HighScores.add(700);
        UiScreen.setCurrent(new MainMenu());
        // Two pointer events at one point on the sixth entry: y is 127 + 5 * 23 + 10 = 252, and
        // entry 5 opens the high-score dialog.
        Display.pointer(1, 120, 127 + 5 * 23 + 10);
        Display.pointer(0, 120, 127 + 5 * 23 + 10);
        Dialog scores = (Dialog) current();
        assertEquals(10, scores.lines.size());
        assertEquals("1. 700", scores.lines.elementAt(0));
        assertEquals("10. ---", scores.lines.elementAt(9));
        // A tap near the bottom right reaches the dialog's soft key, and the following frame lets
        // the close take effect.
        Display.pointer(1, 230, 315);
        Display.pointer(0, 230, 315);
        Display.frame(33);
        assertInstanceOf(MainMenu.class, current());

        // From the main menu the right soft key asks to exit, and a second right soft key
        // declines.
        key(Display.RIGHT_SOFT_KEY);
        assertInstanceOf(ExitConfirmScreen.class, current());
        key(Display.RIGHT_SOFT_KEY);
        assertInstanceOf(MainMenu.class, current());
    }

    static int centre() {
        // The centre pixel with alpha masked off serves as a fingerprint of the galaxy drawn
        // there.
        return Display.screen.getRGB(120, 160) & 0xffffff;
    }

    @Test
    void galaxySelectBrowsesFiveAndStartsOnlyAnOpenOne() {
        UiScreen galaxies = open(1);
        int[] seen = new int[6];
        // Six steps over five galaxies: on fresh data only galaxy 0 is startable, and the sixth
        // view repeats the first because the list wraps.
        for (int i = 0; i < 6; i++) {
            seen[i] = centre();
            assertEquals(i % 5 == 0, galaxies.findCommand(UiScreen.LEFT_SOFT_KEY_ID).enabled, "galaxy " + i);
            key(54);
        }
        assertEquals(5, java.util.Arrays.stream(seen).distinct().count());
        assertEquals(seen[0], seen[5]);
        // Fire on a locked galaxy leaves the same screen open.
        key(53);
        assertSame(galaxies, current());
        key(Display.RIGHT_SOFT_KEY);
        assertInstanceOf(MainMenu.class, current());
        // Reopening shows the galaxy browsed last, galaxy 1 after six steps from 0, and key 52
        // steps back to the first.
        open(1);
        assertEquals(seen[1], centre());
        key(52);
        assertEquals(seen[0], centre());
        key(53);
        assertInstanceOf(LoadingScreen.class, current());
        // Starting the first galaxy loads level index 1.
        assertEquals(1, Level.levelIndex);
    }

    @Test
    void settingsToggleSoundHelpCreditsAndReset() {
        UiScreen options = open(6);
        // The expected labels come from the text handler, so the checks hold in any language.
        String on = Display.textHandler.getText(0, "TID_OPTIONS_SOUND_ON");
        String off = Display.textHandler.getText(0, "TID_OPTIONS_SOUND_OFF");
        assertEquals(on, label(options, 0));
        key(53);
        assertFalse(Display.sound.isEnabled());
        assertEquals(off, label(options, 0));
        key(53);
        assertTrue(Display.sound.isEnabled());
        assertEquals(on, label(options, 0));
        // Settings lists four entries, 0 to 3: sound, help, credits and reset.
        assertNotNull(label(options, 3));
        assertNull(label(options, 4));

        key(56);
        key(53);
        UiScreen help = current();
        assertInstanceOf(HelpMenu.class, help);
        // Topic i is reached with i down presses and fire, and the right soft key returns to the
        // same help menu.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < i; j++) {
                key(56);
            }
            key(53);
            assertInstanceOf(HelpTextScreen.class, current());
            assertFalse(((Dialog) current()).lines.isEmpty());
            key(Display.RIGHT_SOFT_KEY);
            assertSame(help, current());
        }
        key(Display.RIGHT_SOFT_KEY);
        options = current();
        assertInstanceOf(OptionsScreen.class, options);
        // Down presses on the settings list reach credits and then, below it, reset.
        key(56);
        key(56);
        key(53);
        assertInstanceOf(CreditsScreen.class, current());
        key(Display.RIGHT_SOFT_KEY);
        assertSame(options, current());

        // Progress and a score are set before the reset so it has something to clear; confirming
        // the reset returns to settings.
        Progress.highestUnlockedGalaxy = 3;
        HighScores.add(900);
        key(56);
        key(53);
        assertInstanceOf(ResetConfirmDialog.class, current());
        key(Display.LEFT_SOFT_KEY);
        assertInstanceOf(OptionsScreen.class, current());
        // The fields are set again and the settings reloaded, so the zeros read back show the
        // reset cleared stored data and not only memory.
        Progress.highestUnlockedGalaxy = 3;
        HighScores.scores[0] = 900;
        OptionsScreen.loadSettings();
        assertEquals(0, Progress.highestUnlockedGalaxy);
        assertEquals(0, HighScores.scores[0]);
        key(Display.RIGHT_SOFT_KEY);
        assertInstanceOf(MainMenu.class, current());
    }
}
