/*
 * Plays one MIDI resource at a time on a sequencer opened on first use, and loops it until
 * stopped. play stops the current tune first, then does nothing while sound is disabled; disabling
 * also stops the music. current names the file only after it has started, and errors are logged
 * rather than thrown.
 */
package dormerix.core;

import dormerix.base.Log;
import dormerix.system.Resources;
import java.io.BufferedInputStream;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;

/** Music: loops a MIDI file while sound is enabled. */
public final class Sound {
    private Sequencer sequencer;
    private boolean enabled = true;
    private String current;

    public void play(String file) {
        // Stopping first clears current, so a play that is disabled or fails leaves playing() at
        // null.
        stop();
        if (!enabled) {
            return;
        }
        try {
            if (sequencer == null) {
                // The sequencer is opened on the first play and kept for later tunes.
                sequencer = openSequencer();
            }
            sequencer.setSequence(MidiSystem.getSequence(new BufferedInputStream(Resources.open(file))));
            sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
            sequencer.start();
            current = file;
        } catch (Exception e) {
            Log.write(16, "Music " + file + " error: " + e);
        }
    }

    // Without an audio device the default synthesizer cannot open: the sequencer then plays unconnected
    private static Sequencer openSequencer() throws Exception {
        try {
            Sequencer s = MidiSystem.getSequencer();
            s.open();
            return s;
        } catch (Exception e) {
            // getSequencer(false) returns a sequencer that is not connected to the default
            // synthesizer, so it can open without one.
            Sequencer s = MidiSystem.getSequencer(false);
            s.open();
            return s;
        }
    }

    public void stop() {
        if (sequencer != null) {
            sequencer.stop();
        }
        current = null;
    }

    public boolean isPlaying() {
        return sequencer != null && sequencer.isRunning();
    }

    public String playing() {
        return current;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        stop();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only flips enabled: turning sound off stops the music, and turning it on starts nothing
     * until the next play.
     */
    public void toggle(int volume) {
        if (enabled) {
            disable();
        } else {
            enable();
        }
    }
}
