/*
 * Reads and writes one layout: one int for the highest unlocked galaxy, then one int per high
 * score slot. load and save must keep the same order, and load reads exactly as many ints as the
 * scores array holds, ten with the current array.
 */
package dormerix.menu;

import dormerix.gameplay.HighScores;
import dormerix.gameplay.Progress;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Reads and writes the progress and the high scores inside the settings record. */
public final class StreamUtil {

    public static void load(DataInputStream in) throws IOException {
        Progress.highestUnlockedGalaxy = in.readInt();
        for (int i = 0; i < HighScores.scores.length; i++) {
            HighScores.scores[i] = in.readInt();
        }
    }

    public static void save(DataOutputStream out) throws IOException {
        out.writeInt(Progress.highestUnlockedGalaxy);
        for (int i = 0; i < HighScores.scores.length; i++) {
            out.writeInt(HighScores.scores[i]);
        }
    }
}
