import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas and its loop. Updates, paints and key presses take the canvas's lock, so a
 * press is seen by exactly one update and a frame never paints a half-changed screen stack.
 */
public final class Screen extends Canvas implements Runnable {
  public Screen() {
    setFullScreenMode(true);
    GameState.setState((byte) 2);
  }

  public void run() {
    while (GameState.running) {
      synchronized (this) {
        if (ScreenController.currentId != -1) {
          ScreenController.updateCurrent();
        } else if (GameState.inGame) {
          // The game itself is not here: it only takes back a resume and calls up the menu.
          if (GameState.resumeRequested) {
            GameState.resumeRequested = false;
            ScreenController.exitPrompt = false;
          }
          if (KeyInput.isPressed(65536))
            ScreenController.pushScreen(0);
        }
        KeyInput.consume();
      }
      repaint();
      try {
        Thread.sleep(GameState.timer);
      } catch (InterruptedException e) {
      }
    }
    CMIDlet.midlet.notifyDestroyed();
  }

  protected synchronized void paint(Graphics g) {
    g.setFont(Layout.font);
    GameState.graphics = g;
    if (GameState.inGame)
      GameState.drawLayer(g, 0);
    ScreenController.drawStack(g);
    g.setColor(16777215);
    g.drawString(GameState.leftSoftKey, 2, 206, 36);
    g.drawString(GameState.rightSoftKey, 206, 206, 40);
    GameState.setSoftKeys("", "");
  }

  protected synchronized void keyPressed(int keyCode) {
    KeyInput.press(keyCode, getGameAction(keyCode));
  }
}
