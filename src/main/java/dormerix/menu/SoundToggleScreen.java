/*
 * Sound on/off prompt shown as a scroll-text page: constructing it marks sound off, the left soft
 * key or fire enables sound and restores the default volume if it was zero, the right soft key
 * disables sound and zeroes the volume, and either choice moves on to SplashScreen.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundConfig;
import dormerix.ui.UiScreen;

public final class SoundToggleScreen extends ScrollTextScreen {

    public SoundToggleScreen(String title, String text, int color, String framePrefix, int frameCount, long lastPlayedTime) {
        // A fixed color is passed and only one frame image is loaded, whatever color and
        // frameCount are given.
        super(title, text, -15001317, framePrefix, 1);
        OptionsScreen.soundOn = false;
    }

    @Override // dormerix.ui.UiScreen
    public final boolean onLeftSoftKey() {
        Display.sound.enable();
        if (SoundConfig.volume == 0) {
            SoundConfig.volume = SoundConfig.defaultVolume;
        }
        OptionsScreen.soundOn = true;
        showSplash();
        return true;
    }

    @Override // dormerix.ui.UiScreen
    public final boolean onRightSoftKey() {
        Display.sound.disable();
        if (SoundConfig.volume != 0) {
            SoundConfig.volume = 0;
        }
        OptionsScreen.soundOn = false;
        showSplash();
        return true;
    }

    @Override // dormerix.ui.UiScreen
    public final boolean onFireKeyPressed() {
        // A fire press is forwarded as a left soft key press, and a fire release runs the sound-on
        // choice.
        return pressLeftSoftKey();
    }

    @Override // dormerix.ui.UiScreen
    public final boolean onFireKey() {
        return onLeftSoftKey();
    }

    private static void showSplash() {
        UiScreen.setCurrent(new SplashScreen());
    }
}
