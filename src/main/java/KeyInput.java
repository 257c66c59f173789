import javax.microedition.lcdui.Canvas;

/**
 * The keys pressed since the last frame as bits: up 1, down 2, left 4, right 8, keys 0 to 9 bits
 * 4 to 13, left soft 65536, right soft 131072, fire 262144.
 */
public final class KeyInput {
  private static int keys;

  public static void press(int keyCode, int gameAction) {
    if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
      keys |= 16 << (keyCode - Canvas.KEY_NUM0);
    else if (keyCode == -6)
      keys |= 65536;
    else if (keyCode == -7)
      keys |= 131072;
    switch (gameAction) {
    case Canvas.UP:
      keys |= 1;
      break;
    case Canvas.DOWN:
      keys |= 2;
      break;
    case Canvas.LEFT:
      keys |= 4;
      break;
    case Canvas.RIGHT:
      keys |= 8;
      break;
    case Canvas.FIRE:
      keys |= 262144;
      break;
    }
  }

  public static boolean isPressed(int mask) {
    return (keys & mask) != 0;
  }

  public static void consume() {
    keys = 0;
  }
}
