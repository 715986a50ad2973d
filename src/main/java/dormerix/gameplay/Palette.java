package dormerix.gameplay;

/** The level's colour set: Level only constructs it for the Board. */
public final class Palette {
}
