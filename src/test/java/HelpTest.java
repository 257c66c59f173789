/*
 * Checks the help and about text screens. Help, item 3, splits its text into pages that fit 188 px
 * wide and the text area's height. Left and right turn pages and stop at both ends. The right soft
 * key returns to the menu with the page reset. About, item 4, shows a single page.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void helpShowsTheStoryAndControlsInPagesThatFit() throws Exception {
    Phone.select(3);
    Phone.press(Phone.FIRE);
    assertEquals(3, ScreenController.currentId);
    assertTrue(GameState.pendingText[0].startsWith("<故事简介>&"));
    assertTrue(GameState.pendingText[GameState.menuCount - 1].endsWith("&游戏中:左软键调出菜单"));
    for (String page : GameState.pendingText) {
      String[] lines = page.split("&", -1);
      // Each line takes lineHeight + 2 px, and drawTitle's text area is 200 − 2 × lineHeight high,
      // the same bound createPage divides by.
      assertTrue(lines.length * (Layout.lineHeight + 2) <= 200 - 2 * Layout.lineHeight);
      for (String line : lines)
        assertTrue(Layout.font.stringWidth(line) <= 188);
    }
    // Text starts at y lineHeight + 8, under the title.
    assertTrue(Phone.count(0xFFFFFF, Layout.lineHeight + 8, 100) > 0);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(0, ScreenController.currentId);
  }

  @Test
  public void pagesStopAtBothEndsAndBackResetsThem() throws Exception {
    Phone.select(3);
    Phone.press(Phone.FIRE);
    assertTrue(GameState.menuCount > 1);
    Phone.press(Phone.LEFT);
    assertEquals(0, GameState.menuCursor);
    // One press more than there are pages, to show the last page holds.
    for (int i = 0; i <= GameState.menuCount; i++)
      Phone.press(Phone.RIGHT);
    assertEquals(GameState.menuCount - 1, GameState.menuCursor);
    Phone.press(Phone.LEFT);
    assertEquals(GameState.menuCount - 2, GameState.menuCursor);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(0, ScreenController.currentId);
    assertEquals(0, GameState.menuCursor);
  }

  @Test
  public void aboutShowsTheServiceTextAndHelpItsOwnAfterIt() throws Exception {
    Phone.select(4);
    Phone.press(Phone.FIRE);
    assertEquals(4, ScreenController.currentId);
    // About's text is one page broken once at '&'.
    assertArrayEquals(new String[] { "客服电话：&000-00000000" }, GameState.pendingText);
    assertTrue(Phone.count(0xFFFFFF, Layout.lineHeight + 8, 40) > 0);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(0, ScreenController.currentId);
    // Help rebuilds its own pages after about has replaced pendingText.
    Phone.select(3);
    Phone.press(Phone.FIRE);
    assertTrue(GameState.pendingText[0].startsWith("<故事简介>&"));
    Phone.press(Phone.RIGHT_SOFT);
  }
}
