package dormerix.gameplay;

import java.util.Vector;

/** The ball: at rest while aimed, then rolling toward where it was thrown until it leaves the field. */
public final class Ball {

  // Speed of a roll in world units a ms, and the most a push curves it sideways
  private static final float SPEED = 0.5f;

  /**
   * The bound on the sideways velocity that push may reach.
   */
  private static final float MAX_CURVE = 0.3f;

  public static float maxAngle = 30.0f;

  public float x, y, angle;

  // Empty while at rest; the last positions while rolling
  public Vector trail = new Vector();

  public Vector charges = new Vector();

  // At rest and not thrown yet (false once the throw is made, until prepare)
  public boolean ready = false;

  /**
   * Velocity is in world units per ms; rolled is the distance covered since the throw.
   */
  private float vx, vy, rolled;

  public void setPosition(float px, float py) {
    x = px;
    y = py;
  }

  public void prepare() {
    trail.removeAllElements();
    charges.removeAllElements();
    charges.addElement(new Charge());
    angle = 0;
    ready = true;
  }

  /**
   * Ignored unless the ball is ready, and ignored when the target is the ball's own spot, where
   * the direction would divide by zero. From (240,760) toward (240,0) this gives vx 0 and vy -0.5.
   */
  public void launch(float tx, float ty) {
    if (!ready)
      return;
    float dx = tx - x, dy = ty - y;
    float len = (float) Math.sqrt(dx * dx + dy * dy);
    if (len == 0)
      return;
    vx = dx / len * SPEED;
    vy = dy / len * SPEED;
    rolled = 0;
    ready = false;
    trail.addElement(new TrailDot(x, y, 0));
  }

  public void update(int ms) {
    if (trail.isEmpty()) {
      if (!charges.isEmpty())
        ((Charge) charges.elementAt(0)).strength += ms / 4.0f;
      return;
    }
    x += vx * ms;
    y += vy * ms;
    rolled += SPEED * ms;
    // Leaving 0..480 by 0..800 ends the roll. An empty trail with ready false is what Board takes
    // as the roll's end.
    if (x < 0 || x > 480 || y < 0 || y > 800) {
      trail.removeAllElements();
      return;
    }
    // The dot frame steps 0, 1, 2 once every 30 units rolled.
    trail.addElement(new TrailDot(x, y, (int) (rolled / 30) % 3));
    if (trail.size() > 3)
      trail.removeElementAt(0);
  }

  // Curves the rolling ball: -1 left, +1 right.
  public void push(int dir) {
    // Each push moves vx by 0.02 and is clamped to ±0.3; vy is left as it is. Twenty pushes (0.4)
    // stop at 0.3.
    vx = Math.max(-MAX_CURVE, Math.min(MAX_CURVE, vx + dir * 0.02f));
  }
}
