package dormerix.system;

/** Where dialogs sit on the 240 x 320 screen. */
public final class DialogMetrics {
    public static int left = 12;
    public static int top = 48;
    public static int height = 232;
}
