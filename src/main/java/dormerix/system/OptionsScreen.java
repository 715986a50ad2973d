/*
 * Settings menu with entries for sound, help, credits and, unless gameState is 4, resetting saved
 * data. Selecting an entry either toggles sound in place or switches to another screen. After
 * in-place changes, rebuildItems recreates the list so the labels match the new state and the
 * loaded text language. The static loadSettings and saveSettings read and write the Configuration
 * record in one fixed field order. language is the static text-language index that screens pass to
 * getText.
 */
package dormerix.system;

import dormerix.core.Display;
import dormerix.core.TextLoader;
import dormerix.menu.CreditsScreen;
import dormerix.menu.HelpMenu;
import dormerix.menu.MainMenu;
import dormerix.menu.MenuScreen;
import dormerix.menu.PauseMenu;
import dormerix.menu.ResetConfirmDialog;
import dormerix.menu.StreamUtil;
import dormerix.ui.UiScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsScreen extends MenuScreen {
    /**
     * Item positions follow the order rebuildItems adds them. ITEM_RESET exists only when the
     * reset entry is added.
     */
    private static int ITEM_SOUND = 0;
    private static int ITEM_HELP = 1;
    private static int ITEM_CREDITS = 2;
    private static int ITEM_RESET = 3;

    public static boolean soundOn = false;
    public static int language = 0;
    private static String profileName = new String();

    public OptionsScreen() {
        this.showBackground = true;
        this.showFooter = true;
        this.setTitle(Display.textHandler.getText(language, "TID_SETTINGS"));
        this.rebuildItems();

        if (Display.touchScreen) {
            this.setSoftKeys(null, null, Assets.rightSoftKeyIcon, Assets.rightSoftKeyIconPressed);
        } else {
            this.setSoftKeys(Assets.leftSoftKeyIcon, Assets.leftSoftKeyIconPressed, Assets.rightSoftKeyIcon, Assets.rightSoftKeyIconPressed);
        }
    }

    public static void reloadTexts() {
        int current = language; if (current != language) {Display.textHandler = TextLoader.load("/gameTexts.EEE", language);}
    }

    public static boolean loadSettings(){
        // The field order must match saveSettings exactly: flag, sound mode, profile name, the
        // StreamUtil block, then both tutorial counters.
        RecordStore record = RecordStore.openForReading("Configuration");
        try {
            DataInputStream fr = record.getInputStream();
            // An empty record skips every read but still returns true. Any exception while reading
            // makes the method return false.
            if(fr != null && fr.available() > 0) {
                // The leading flag is read only to move past it; soundOn is not set here.
                fr.readBoolean();
                SoundSettings.mode = fr.readInt();
                OptionsScreen.profileName = fr.readUTF();
                StreamUtil.load(fr);
                Display.tutorial1Shown = fr.readInt();
                Display.tutorial2Shown = fr.readInt();
            }
            record.close();
            return true;
        } catch (Exception e) {}
        return false;
    }

    public static void saveSettings() {
        RecordStore record = RecordStore.openForWriting("Configuration");
        try {
            DataOutputStream fw = record.getOutputStream();
            fw.writeBoolean(OptionsScreen.soundOn);
            fw.writeInt(SoundSettings.mode);
            fw.writeUTF(OptionsScreen.profileName);
            StreamUtil.save(fw);
            fw.writeInt(Display.tutorial1Shown);
            fw.writeInt(Display.tutorial2Shown);
            // saveSettings returns nothing, and write errors are caught here and not passed on.
            record.close();
        } catch (IOException exc) {
        }
    }

    private void rebuildItems() {
        this.clearItems();
        this.pressRightSoftKey();
        // Texts are reloaded only when the selected language differs from the one TextLoader last
        // loaded. The title and soft keys are then set again with the new texts.
        if (language != TextLoader.loadedLanguage) {
            Display.textHandler = TextLoader.load("/gameTexts.EEE", language);
            this.setTitle(Display.textHandler.getText(language, "TID_SETTINGS"));
            this.setSoftKeys(Assets.leftSoftKeyIcon, Assets.leftSoftKeyIconPressed, Assets.rightSoftKeyIcon, Assets.rightSoftKeyIconPressed);
        }

        // The first item always shows the sound state, which keeps index 0 as ITEM_SOUND.
        if (Display.sound.isEnabled()) {
            if (SoundSettings.mode == SoundSettings.MODE_1) this.addItem(Display.textHandler.getText(language, "TID_OPTIONS_SOUND_ON"));
            else if (SoundSettings.mode == SoundSettings.MODE_2) this.addItem(Display.textHandler.getText(language, "TID_OPTIONS_SOUND_ON"));
            else if (SoundSettings.mode == SoundSettings.MODE_3) this.addItem(Display.textHandler.getText(language, "TID_OPTIONS_SOUND_ON"));
        } else {
            this.addItem(Display.textHandler.getText(language, "TID_OPTIONS_SOUND_OFF"));
        }

        this.addItem(Display.textHandler.getText(language, "TID_HELP_JAVA"));
        this.addItem(Display.textHandler.getText(language, "TID_CREDITS_TITLE"));
        // In gameState 4 the reset entry is left out, so only indices 0 to 2 exist.
        if (Display.gameState != 4) {
            this.addItem(Display.textHandler.getText(language, "TID_OPTIONS_RESETAPP_DATA"));
        }
    }

    public final void onItemSelected(int index) {
        if (index == ITEM_SOUND) {
            boolean wasEnabled = Display.sound.isEnabled();
            // The state before and after the toggle is compared so that music starts only on an
            // off-to-on change. The track depends on whether Display is in the menu.
            Display.sound.toggle(19);
            
            if (Display.sound.isEnabled()) {
                soundOn = true;
                if (!wasEnabled) {
                    if (Display.isInMenu()) Display.sound.play("/mainmenu.mid");
                    else Display.sound.play("/galaxy_1.mid");
                }
            } else {
                soundOn = false;
            }
        } else {
            // Returns at once because the dialog replaces this screen, so no rebuild is needed.
            if (index == ITEM_RESET) { UiScreen.setCurrent(new ResetConfirmDialog()); return; }
            if (index == ITEM_CREDITS) UiScreen.setCurrent(new CreditsScreen(true, 0, false, this));
            else if (index == ITEM_HELP) UiScreen.setCurrent(new HelpMenu());
        }
        // Wraps language into range: with 5 languages, -1 becomes 4 and 5 becomes 0.
        if (language < 0) language = Display.textHandler.getLanguageCount() - 1;
        if (language >= Display.textHandler.getLanguageCount()) language = 0;
        this.rebuildItems();
    }

    public final boolean onRightSoftKey() {
        // Back leads to the main menu only in gameState 3, and to the pause menu in any other
        // state.
        if (Display.gameState != 3) {
            UiScreen.setCurrent(new PauseMenu());
        } else {
            UiScreen.setCurrent(new MainMenu());
        }
        return true;
    }

    public final boolean onLeftSoftKey() {
        this.onItemSelected(this.selected);
        return true;
    }

    /**
     * Presses go to the base class. Any release is treated as item id - 1000, so id 1001 opens
     * help.
     */
    public final boolean activate(int id, boolean pressed) {
        if (pressed) return super.activate(id, pressed);

        this.onItemSelected(id - 1000);
        return true;
    }
}
