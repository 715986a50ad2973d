package dormerix.core;

/** A key press or release, in the phone key codes of the game. */
public final class KeyEvent {
    public int keyCode;
    public boolean released;

    public KeyEvent(int keyCode, boolean released) {
        this.keyCode = keyCode;
        this.released = released;
    }
}
