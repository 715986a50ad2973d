package dormerix.gameplay;

/** A throw's charge: it gains strength while the ball is at rest; ready above 300. */
public final class Charge {

  public float strength = 0.0f;
}
