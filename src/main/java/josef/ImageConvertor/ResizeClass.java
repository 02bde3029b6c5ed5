/*
 * Scales any image to the given width and height by drawing it stretched onto a new ARGB image.
 */
package josef.ImageConvertor;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ResizeClass {

    public BufferedImage Resize(BufferedImage originalImage, int w, int h) {
        BufferedImage resized = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resized.createGraphics();
        g2.drawImage(originalImage, 0, 0, w, h, null);
        g2.dispose();
        return resized;
    }
}
