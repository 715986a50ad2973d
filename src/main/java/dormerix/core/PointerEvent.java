package dormerix.core;

/** A pointer event: type 1 press, 2 drag, 0 release. */
public final class PointerEvent {
    public int type;
    public int x;
    public int y;

    public PointerEvent(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public static double acos(double a) {
        return Math.acos(a);
    }
}
