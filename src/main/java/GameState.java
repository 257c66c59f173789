import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class GameState {
  public static boolean running = true;

  public static boolean inGame;

  public static boolean resumeRequested;

  /** The loop's sleep, ms. */
  public static long timer = 100L;

  public static boolean noSave;

  /** 0 until the menu has been drawn. */
  public static int screenActive;

  public static int saveSlot;

  public static boolean hard;

  public static int menuCursor;

  public static int menuCount;

  /** The pages of the text screen, each with '&' between its lines. */
  public static String[] pendingText;

  public static Image backgroundImage;

  public static Image digitImage;

  /** A strip of "0123456789:". */
  public static Image fontImage;

  /** {record id, time in seconds, score}, best score first. */
  public static int[][] records;

  public static Scroller scroller;

  public static boolean[] panelVisible = { true, true };

  public static int offsetX;

  public static int offsetY;

  public static String channelAddress;

  /** The frame's Graphics. */
  public static Graphics graphics;

  public static String leftSoftKey = "";

  public static String rightSoftKey = "";

  /** 2 is the menu. */
  public static void setState(byte state) {
    if (state == 2) {
      backgroundImage = ResourceLoader.loadImage("background", true);
      ScreenController.pushScreen(0);
    }
  }

  public static void startGame(int slot) {
    saveSlot = slot;
    inGame = true;
  }

  /** saveSlot from the save, 0 when there is none. */
  public static void prepareGame() {
    saveSlot = 0;
    try {
      RecordStore store = RecordStore.openRecordStore("save", true);
      RecordEnumeration e = store.enumerateRecords(null, null, false);
      if (e.hasNextElement())
        saveSlot = new DataInputStream(new ByteArrayInputStream(e.nextRecord()))
            .readInt();
      store.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Reads the records, two ints each: time in seconds, then score. */
  public static void loadRecords() {
    Vector rows = new Vector();
    try {
      RecordStore store = RecordStore.openRecordStore("records", true);
      RecordEnumeration e = store.enumerateRecords(null, null, false);
      while (e.hasNextElement()) {
        int id = e.nextRecordId();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
            store.getRecord(id)));
        int[] row = { id, in.readInt(), in.readInt() };
        int i = 0;
        while (i < rows.size() && ((int[]) rows.elementAt(i))[2] >= row[2])
          i++;
        rows.insertElementAt(row, i);
      }
      store.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }
    records = new int[rows.size()][];
    rows.copyInto(records);
  }

  public static void clearData() {
    pendingText = null;
    menuCursor = 0;
    menuCount = 0;
  }

  /**
   * Breaks text as ScreenController.drawWrappedText does, at '&' and where a character would
   * pass width, and groups the lines into pages of as many as fit under the title.
   */
  public static String[] createPage(String text, Font font, int width) {
    Vector lines = new Vector();
    int start = 0, w = 0;
    for (int pos = 0; pos < text.length(); pos++) {
      w += font.charWidth(text.charAt(pos));
      if (text.charAt(pos) == '&') {
        lines.addElement(text.substring(start, pos));
        start = pos + 1;
        w = 0;
      } else if (w > width) {
        lines.addElement(text.substring(start, pos));
        start = pos--;
        w = 0;
      } else if (pos == text.length() - 1) {
        lines.addElement(text.substring(start));
      }
    }
    // As many lines as fit the text area that drawTitle gives the page.
    int rows = (200 - 2 * Layout.lineHeight) / (Layout.lineHeight + 2);
    menuCount = (lines.size() + rows - 1) / rows;
    String[] pages = new String[menuCount];
    for (int i = 0; i < lines.size(); i++) {
      String line = (String) lines.elementAt(i);
      pages[i / rows] = i % rows == 0 ? line : pages[i / rows] + "&" + line;
    }
    return pages;
  }

  /** Clears the screen, the title at the top and page menuCursor of pendingText under it. */
  public static void drawTitle(Graphics g, String title) {
    drawLayer(g, 0);
    g.setColor(16777215);
    g.drawString(title, 104, 4, 17);
    ScreenController.drawWrappedText(g, pendingText[menuCursor], 0, new int[] { 0,
        10, Layout.lineHeight + 8, 188, 200 - 2 * Layout.lineHeight }, 20);
  }

  /** The labels the canvas draws at the bottom corners this frame. */
  public static void setSoftKeys(String left, String right) {
    leftSoftKey = left;
    rightSoftKey = right;
  }

  public static void drawLayer(Graphics g, int color) {
    g.setColor(color);
    g.fillRect(0, 0, 208, 208);
  }

  /** x = -1 centres the text on the screen; the outline is drawn at ±1 px beneath it. */
  public static void drawCenteredText(String text, int x, int y, int color,
      int outline, int anchor) {
    if (x == -1)
      x = (208 - graphics.getFont().stringWidth(text)) / 2;
    graphics.setColor(outline);
    graphics.drawString(text, x - 1, y, anchor);
    graphics.drawString(text, x + 1, y, anchor);
    graphics.drawString(text, x, y - 1, anchor);
    graphics.drawString(text, x, y + 1, anchor);
    graphics.setColor(color);
    graphics.drawString(text, x, y, anchor);
  }

  /** mm:ss from fontImage. */
  public static void drawRecordTime(Graphics g, int seconds, int[] area, int anchor) {
    int m = seconds / 60, s = seconds % 60;
    ResourceLoader.drawGlyphs(g, fontImage, (m < 10 ? "0" : "") + m
        + (s < 10 ? ":0" : ":") + s, area, fontImage.getWidth() / 11,
        fontImage.getHeight(), anchor);
  }

  public static void drawSprite(Graphics g, Image img, int sx, int sy, int w,
      int h, int x, int y, int anchor, int transform) {
    g.drawRegion(img, sx, sy, w, h, transform, x, y, anchor);
  }

  public static void drawPortrait(Graphics g, byte kind, int id, int x, int y) {
    ScreenController.drawSpriteFrame(g, kind, id, 0, x, y);
  }

  /** Asks the phone to open the channel address, then ends the game. */
  public static void openChannel(MIDlet midlet, String address) {
    try {
      midlet.platformRequest(address);
    } catch (ConnectionNotFoundException e) {
      e.printStackTrace();
    }
    running = false;
  }
}
