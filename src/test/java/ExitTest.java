/*
 * Checks the exit item, menu item 5. Its prompt's right soft key returns to the menu; reopening it
 * and pressing the left soft key stops the loop, after which the MIDlet is destroyed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void exitAsksThenEndsTheMidlet() throws Exception {
    Phone.select(5);
    Phone.press(Phone.FIRE);
    assertTrue(ScreenController.exitPrompt);
    Phone.press(Phone.RIGHT_SOFT);
    assertFalse(ScreenController.exitPrompt);
    assertEquals(0, ScreenController.currentId);
    Phone.press(Phone.FIRE, Phone.LEFT_SOFT);
    assertFalse(GameState.running);
    Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != CMIDlet.midlet);
  }
}
