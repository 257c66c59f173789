/*
 * Checks the channel prompt. Its right soft key closes it, keeps the game running and requests
 * nothing. Its left soft key ends the loop and asks the emulator to open the channel address
 * before the MIDlet is destroyed.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ChannelTest {
  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void channelPromptOpensTheJadsChannelAndEndsTheGame() throws Exception {
    // Set under the canvas's lock, between two passes of the loop.
    Phone.inLoop(() -> ScreenController.channelPrompt = true);
    assertTrue(Phone.count(0xFFFFFF, 20, 40) > 0);
    Phone.press(Phone.RIGHT_SOFT);
    assertFalse(ScreenController.channelPrompt);
    assertTrue(GameState.running);
    assertFalse(Phone.out.toString().contains("http://localhost/channel"));

    Phone.inLoop(() -> ScreenController.channelPrompt = true);
    Phone.press(Phone.LEFT_SOFT);
    assertFalse(GameState.running);
    Phone.waitFor(() -> Phone.out.toString().contains(
        "handle the following URL: http://localhost/channel"));
    // Once the loop ends, run calls notifyDestroyed, so the emulator drops this MIDlet.
    Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != CMIDlet.midlet);
  }
}
