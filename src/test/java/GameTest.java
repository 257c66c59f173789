/*
 * Checks that FIRE on the first menu item starts a game at slot 0 with a 70 ms loop and no screen
 * on the stack. In game, the left soft key brings up the menu, and the left soft key on its exit
 * prompt returns to the game instead of ending it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void newGameStartsFromSlotZeroAndItsMenuResumesIt() throws Exception {
    Phone.press(Phone.FIRE);
    assertTrue(GameState.inGame);
    assertEquals(0, GameState.saveSlot);
    assertEquals(70L, GameState.timer);
    assertEquals(-1, ScreenController.currentId);

    Phone.press(Phone.LEFT_SOFT);
    assertEquals(0, ScreenController.currentId);
    Phone.select(5);
    Phone.press(Phone.FIRE);
    assertTrue(ScreenController.exitPrompt);
    Phone.press(Phone.LEFT_SOFT);
    assertEquals(-1, ScreenController.currentId);
    assertTrue(GameState.running);
    assertFalse(ScreenController.exitPrompt);
    // The game is still on, so Screen.run pushes the menu again.
    Phone.press(Phone.LEFT_SOFT);
    assertEquals(0, ScreenController.currentId);
  }
}
