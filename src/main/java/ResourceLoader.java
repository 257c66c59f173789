import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResourceLoader {
  private static final Hashtable images = new Hashtable();

  /** Loads /name.png; cache keeps it for the next call. */
  public static Image loadImage(String name, boolean cache) {
    Image image = (Image) images.get(name);
    if (image == null) {
      try {
        image = Image.createImage("/" + name + ".png");
      } catch (IOException e) {
        throw new RuntimeException("cannot read image " + name + ": " + e);
      }
      if (cache)
        images.put(name, image);
    }
    return image;
  }

  /**
   * A fill with the alpha of argb, blended over what is beneath. It goes through an image because
   * the emulator's drawRGB writes the pixels as they are, alpha and all, past the clip. The image
   * is made once for each colour and size.
   */
  public static void fillRect(Graphics g, int x, int y, int w, int h, int argb) {
    String key = argb + " " + w + " " + h;
    Image image = (Image) images.get(key);
    if (image == null) {
      int[] rgb = new int[w * h];
      for (int i = 0; i < rgb.length; i++)
        rgb[i] = argb;
      image = Image.createRGBImage(rgb, w, h, true);
      images.put(key, image);
    }
    g.drawImage(image, x, y, 20);
  }

  public static void drawNumber(Graphics g, Image digits, int value, int[] area,
      int w, int h) {
    drawGlyphs(g, digits, String.valueOf(value), area, w, h, 20);
  }

  /**
   * Glyph k of the strip, at (k * w, 0) and w × h, stands for the character '0' + k; the glyphs
   * go from area's x, y, clipped to the area.
   */
  static void drawGlyphs(Graphics g, Image strip, String text, int[] area, int w,
      int h, int anchor) {
    g.setClip(area[1], area[2], area[3], area[4]);
    for (int i = 0; i < text.length(); i++)
      g.drawRegion(strip, (text.charAt(i) - '0') * w, 0, w, h, 0, area[1] + i * w,
          area[2], anchor);
  }
}
