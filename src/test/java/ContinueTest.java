/*
 * Checks the continue item, menu item 1. With no save it sets noSave and shows a prompt that the
 * right soft key dismisses. Once a save record holding 3 exists, it starts the game at slot 3 with
 * no screen on the stack.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ContinueTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void withNoSaveItAsksAndWithASaveItStartsAtItsSlot() throws Exception {
    Phone.select(1);
    Phone.press(Phone.FIRE);
    assertTrue(GameState.noSave);
    assertTrue(Phone.count(0xFFFFFF, 90, 20) > 0);
    Phone.press(Phone.RIGHT_SOFT);
    assertFalse(GameState.noSave);
    assertEquals(0, ScreenController.currentId);
    assertFalse(GameState.inGame);
    // With the cursor still on item 1, FIRE asks again, and the left soft key starts a game at
    // slot 0.
    Phone.press(Phone.FIRE, Phone.LEFT_SOFT);
    assertTrue(GameState.inGame);
    assertEquals(0, GameState.saveSlot);
    assertEquals(-1, ScreenController.currentId);

    // prepareGame reads the first int of the first save record as the slot.
    Phone.addRecord("save", 3);
    // In game, Screen.run pushes the menu on the left soft key.
    Phone.press(Phone.LEFT_SOFT);
    Phone.select(1);
    Phone.press(Phone.FIRE);
    assertFalse(GameState.noSave);
    assertEquals(3, GameState.saveSlot);
    assertEquals(-1, ScreenController.currentId);
  }
}
