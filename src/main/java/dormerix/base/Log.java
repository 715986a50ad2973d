package dormerix.base;

/** Writes a log line to the error stream. */
public final class Log {
    public static void write(int level, String text) {
        System.err.println("[" + level + "] " + text);
    }
}
