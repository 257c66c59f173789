/*
 * Drives the records screen (1), the difficulty screen (2) and the screen stack, pushing screens
 * under the canvas's lock. Records are read back with their ids, best score first, and shown a row
 * per frame. The time test uses an 11-pixel strip whose glyph k has colour k + 1, so each drawn
 * pixel names its glyph.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreensTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void recordsShowTheRowsRankedByScoreOrTheNoRecordsLine() throws Exception {
    Phone.inLoop(() -> ScreenController.pushScreen(1));
    assertEquals(0, GameState.records.length);
    assertTrue(Phone.count(0xFF00FF, 100, 24) > 0);
    assertEquals(0, Phone.count(0xFF00FF, 130, 20)); // the line, on the dimmed screen
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(0, ScreenController.currentId);

    // These get record ids 1, 2 and 3 in the order added; loadRecords sorts them by score, so id 2
    // with 900 comes first.
    Phone.addRecord("records", 70, 500);
    Phone.addRecord("records", 5, 900);
    Phone.addRecord("records", 30, 700);
    Phone.inLoop(() -> ScreenController.pushScreen(1));
    assertArrayEquals(new int[] { 2, 5, 900 }, GameState.records[0]);
    assertArrayEquals(new int[] { 1, 70, 500 }, GameState.records[2]);
    Thread.sleep(500); // a row more each frame
    assertTrue(Phone.count(0xFFFFFF, 45, 20) > 0);
    assertEquals(0, Phone.count(0xFFFFFF, 65, 20));
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(0, ScreenController.currentId);
  }

  @Test
  public void recordTimeIsMinutesAndSecondsFromTheFontStrip() {
    int[] glyphs = new int[11];
    for (int k = 0; k < 11; k++)
      glyphs[k] = 0xFF000000 | (k + 1);
    GameState.fontImage = Image.createRGBImage(glyphs, 11, 1, false);
    Image frame = Image.createImage(208, 208);
    // 605 s is 10 min 5 s, drawn "10:05" from (3, 4) with 1-px glyphs, so the colours read 2, 1,
    // 11, 1, 6.
    GameState.drawRecordTime(frame.getGraphics(), 605, new int[] { 0, 3, 4, 55, 12 }, 0);
    int[] pixels = new int[5];
    frame.getRGB(pixels, 0, 5, 3, 4, 5, 1);
    for (int i = 0; i < 5; i++)
      pixels[i] &= 0xFFFFFF;
    assertArrayEquals(new int[] { 2, 1, 11, 1, 6 }, pixels);
  }

  @Test
  public void difficultyFlipsOncePerPressAndGoesBack() throws Exception {
    Phone.inLoop(() -> ScreenController.pushScreen(2));
    assertFalse(GameState.hard);
    Phone.press(Phone.FIRE);
    assertTrue(GameState.hard);
    // Key code '5' is KEY_NUM5, which also flips the difficulty.
    Phone.press('5');
    assertFalse(GameState.hard);
    Phone.press(Phone.LEFT_SOFT);
    assertTrue(GameState.hard);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(0, ScreenController.currentId);
  }

  @Test
  public void pushingAScreenThatIsOnTheStackTruncatesBackToIt() throws Exception {
    // After forty pushes, pushing screen 1 again is expected to cut the stack back to screen 1, so
    // a single right soft key reaches the menu.
    Phone.inLoop(() -> {
      for (int i = 0; i < 20; i++) {
        ScreenController.pushScreen(1);
        ScreenController.pushScreen(2);
      }
      ScreenController.pushScreen(1);
    });
    assertEquals(1, ScreenController.currentId);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(0, ScreenController.currentId);
  }
}
