/*
 * Drives the in-level pause menu and the level-complete screen with simulated key presses, after a
 * quick game started in the first galaxy. Each test begins from the state playFirstGalaxy leaves:
 * no screen open and Display.gameState at 4. pause opens the pause menu and picks an entry by
 * counting down presses, and the tests show the entries in the order resume, restart, settings,
 * quit.
 */
package dormerix.ui;

import static dormerix.ui.StartTest.key;
import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.gameplay.Counters;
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

// In dormerix.ui to read the screens' entries and lines
class LevelMenusTest {
    @TempDir
    File data;

    // From the main menu: quick game in the first galaxy, played until the level runs without a screen
    @BeforeEach
    void playFirstGalaxy() {
        // Storage points at the per-test temporary folder, so settings and scores saved in one
        // test do not reach another.
        RecordStore.folder = data;
        StartTest.toMainMenu(0, true);
        // Down moves to the second main-menu entry, fire opens galaxy selection, and fire again
        // starts the first galaxy.
        key(56);
        key(53);
        key(53);
        play();
    }

    static void play() {
        // Runs 100 frames and closes any tutorial screen with the left soft key as it appears, so
        // the level reaches state 4 with no screen open whichever tutorials are still unshown.
        for (int i = 0; i < 100; i++) {
            if (UiScreen.getCurrent() instanceof TutorialScreen) {
                key(Display.LEFT_SOFT_KEY);
            }
            Display.frame(30);
        }
        assertNull(UiScreen.getCurrent());
        assertEquals(4, Display.gameState);
    }

    static UiScreen pause(int entry) {
        key(Display.menuKey);
        assertInstanceOf(PauseMenu.class, UiScreen.getCurrent());
        // Each down press moves one entry below resume before fire picks it; the returned screen
        // is whatever the choice opened, and null when play resumed.
        for (int i = 0; i < entry; i++) {
            key(56);
        }
        key(53);
        return UiScreen.getCurrent();
    }

    @Test
    void pauseResumesRestartsOpensSettingsAndQuits() {
        assertNull(pause(0));
        assertFalse(Level.paused);
        Display.frame(30);
        assertTrue(Level.currentBall.trail.isEmpty(), "the fire key that resumed does not throw");
        // Restart asks for confirmation; the left soft key accepts, a loading screen follows, and
        // play() runs the level up again.
        assertInstanceOf(RestartDialog.class, pause(1));
        key(Display.LEFT_SOFT_KEY);
        assertInstanceOf(LoadingScreen.class, UiScreen.getCurrent());
        play();

        UiScreen options = pause(2);
        assertInstanceOf(OptionsScreen.class, options);
        assertNull(options.findCommand(1003), "no reset while playing");
        // The right soft key leaves settings for the pause menu, and the left soft key there
        // resumes play.
        key(Display.RIGHT_SOFT_KEY);
        UiScreen paused = UiScreen.getCurrent();
        assertInstanceOf(PauseMenu.class, paused);
        key(Display.LEFT_SOFT_KEY);
        assertNull(UiScreen.getCurrent());

        assertInstanceOf(QuitConfirmDialog.class, pause(3));
        // Declining the quit confirmation returns to the pause menu, where three downs and fire
        // choose quit again and the left soft key confirms, reaching the main menu in state 3 with
        // its music.
        key(Display.RIGHT_SOFT_KEY);
        paused = UiScreen.getCurrent();
        assertInstanceOf(PauseMenu.class, paused);
        for (int i = 0; i < 3; i++) {
            key(56);
        }
        key(53);
        key(Display.LEFT_SOFT_KEY);
        assertInstanceOf(MainMenu.class, UiScreen.getCurrent());
        assertEquals(3, Display.gameState);
        assertEquals("/mainmenu.mid", Display.sound.playing());
    }

    // What the level shows when it is won
    @Test
    void levelCompleteShowsScoresUnlocksRecordsAndGoesToGalaxySelect() {
        // Player 1's score is set before the screen is built because the constructor reads it for
        // its lines and, as the asserts show, records the unlock and the high score.
        Counters.scores[0] = 1234;
        UiScreen.setCurrent(new LevelCompleteScreen());
        assertTrue(((Dialog) UiScreen.getCurrent()).lines.contains("Player 1: 1234"));
        assertEquals(1, Progress.highestUnlockedGalaxy);
        assertEquals(1234, HighScores.scores[0]);
        // Clearing the fields and reloading the settings shows the unlock and the score were
        // written to storage, not only kept in memory.
        Progress.highestUnlockedGalaxy = 0;
        HighScores.scores[0] = 0;
        OptionsScreen.loadSettings();
        assertEquals(1, Progress.highestUnlockedGalaxy);
        assertEquals(1234, HighScores.scores[0]);

        key(Display.LEFT_SOFT_KEY);
        UiScreen galaxies = UiScreen.getCurrent();
        assertInstanceOf(GalaxySelectScreen.class, galaxies);
        assertEquals(3, Display.gameState);
        // Key 54 steps to the next galaxy: after the win the second one is startable and the third
        // is still locked.
        key(54);
        assertTrue(galaxies.findCommand(UiScreen.LEFT_SOFT_KEY_ID).enabled, "second galaxy open");
        key(54);
        assertFalse(galaxies.findCommand(UiScreen.LEFT_SOFT_KEY_ID).enabled);

        // The last galaxy unlocks nothing beyond it
        Level.levelIndex = 5;
        // Constructing the screen alone records the win; with levelIndex 5 the highest unlocked
        // galaxy stops at 4, the index of the fifth galaxy.
        new LevelCompleteScreen();
        assertEquals(4, Progress.highestUnlockedGalaxy);
    }
}
