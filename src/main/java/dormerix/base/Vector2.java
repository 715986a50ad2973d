package dormerix.base;

/** A 2D vector. */
public final class Vector2 {
    public float x;
    public float y;

    // 0 degrees is straight up, positive to the right; ball - out * d lies ahead of the ball
    public static void fromAngle(float degrees, Vector2 out) {
        double a = Math.toRadians(degrees);
        out.x = (float) -Math.sin(a);
        out.y = (float) Math.cos(a);
    }
}
