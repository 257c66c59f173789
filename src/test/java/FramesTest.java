/*
 * Draws dialog frames, sprite frames and wrapped text into offscreen images and checks colours at
 * chosen pixels. Each drawn part is a solid image of its own colour, so a pixel's colour tells
 * which part covers it. The sprite sheet is solid green, so any sprite piece or portrait shows as
 * green whatever region it takes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class FramesTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
    ScreenController.spriteSheets = new Image[] { solid(0x00FF00, 176, 208) };
  }

  static Image solid(int rgb, int w, int h) {
    Image image = Image.createImage(w, h);
    Graphics g = image.getGraphics();
    g.setColor(rgb);
    g.fillRect(0, 0, w, h);
    return image;
  }

  /** The colour at each (x, y) of points. */
  static int[] colours(Image frame, int... points) {
    // points holds x, y pairs, so an odd trailing value is dropped by the division; alpha is
    // masked off each pixel read.
    int[] colours = new int[points.length / 2];
    for (int i = 0; i < colours.length; i++) {
      frame.getRGB(colours, i, 1, points[2 * i], points[2 * i + 1], 1, 1);
      colours[i] &= 0xFFFFFF;
    }
    return colours;
  }

  /**
   * Checks that drawing a dialog restores the colour and translation it found, so drawing after it
   * is neither recoloured nor shifted.
   */
  static Image dialog(int type) {
    Image frame = solid(0, 208, 208);
    Graphics g = frame.getGraphics();
    g.setColor(0x123456);
    ScreenController.drawDialogFrame(g, type, Phone.screen, 0, false);
    assertEquals(0x123456, g.getColor());
    assertEquals(0, g.getTranslateX());
    assertEquals(0, g.getTranslateY());
    return frame;
  }

  @Test
  public void dialogFramesPlaceTheirImagesAndPortraitAtTheSlideOffsets() {
    ScreenController.dialogBackground = solid(0x0000FF, 208, 58);
    ScreenController.dialogNameImage = solid(0xFF0000, 80, 22);
    ScreenController.dialogBackground2 = solid(0xFFFFFF, 92, 40);
    // The slide offsets that the expected pixel positions below are drawn with.
    GameState.offsetX = 10;
    GameState.offsetY = 4;
    // Background from y 154; name left of x 70 above y 150; portrait from (95, 34).
    assertArrayEquals(new int[] { 0xFF, 0, 0xFF0000, 0, 0x00FF00, 0, 0 },
        colours(dialog(327680), 0, 154, 0, 153, 69, 149, 70, 149, 95, 34, 94, 34, 95, 33));
    // Mirrored: name right of x 138; portrait to x 112.
    assertArrayEquals(new int[] { 0xFF0000, 0, 0x00FF00, 0xFF },
        colours(dialog(327681), 138, 140, 137, 140, 112, 160, 113, 160));
    // Type 327682 shows the lower background but neither name image nor portrait at these points.
    assertArrayEquals(new int[] { 0xFF, 0, 0 }, colours(dialog(327682), 0, 154, 0, 140, 100, 100));
    // Type 327683 draws dialogBackground2 with its left edge at x 58 and no lower background.
    assertArrayEquals(new int[] { 0xFFFFFF, 0, 0 }, colours(dialog(327683), 58, 84, 57, 84, 0, 200));
    // With both panels hidden, type 327680 draws neither background nor portrait.
    GameState.panelVisible = new boolean[] { false, false };
    assertArrayEquals(new int[] { 0, 0, 0 }, colours(dialog(327680), 0, 154, 0, 140, 95, 34));
    GameState.panelVisible = new boolean[] { true, true };

    // The first button rect of type 327683 matches dialogBackground2's x of 58 and width of 92,
    // and is two lines high, centred on y 104.
    assertNull(ScreenController.getButtonRects(327684));
    assertArrayEquals(new int[] { -1, 58, 104 - Layout.lineHeight, 92, 2 * Layout.lineHeight },
        ScreenController.getButtonRects(327683)[0]);
  }

  @Test
  public void spriteFramesCentreEachPieceAndReturnTheNextColumn() {
    // The real tables are restored before the colour asserts, so a failed check does not leave the
    // test tables for later tests.
    short[][] defs = ScreenController.spriteDefs;
    short[][][][] frames = ScreenController.animationFrames;
    ScreenController.spriteDefs = new short[][] { { 0, 0, 0, 20, 10 } };
    ScreenController.animationFrames = new short[][][][] { { { { 0 }, { 0, 30, 0, 0, -30, 5 } } } };
    Image first = solid(0, 208, 208), second = solid(0, 208, 208);
    // The test expects 1 after frame 0 and 0 after frame 1, wrapping back to the start.
    assertEquals(1, ScreenController.drawSpriteFrame(first.getGraphics(), 0, 0, 0, 104, 104));
    assertEquals(0, ScreenController.drawSpriteFrame(second.getGraphics(), 0, 0, 1, 104, 104));
    ScreenController.spriteDefs = defs;
    ScreenController.animationFrames = frames;
    // A 20 × 10 piece centred on (104, 104) covers x 94 to 113 and y 99 to 108.
    assertArrayEquals(new int[] { 0x00FF00, 0, 0x00FF00, 0 },
        colours(first, 94, 99, 93, 99, 113, 108, 114, 108));
    // Frame 1 places the piece 30 px right, and again 30 px left and 5 px down, leaving the centre
    // empty.
    assertArrayEquals(new int[] { 0x00FF00, 0x00FF00, 0 },
        colours(second, 124, 99, 64, 104, 94, 99));
  }

  @Test
  public void wrappedTextBreaksAtAmpersandsAndTheWidthAndReturnsTheNextY() {
    Image frame = solid(0, 208, 208);
    Graphics g = frame.getGraphics();
    g.setFont(Layout.font);
    g.setColor(0xFFFFFF);
    // Each line takes lineHeight + 2 px, and the area is three W's wide.
    int line = Layout.lineHeight + 2, w = Layout.font.charWidth('W');
    int[] area = { 0, 10, 20, 3 * w, 100 };
    // Four W's break after the third, giving two lines, so the next y is 20 plus two lines.
    assertEquals(20 + 2 * line, ScreenController.drawWrappedText(g, "WWWW", 0, area, 20));
    // The fourth W starts the second line; nothing passes the area's width.
    assertTrue(Phone.count(frame, 0xFFFFFF, 10, 20 + line, w, line) > 0);
    assertEquals(0, Phone.count(frame, 0xFFFFFF, 10 + w, 20 + line, 3 * w, line));
    assertEquals(0, Phone.count(frame, 0xFFFFFF, 10 + 3 * w, 0, 50, 208));
    // Drawing leaves the clip as the whole 208-pixel frame.
    assertEquals(208, g.getClipHeight());
    // Empty text draws no line and returns 0, not the area's y.
    assertEquals(0, ScreenController.drawWrappedText(g, "", 0, area, 20));
    assertEquals(20 + 2 * line, ScreenController.drawWrappedText(g, "WW&W", 0, area, 20));
    // Two ampersands in a row give an empty middle line, so three lines.
    assertEquals(20 + 3 * line, ScreenController.drawWrappedText(g, "WWW&&W", 0, area, 20));
  }
}
