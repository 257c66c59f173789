import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game headless in the test's JVM and presses keys on its canvas, as a player would. */
final class Phone {
  static final int LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

  /** What the program and the emulator print. */
  static final ByteArrayOutputStream out = new ByteArrayOutputStream();

  static Screen screen;

  static void start() throws Exception {
    System.setOut(new PrintStream(out, true, "UTF-8"));
    Headless.main(new String[] { "--resizableDevice", "208", "208", "--propertiesjad",
        "game.jad", "--rms", "memory", "--appclassloader", "system", "CMIDlet" });
    waitFor(() -> GameState.screenActive == 1);
    screen = (Screen) Display.getDisplay(CMIDlet.midlet).getCurrent();
  }

  /** Presses each key and lets the game's loop take it. */
  static void press(int... keys) throws InterruptedException {
    for (int key : keys) {
      MIDletBridge.getMIDletAccess(CMIDlet.midlet).getDisplayAccess().keyPressed(key);
      Thread.sleep(400);
    }
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
      Thread.sleep(50);
    assertTrue(done.getAsBoolean());
  }

  /** Adds a record of values, as ints, to the named record store. */
  static void addRecord(String name, int... values) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    for (int value : values)
      out.writeInt(value);
    RecordStore store = RecordStore.openRecordStore(name, true);
    store.addRecord(bytes.toByteArray(), 0, bytes.size());
    store.closeRecordStore();
  }

  /** Runs what the game does inside its loop, as the loop runs it. */
  static void inLoop(Runnable job) {
    synchronized (screen) {
      job.run();
    }
  }

  /**
   * Paints a frame of the canvas and counts its pixels of rgb's hue in rows y to y + h: text is
   * smoothed and a screen may dim what lies beneath it, so a pixel counts when just the channels
   * that rgb has are bright.
   */
  static int count(int rgb, int y, int h) {
    Image frame = Image.createImage(208, 208);
    screen.paint(frame.getGraphics());
    return count(frame, rgb, 0, y, 208, h);
  }

  static int count(Image image, int rgb, int x, int y, int w, int h) {
    int[] pixels = new int[w * h];
    image.getRGB(pixels, 0, w, x, y, w, h);
    int n = 0;
    for (int pixel : pixels) {
      int lit = 0;
      for (int shift = 0; shift < 24; shift += 8)
        if ((pixel >> shift & 0xFF) > 192)
          lit |= 0xFF << shift;
      if (lit == rgb)
        n++;
    }
    return n;
  }

  /** Moves the menu's cursor to item: 更多游戏, item 2, is the one drawn red. */
  static void select(int item) throws InterruptedException {
    for (int i = 0; i < 6 && count(0xFF0000, 170, 38) == 0; i++)
      press(RIGHT);
    for (int i = 2; i != item; i = (i + 1) % 6)
      press(RIGHT);
  }
}
