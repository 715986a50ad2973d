/*
 * Opens a fixed-size window whose canvas shows Display.screen and passes input to Display. Keys
 * are mapped to the game's phone key codes, and mouse presses, drags and releases become pointer
 * types 1, 2 and 0. Once the window is shown and focused, Display.start runs once. A Swing timer
 * then calls Display.frame with the milliseconds since its last tick and repaints the canvas.
 * Closing the window saves the settings before exiting.
 */
package dormerix;

import dormerix.core.Display;
import dormerix.system.OptionsScreen;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Starts the game in a window: keys and mouse go to Display, which draws a frame about 30 times a second. */
public final class Main {
    public static void main(String[] args) {
        Frame frame = new Frame("Dormerix");
        // update is overridden to call paint directly, so AWT does not clear the canvas before
        // each frame and the image is drawn without flicker.
        Canvas canvas = new Canvas() {
            public void update(java.awt.Graphics g) {
                paint(g);
            }

            public void paint(java.awt.Graphics g) {
                g.drawImage(Display.screen, 0, 0, null);
            }
        };
        // The canvas takes Display's size, and pack then sizes the frame around it.
        canvas.setSize(Display.width, Display.height);
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                Display.keyPressed(code(e));
            }

            public void keyReleased(KeyEvent e) {
                Display.keyReleased(code(e));
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Display.pointer(1, e.getX(), e.getY());
            }

            public void mouseDragged(MouseEvent e) {
                Display.pointer(2, e.getX(), e.getY());
            }

            public void mouseReleased(MouseEvent e) {
                Display.pointer(0, e.getX(), e.getY());
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                OptionsScreen.saveSettings();
                System.exit(0);
            }
        });
        frame.add(canvas);
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);
        // Focus goes to the canvas so that its key listener receives the keys.
        canvas.requestFocus();
        Display.start();
        // A one-element array holds the last tick time so the lambda can update it; for example,
        // ticks at 1000 and 1034 give Display.frame(34).
        long[] last = {System.currentTimeMillis()};
        // A 33 ms tick gives about 30 frames a second; a Swing timer fires on the event thread,
        // which also delivers the input, so a frame and an input handler never run at the same
        // time.
        new javax.swing.Timer(33, e -> {
            long now = System.currentTimeMillis();
            Display.frame((int) (now - last[0]));
            last[0] = now;
            canvas.repaint();
        }).start();
    }

    // Arrows 50/56/52/54, Enter or Space 53, F1 left soft key, F2 or Escape right soft key, digits their own codes
    private static int code(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_UP: return 50;
            case KeyEvent.VK_DOWN: return 56;
            case KeyEvent.VK_LEFT: return 52;
            case KeyEvent.VK_RIGHT: return 54;
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SPACE: return 53;
            case KeyEvent.VK_F1: return Display.LEFT_SOFT_KEY;
            case KeyEvent.VK_F2:
            case KeyEvent.VK_ESCAPE: return Display.RIGHT_SOFT_KEY;
            // Other keys give their digit character as the code: '5' gives 53, the same code as
            // Enter; anything else gives 0.
            default: return e.getKeyChar() >= '0' && e.getKeyChar() <= '9' ? e.getKeyChar() : 0;
        }
    }
}
