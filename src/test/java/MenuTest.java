/*
 * Checks the main menu. It opens on screen 0 with the background loaded, and in the band from y
 * 170 the selected item draws magenta, except item 2, which draws red. The items wrap both ways,
 * and choosing item 2 calls PaySystem.moreGame and stays on the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void startsOnNewGameAndTheItemsWrap() throws Exception {
    assertEquals(0, ScreenController.currentId);
    assertNotNull(GameState.backgroundImage);
    assertTrue(Phone.count(0xFF00FF, 170, 38) > 0);
    assertEquals(0, Phone.count(0xFF0000, 170, 38));
    // 新游戏 → 退出 → 关于 → 帮助 → 更多游戏, the one item drawn red.
    Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT);
    assertTrue(Phone.count(0xFF0000, 170, 38) > 0);
    assertEquals(0, Phone.count(0xFF00FF, 170, 38));
    Phone.press(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
    assertEquals(0, Phone.count(0xFF0000, 170, 38));
    // Four rights undo the lefts; two more reach item 2 going forward, so the wrap holds both
    // ways.
    Phone.press(Phone.RIGHT, Phone.RIGHT);
    assertTrue(Phone.count(0xFF0000, 170, 38) > 0);
    // Puts the cursor back on item 0, since the tests share one running game.
    Phone.press(Phone.LEFT, Phone.LEFT);
  }

  @Test
  public void moreGamesCallsThePaySystem() throws Exception {
    Phone.select(2);
    Phone.press(Phone.FIRE);
    assertTrue(Phone.out.toString().contains("PaySystem.moreGame called"));
    assertEquals(0, ScreenController.currentId);
    // Returns the cursor to item 0 for the tests that follow.
    Phone.select(0);
  }
}
