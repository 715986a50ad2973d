package dormerix.gameplay;

/** One row of the object table: how a map sprite of that object id looks. */
public final class ObjectPrototype {

  public String imageName, altImageName;

  public int layer, kind, transform, frameCount, columns, rows, speed, animationMode, randomStart,
      collision, id, trigger;
}
