package telnerex.sys.image;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Hands out the console's icons by name. The project ships no icon images, so every name gets
 * the same blank placeholder icon.
 */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private final Icon blank = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public Icon getIcon(String name) {
        return blank;
    }
}
