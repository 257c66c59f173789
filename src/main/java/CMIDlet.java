/*
 * Starts the game: the first startApp reads the Game-Channel property, loads the sprite sheet and
 * runs a Screen on its own loop thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class CMIDlet extends MIDlet {
  public static CMIDlet midlet;

  private Screen screen;

  protected void startApp() {
    midlet = this;
    // startApp runs again after a pause, so this check keeps one Screen and one loop thread.
    if (screen == null) {
      GameState.channelAddress = getAppProperty("Game-Channel");
      ScreenController.spriteSheets = new Image[] {
          ResourceLoader.loadImage("sprite", true) };
      screen = new Screen();
      new Thread(screen).start();
    }
    Display.getDisplay(this).setCurrent(screen);
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }
}
