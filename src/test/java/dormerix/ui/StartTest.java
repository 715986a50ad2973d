/*
 * Covers the start sequence of language choice, sound question and splash, and the saving of
 * settings between starts. key presses and releases one key code and then runs a frame, so each
 * call moves a screen one step. toMainMenu chains these steps and is shared with the other menu
 * tests to reach the main menu with a given language and sound answer. As the last test shows,
 * Display.start reads the settings saved in the storage folder.
 */
package dormerix.ui;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Display;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Progress;
import dormerix.menu.LanguageMenu;
import dormerix.menu.MainMenu;
import dormerix.menu.SoundToggleScreen;
import dormerix.menu.SplashScreen;
import dormerix.system.OptionsScreen;
import dormerix.system.RecordStore;
import dormerix.system.SoundSettings;
import java.io.File;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// In dormerix.ui to read the screens' titles
public class StartTest {
    @TempDir
    File data;

    @BeforeEach
    void folder() {
        RecordStore.folder = data;
    }

    static void key(int code) {
        Display.keyPressed(code);
        Display.keyReleased(code);
        Display.frame(33);
    }

    // Start, pick the language `downs` entries below English, answer the sound question, pass the splash
    public static void toMainMenu(int downs, boolean sound) {
        Display.start();
        for (int i = 0; i < downs; i++) {
            key(56);
        }
        // Fire picks the language, the soft key answers the sound question (left for on, right for
        // off), and a final fire passes the splash.
        key(53);
        key(sound ? Display.LEFT_SOFT_KEY : Display.RIGHT_SOFT_KEY);
        key(53);
    }

    @Test
    void startGoesFromLanguageToSoundToSplashToMainMenu() {
        Display.start();
        Display.frame(33);
        assertInstanceOf(LanguageMenu.class, UiScreen.getCurrent());
        key(53);
        assertInstanceOf(SoundToggleScreen.class, UiScreen.getCurrent());
        key(Display.LEFT_SOFT_KEY);
        assertInstanceOf(SplashScreen.class, UiScreen.getCurrent());
        // One pointer event on the splash reaches the main menu, which sets game state 3 and
        // starts the menu music.
        Display.pointer(1, 120, 160);
        assertInstanceOf(MainMenu.class, UiScreen.getCurrent());
        assertEquals(3, Display.gameState);
        assertEquals("/mainmenu.mid", Display.sound.playing());
    }

    @Test
    void chosenLanguageShowsInTheFollowingScreensAndEnglishSwitchesBack() {
        // One down selects the language below English; up then wraps to the last main-menu entry,
        // settings, whose title shows that language.
        toMainMenu(1, false);
        key(50);
        key(53);
        assertEquals("Einstellungen", UiScreen.getCurrent().title);
        // Starting again with English restores English titles, so the choice made at each start
        // decides the language.
        toMainMenu(0, false);
        key(50);
        key(53);
        assertEquals("Settings", UiScreen.getCurrent().title);
    }

    @Test
    void soundAnswerDecidesWhetherMusicPlays() {
        toMainMenu(0, true);
        assertTrue(Display.sound.isEnabled());
        assertTrue(Display.sound.isPlaying());
        // A second start with the other answer turns music off, so the answer given at start
        // overrides the one from the previous run.
        toMainMenu(0, false);
        assertFalse(Display.sound.isEnabled());
        assertFalse(Display.sound.isPlaying());
    }

    @Test
    void settingsAreSavedAndReadAtTheNextStart() {
        Display.start();
        assertInstanceOf(LanguageMenu.class, UiScreen.getCurrent());
        assertEquals(0, Progress.getHighestUnlockedGalaxy());
        // Each value is moved off its default, saved, then overwritten in memory, so the values
        // seen after the second start can only come from storage.
        SoundSettings.mode = SoundSettings.MODE_2;
        Display.tutorial1Shown = 1;
        Display.tutorial2Shown = 1;
        Progress.highestUnlockedGalaxy = 2;
        HighScores.add(700);
        OptionsScreen.saveSettings();
        SoundSettings.mode = SoundSettings.MODE_1;
        Display.tutorial1Shown = 0;
        Display.tutorial2Shown = 0;
        Progress.highestUnlockedGalaxy = 0;
        HighScores.scores[0] = 0;
        Display.start();
        assertEquals(SoundSettings.MODE_2, SoundSettings.mode);
        assertEquals(1, Display.tutorial1Shown);
        assertEquals(1, Display.tutorial2Shown);
        assertEquals(2, Progress.getHighestUnlockedGalaxy());
        assertEquals(700, HighScores.scores[0]);
    }
}
