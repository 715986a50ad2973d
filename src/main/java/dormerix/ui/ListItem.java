package dormerix.ui;

import dormerix.core.TextUtil;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;

/** A list entry: its image (the highlight image while focused) with its label on it. */
public final class ListItem extends Command {
    String label;
    private int anchor = 3;

    public ListItem(int x, int y, Image img, Image chosenImg, Image focusImg, int id) {
        super(x, y, img, chosenImg, focusImg, id);
    }

    public void setLabel(String text) {
        label = text;
    }

    // 0 centres the label, any other value puts it at the left
    public void setAlignment(int alignment) {
        anchor = alignment == 0 ? 3 : 6;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void paint() {
        if (!visible || image == null) {
            return;
        }
        Graphics.drawImage(active || focused ? pressedImage : image, x, y, 20);
        TextUtil.drawString(label, anchor == 3 ? x + image.getWidth() / 2 : x + 4, y + image.getHeight() / 2, anchor, 0);
    }
}
