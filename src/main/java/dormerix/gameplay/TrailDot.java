package dormerix.gameplay;

/** One of the last positions of the rolling ball, with its roll frame 0..2. */
public final class TrailDot {

  public float x, y;

  public int frame;

  public TrailDot(float x, float y, int frame) {
    this.x = x;
    this.y = y;
    this.frame = frame;
  }
}
