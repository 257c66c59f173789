/*
 * Runs the game's menu screens (main menu, records, difficulty, help, about) on a small stack of
 * screen ids, and draws shared UI pieces: wrapped text, dialog frames and sprite frames.
 * pushScreen records an id and calls initScreen to load that screen's data. updateCurrent sends
 * input to the top screen, and drawStack paints every stacked screen from bottom to top. popScreen
 * drops the top and clears GameState.pendingText so help and about text is rebuilt on the next
 * visit. Ids 0 to 4 are dispatched by three parallel switches, so adding a screen means adding a
 * case to each. The main menu's update and draw share the cursor, the prompt flags and
 * GameState.screenActive.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import youkele.PaySystem;

public final class ScreenController {
  /**
   * With zero rows, loadSpriteMap finds nothing flagged and returns before scanning spriteLayouts.
   */
  private static final short[][] flagRows = new short[0][];

  public static final short[][][][] spriteLayouts = new short[0][][][];

  /**
   * Filled by loadSpriteMap. Keys are packed layout indices as strings; values are int[][] rects
   * of {id, left, top, w, h}.
   */
  private static Hashtable spriteMap;

  public static int currentId;

  /**
   * Bottom-to-top stack of screen ids, with -1 in unused slots. Only 15 distinct ids fit.
   */
  private static int[] screenHistory;

  /**
   * Index of the top entry in screenHistory; -1 means the stack is empty.
   */
  private static int historyTop;

  private static final String[] placeholders;

  /**
   * Same {cursor, count, orientation} layout as menuState; its count comes from
   * placeholders.length, which is 2.
   */
  private static byte[] submenuState;

  public static final String[] menuItems;

  /**
   * menuState[0] is the cursor, [1] the item count and [2] the orientation (0 or 1) that
   * handleMenuInput reads.
   */
  private static byte[] menuState;

  /**
   * While set, updateMainMenu only handles the confirm/back answer, and drawMainMenu shows the
   * question over the menu.
   */
  public static boolean exitPrompt;

  public static boolean channelPrompt;

  /**
   * Incremented on every drawHelp call and reset only here.
   */
  public static int helpPage;

  public static Image dialogBackground;

  public static Image dialogBackground2;

  public static Image dialogNameImage;

  /**
   * Indexed by getButtonRects: 327680 maps to set 0, up to 327683 mapping to set 3.
   */
  private static int[][][] buttonRects;

  public static Image[] spriteSheets;

  /**
   * Each row is {sheet index into spriteSheets, clip x, clip y, width, height, optional
   * transform}.
   */
  public static short[][] spriteDefs;

  /**
   * Indexed [section][row][column]. Each column holds triples {spriteDefs index, dx, dy}.
   */
  public static short[][][][] animationFrames;

  static {
    screenHistory = new int[15];
    // Both -1 values mean "no screen": popScreen and pushScreen rely on historyTop + 1 being the
    // next free slot.
    historyTop = -1;
    currentId = -1;
    for (int i = screenHistory.length - 1; i >= 0; i--)
      screenHistory[i] = -1;
    // Runs before the menu arrays are built. It touches only spriteMap, flagRows and
    // spriteLayouts.
    loadSpriteMap();
    placeholders = new String[] { "xx", "yy" };
    submenuState = new byte[3];
    initMenuState(submenuState, placeholders.length, 0);
    menuItems = new String[] { "新游戏", "继续游戏", "更多游戏", " 帮助 ", " 关于 ",
        " 退出 " };
    channelPrompt = false;
    menuState = new byte[3];
    initMenuState(menuState, menuItems.length, 0);
    helpPage = 0;
    // Each rect is {_, x, y, w, h}; set 3 is 2 × Layout.lineHeight high and centered on y = 104.
    buttonRects = new int[][][] {
        { { -1, 8, 150, 192, 58 }, { -1, 8, 116, 80, 22 }, { -1, 138, 88, 70, 50 } },
        { { -1, 8, 150, 192, 58 }, { -1, 200, 116, 80, 22 }, { -1, 0, 88, 70, 50 } },
        { { -1, 0, 150, 208, 58 }, { -1, 0, 134, 16, 16 } }, { { -1, 58, 104 - Layout.lineHeight, 92, 2 * Layout.lineHeight } } };
    spriteDefs = new short[][] { { 0, 0, 0, 176, 208 } };
    animationFrames = new short[][][][] { { { { 0, 0, 0 } } },
        { { { 0, 0, 0 } } } };
  }

  /**
   * Resets the cursor to the first item and stores the item count and the key orientation for
   * handleMenuInput.
   */
  private static void initMenuState(byte[] state, int count,
      int orientation) {
    state[0] = 0;
    state[1] = (byte) count;
    state[2] = (byte) orientation;
  }

  /**
   * Moves the cursor with wrap-around and reports selection. Orientation 0 uses keys 4 and 8,
   * orientation 1 uses keys 1 and 2. For example, with 6 items, moving back from cursor 0 gives 5,
   * and moving forward from 5 gives 0. The return value is -1 for key 327680, -2 for key 131072,
   * and 0 otherwise; a move and a selection can happen in the same call.
   */
  private static int handleMenuInput(byte[] state) {
    int result = 0;
    if ((state[2] == 0 && KeyInput.isPressed(4))
        || (state[2] == 1 && KeyInput.isPressed(1))) {
      KeyInput.consume();
      // The pre-decrement writes into state[0] before the wrap test, so -1 is replaced by count -
      // 1.
      state[0] = (--state[0] < 0) ? (byte) (state[1] - 1)
          : state[0];
    }
    if ((state[2] == 0 && KeyInput.isPressed(8))
        || (state[2] == 1 && KeyInput.isPressed(2))) {
      KeyInput.consume();
      state[0] = (++state[0] > state[1] - 1) ? (byte) 0
          : state[0];
    }
    if (KeyInput.isPressed(327680)) {
      KeyInput.consume();
      result = -1;
    } else if (KeyInput.isPressed(131072)) {
      KeyInput.consume();
      result = -2;
    }
    return result;
  }

  private static void loadSpriteMap() {
    // Rows flagged negative are matched against the layout entries; matches become
    // centered rects stored under the packed layout indices.
    spriteMap = new Hashtable();
    Hashtable flagged = new Hashtable();
    for (int k = 0; k < flagRows.length; k++) {
      if (flagRows[k][0] < 0)
        flagged.put(String.valueOf(k), flagRows[k]);
    }
    // Skipping the triple loop when nothing is flagged leaves spriteMap empty but non-null.
    if (flagged.size() == 0)
      return;
    for (int section = 0; section < spriteLayouts.length; section++) {
      for (int row = 0; row < spriteLayouts[section].length; row++) {
        for (int column = 0; column < spriteLayouts[section][row].length; column++) {
          Vector vector = new Vector();
          int count;
          // An empty entry array still gets one pass, which reads index 0.
          if ((count = spriteLayouts[section][row][column].length / 3) == 0)
            count = 1;
          for (int entry = 0; entry < count; entry++) {
            String key = String.valueOf(spriteLayouts[section][row][column][entry * 3]);
            if (flagged.containsKey(key)) {
              short[] flaggedRow = (short[]) flagged.get(key);
              short id = flaggedRow[0], w = flaggedRow[4], h = flaggedRow[5], dx = spriteLayouts[section][row][column][entry * 3 + 1], dy = spriteLayouts[section][row][column][entry * 3 + 2];

              // Centers the rect on the point offset from (104, 104). For example, dx = 10 and w =
              // 20 give left = 10 - 10 + 104 = 104.
              int left = dx - (w >> 1) + 104, top = dy - (h >> 1) + 104;
              vector.addElement(new int[] { id, left, top, w, h });
            }
          }
          // Cells with no flagged entries get no key, so a lookup for them returns null.
          if (vector.size() == 0)
            continue;
          int[][] rects = new int[vector.size()][5];
          int i = 0;
          while (i < rects.length) {
            rects[i] = (int[]) vector.elementAt(i);
            i++;
          }
          // The key packs the three layout indices as (section << 16) | (row << 8) | column, so
          // section 1, row 2, column 3 gives "66051"; keys stay distinct only while row and column
          // are below 256.
          String packedKey = String.valueOf((section << 16) | (row << 8) | column);
          spriteMap.put(packedKey, rects);
        }
      }
    }
  }

  /**
   * Returns the point of the rect {_, x, y, w, h} that the MIDP Graphics anchor names, e.g. 3
   * (HCENTER|VCENTER) on {-1, 10, 20, 100, 40} gives (60, 40). 65 is BASELINE|HCENTER and adds
   * Layout.baselineOffset; any other anchor gives (0, 0).
   */
  private static int[] computeAnchor(int[] rect, int anchor) {
    int[] point = new int[2];
    switch (anchor) {
    case 20:
      point[0] = rect[1];
      point[1] = rect[2];
      return point;

    case 17:
      point[0] = rect[1] + (rect[3] >> 1);
      point[1] = rect[2];
      return point;

    case 24:
      point[0] = rect[1] + rect[3];
      point[1] = rect[2];
      return point;

    case 3:
      point[0] = rect[1] + (rect[3] >> 1);
      point[1] = rect[2] + (rect[4] >> 1);
      return point;

    case 6:
      point[0] = rect[1];
      point[1] = rect[2] + (rect[4] >> 1);
      return point;

    case 10:
      point[0] = rect[1] + rect[3];
      point[1] = rect[2] + (rect[4] >> 1);
      return point;

    case 33:
      point[0] = rect[1] + (rect[3] >> 1);
      point[1] = rect[2] + rect[4];
      return point;

    case 36:
      point[0] = rect[1];
      point[1] = rect[2] + rect[4];
      return point;

    case 40:
      point[0] = rect[1] + rect[3];
      point[1] = rect[2] + rect[4];
      return point;

    case 65:
      point[0] = rect[1] + (rect[3] >> 1);
      point[1] = rect[2] + (rect[4] >> 1) + Layout.baselineOffset;
      return point;
    }
    return point;
  }

  /**
   * '&' forces a line break and is not drawn; a character that would pass width area[3] is pushed
   * to the next line. Each line advances Layout.lineHeight + 2 pixels, and the y after the last
   * line is returned, or 0 when s is empty.
   */
  public static final int drawWrappedText(Graphics gc, String s, int y,
      int[] area, int anchor) {
    int startPos, endPos, lineWidth, nextY;

    int lineX, lineY, width;
    nextY = startPos = endPos = lineWidth = 0;
    // Text string to print.
    String str = null;
    lineX = area[1];
    lineY = area[2];
    width = area[3];
    // Lines are emitted as soon as their end is known, so drawing happens inside the scan.
    for (int pos = 0; pos < s.length(); pos++) {
      lineWidth += gc.getFont().charWidth(s.charAt(pos));
      if (s.charAt(pos) == '&') {
        // char '&' is found, break here.
        endPos = pos;
        str = s.substring(startPos, endPos);
        startPos = pos + 1;
        lineWidth = 0;
      } else if (lineWidth > width) {
        pos--;
        endPos = pos + 1;
        str = s.substring(startPos, endPos);
        startPos = pos + 1;
        lineWidth = 0;
      } else if (pos == s.length() - 1) {
        endPos = pos + 1;
        str = s.substring(startPos, endPos);
        lineWidth = 0;
      }
      if (str != null) {
        // Clips each line to the area, then restores the full 208 by 208 clip below so later
        // drawing is not cut off.
        gc.setClip(area[1], area[2], area[3], area[4]);
        int[] rect = new int[5];
        rect[0] = -1;
        rect[1] = lineX;
        rect[2] = lineY;
        rect[3] = area[3];
        // Each line gets a box lineHeight + 2 high, so the anchor point (for example its center
        // with anchor 3) is placed within that band; y shifts every line down by the same amount.
        rect[4] = Layout.lineHeight + 2;

        rect = computeAnchor(rect, anchor);
        gc.drawString(str, rect[0], rect[1] + y, anchor);
        nextY = lineY += Layout.lineHeight + 2;
        // Reset the string.
        str = null;
        gc.setClip(0, 0, 208, 208);
      }
    }
    return nextY;
  }

  public static final void updateCurrent() {
    updateScreen(currentId);
  }

  /**
   * Draws from index 0 up, so the top screen is painted last and lies over the ones beneath it.
   */
  public static final void drawStack(Graphics graphics) {
    for (int i = 0; i <= historyTop; i++)
      drawScreen(graphics, screenHistory[i]);
  }

  /**
   * If id is already on the stack, everything above it is dropped and it becomes the top instead
   * of being pushed twice. For example, stack [0, 3] with pushScreen(0) gives [0]. initScreen runs
   * in both cases.
   */
  public static final void pushScreen(int id) {
    boolean found = false;
    int i;
    for (i = 0; i <= historyTop; i++) {
      if (screenHistory[i] == id) {
        found = true;
        historyTop = i;
        currentId = screenHistory[historyTop];
        break;
      }
    }
    if (!found) {
      currentId = id;
      historyTop++;
      screenHistory[historyTop] = currentId;
    }
    initScreen(currentId);
  }

  private static void popScreen() {
    // Clearing the page lets loadStoryText or loadServiceText rebuild text on the next push, since
    // both only build when pendingText is null.
    GameState.pendingText = null;
    historyTop--;
    if (historyTop >= 0) {
      currentId = screenHistory[historyTop];
    } else {
      currentId = -1;
      // Keeps historyTop at -1 after popping an already empty stack.
      if (historyTop < -1)
        historyTop = -1;
    }
  }

  private static final void updateMainMenu() {
    // drawMainMenu sets screenActive to 1, so input is ignored until the menu has been drawn at
    // least once after it was cleared.
    if (GameState.screenActive == 0)
      return;
    // Prompts are checked before menu navigation, and each branch returns, so the cursor cannot
    // move while a question is showing.
    if (channelPrompt) {
      if (KeyInput.isPressed(327680)) {
        channelPrompt = false;
        GameState.openChannel(CMIDlet.midlet, GameState.channelAddress);
        KeyInput.consume();
      } else if (KeyInput.isPressed(131072)) {
        channelPrompt = false;
        KeyInput.consume();
      }
      return;
    }
    if (GameState.noSave) {
      if (KeyInput.isPressed(327680)) {
        // Confirming with no save still prepares and starts the game from GameState.saveSlot, as
        // the continue item does.
        GameState.prepareGame();
        popScreen();
        GameState.startGame(GameState.saveSlot);
        GameState.timer = 70L;
        GameState.noSave = false;
        KeyInput.consume();
      } else if (KeyInput.isPressed(131072)) {
        GameState.setState((byte) 2);
        GameState.noSave = false;
        KeyInput.consume();
      }
      return;
    }
    if (exitPrompt) {
      if (KeyInput.isPressed(327680)) {
        // Confirming exit pops the menu. Inside a game it asks to resume; otherwise it clears
        // GameState.running.
        popScreen();
        if (GameState.inGame) {
          GameState.resumeRequested = true;
        } else {
          GameState.running = false;
        }
        KeyInput.consume();
      } else if (KeyInput.isPressed(131072)) {
        GameState.screenActive = 0;
        GameState.clearData();
        exitPrompt = false;
        KeyInput.consume();
      }
      return;
    }
    // Only a selection (-1) acts here; -2 and plain cursor moves fall through with no further
    // effect.
    switch (handleMenuInput(menuState)) {
    case -1:
      switch (menuState[0]) {
      case 0:
        GameState.saveSlot = 0;
        popScreen();
        GameState.timer = 70L;
        // New game always uses slot 0 and sets saveSlot to match before starting.
        GameState.startGame(0);
        return;

      case 1:
        GameState.prepareGame();
        // A non-positive slot means no save, so the prompt is raised instead of starting.
        if (GameState.saveSlot <= 0) {
          GameState.noSave = true;

          return;
        }

        popScreen();
        GameState.startGame(GameState.saveSlot);
        GameState.timer = 70L;

        return;

      case 2:
        PaySystem.moreGame(CMIDlet.midlet);
        return;

      case 3:
        // Help (3) and about (4) replace the menu: it is popped before the push, and screenActive
        // is cleared.
        GameState.screenActive = 0;
        GameState.clearData();
        popScreen();
        pushScreen(3);
        return;

      case 4:
        GameState.screenActive = 0;
        GameState.clearData();
        popScreen();
        pushScreen(4);
        return;

      case 5:
        exitPrompt = true;
        return;
      }
      return;
    }
  }

  private static final void drawMainMenu(Graphics graphics) {
    GameState.drawLayer(graphics, 0);
    graphics.setClip(0, 0, 208, 208);
    GameState.screenActive = 1;
    graphics.drawImage(GameState.backgroundImage, 104, 104, 3);

    // Item 2 uses a different text color from the others. The y value centers a line in a 32-pixel
    // band starting at 174, raised 3; with lineHeight 12 that is 174 + 10 - 3 = 181.
    if (menuState[0] == 2) {
      GameState.drawCenteredText("<< " + menuItems[menuState[0]] + " >>", -1,
          174 + (32 - Layout.lineHeight) / 2 - 3, 16711680, 0, 20);
    } else {
      GameState.drawCenteredText("<< " + menuItems[menuState[0]] + " >>", -1,
          174 + (32 - Layout.lineHeight) / 2 - 3, 16711935, 0, 20);
    }

    // Each prompt layer is drawn over the menu and sets the soft key labels. Only one prompt flag
    // is expected at a time, but all set flags are drawn.
    if (exitPrompt) {
      GameState.drawLayer(graphics, 0);
      graphics.setColor(16777215);
      graphics.drawString("退出游戏吗？", 104, 104, 65);
      GameState.setSoftKeys("确定", "返回");
    }

    if (channelPrompt) {
      GameState.drawLayer(graphics, 0);
      graphics.setColor(16777215);
      drawWrappedText(graphics, "你确定要访问游戏频道并退出游戏吗？", 0,
          new int[] { 0, 10, 20, 188, 178 }, 20);
      GameState.setSoftKeys("确定", "返回");
    }

    if (GameState.noSave) {
      GameState.drawLayer(graphics, 0);
      graphics.setColor(16777215);
      graphics.drawString("没有存档,继续游戏吗", 104, 104, 65);
      GameState.setSoftKeys("确定", "返回");
    }
  }

  private static final void loadStoryText() {
    if (GameState.pendingText == null) {
      GameState.pendingText = GameState
          .createPage(
              "<\u6545\u4e8b\u7b80\u4ecb>&\u5b89\u53f2\u4e4b\u53d8\uff0c\u5929\u4e0b\u5927\u4e71\uff0c\u5927\u5510\u7b2c\u4e00\u94c1\u536b\u4e3d\u7ade\u95e8\u6a2a\u7a7a\u51fa\u4e16\uff0c\u6b32\u5c06\u62ef\u6551\u4e07\u6c11\u4e0e\u6c34\u706b\u3002\u9132\u7985\u5bfa\u5185\u7684\u4f5b\u5f71\u53d8\u5e7b\uff0c\u4eb2\u5bc6\u5e08\u5144\u5f1f\u95f4\u7684\u660e\u4e89\u6697\u6218\uff0c\u5728\u5b89\u53f2\u4e4b\u4e71\u65f6\u4ee3\uff0c\u5ffd\u7136\u7206\u53d1\uff01\u9b54\u7f57\u82cf\u9192\uff0c\u6b32\u4e89\u5929\u4e0b\uff0c\u957f\u5251\u8f7b\u821e\uff0c\u52a1\u5fc5\u4ee5\u4e00\u5df1\u4e4b\u529b\uff0c\u6539\u53d8\u8fd9\u6574\u4e2a\u5929\u4e0b\uff01&&\u300a\u4e3b\u83dc\u5355\u64cd\u4f5c\u300b&\u65b9\u5411\u952e\uff1a\u79fb\u52a8\u9009\u9879&\u5de6\u8f6f\u952e\uff1a\u786e\u5b9a&\u53f3\u8f6f\u952e\uff1a\u8fd4\u56de&\u6e38\u620f\u64cd\u4f5c\uff1a&\u65b9\u5411\u952e\u6216(1,3,7,9,2,4,6,8\u952e)\uff1a\u63a7\u5236\u4e3b\u89d2\u79fb\u52a8&\u4e2d\u95f4\u952e\u6216(5\u952e)\uff1a\u653b\u51fb&\u6e38\u620f\u4e2d:\u5de6\u8f6f\u952e\u8c03\u51fa\u83dc\u5355",
              Layout.font, 188);
    }
  }

  private static final void updateHelp() {
    if (KeyInput.isPressed(131072)) {
      popScreen();
      // Resets the cursor before returning to the main menu. The same GameState.menuCursor is also
      // moved by keys 8 and 4 within its count.
      GameState.menuCursor = 0;
      pushScreen(0);
      KeyInput.consume();
    }
    if (KeyInput.isPressed(8)) {
      if (GameState.menuCursor < GameState.menuCount - 1)
        GameState.menuCursor++;
      KeyInput.consume();
    } else if (KeyInput.isPressed(4)) {
      if (GameState.menuCursor > 0)
        GameState.menuCursor--;
      KeyInput.consume();
    }
  }

  private static final void drawHelp(Graphics graphics) {
    // drawHelp runs every frame while help is on the stack, so helpPage counts frames drawn.
    helpPage++;
    GameState.drawTitle(graphics, "帮助");
    GameState.setSoftKeys("", "返回");
  }

  private static final void loadServiceText() {
    if (GameState.pendingText == null)
      GameState.pendingText = GameState.createPage("客服电话：" + "&" + "000-00000000",
          Layout.font, 188);
  }

  private static final void updateAbout() {
    if (KeyInput.isPressed(131072)) {
      popScreen();
      GameState.menuCursor = 0;
      pushScreen(0);
      KeyInput.consume();
    }
    if (KeyInput.isPressed(8)) {
      if (GameState.menuCursor < GameState.menuCount - 1)
        GameState.menuCursor++;
      KeyInput.consume();
    } else if (KeyInput.isPressed(4)) {
      if (GameState.menuCursor > 0)
        GameState.menuCursor--;
      KeyInput.consume();
    }
  }

  private static final void drawAbout(Graphics graphics) {
    GameState.drawTitle(graphics, "关于");
    GameState.setSoftKeys("", "返回");
  }

  /**
   * type must be one of 327680 to 327683, since any other value gives null rects and fails at
   * the length check. The caller's color and translation are restored before return.
   */
  public static final void drawDialogFrame(Graphics graphics,
      int type, Screen screen, int portrait, boolean paramBoolean) {
    int color = graphics.getColor();
    int[][] rects = getButtonRects(type);
    try {
      if (dialogBackground == null) {
        dialogNameImage = ResourceLoader.loadImage("dlgname", false);
        dialogBackground = ResourceLoader.loadImage("dlg", false);
        dialogBackground2 = ResourceLoader.loadImage("dlg2", false);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    // Type 327683 uses only the centered dlg2; the others draw dlg at the bottom, shifted
    // vertically by GameState.offsetY when panelVisible[1] is set.
    if (dialogBackground != null && type != 327683) {
      if (GameState.panelVisible[1]) {
        graphics.translate(0, GameState.offsetY);
        graphics.drawImage(dialogBackground, 0,
            208 - dialogBackground.getHeight(), 20);

        graphics.translate(0, -GameState.offsetY);
      }
      // Type 327680 puts the name image bottom-left (anchor 36) and type 327681 puts it
      // bottom-right at x = 208 (anchor 40). Each translate is undone right after its draw.
      if (type == 327680) {
        if (GameState.panelVisible[0]) {
          graphics.translate(-GameState.offsetX, 0);
          graphics.drawImage(dialogNameImage, 0,
              208 - dialogBackground.getHeight(), 36);

          graphics.translate(GameState.offsetX, 0);
        }
      } else if (type == 327681 &&

          GameState.panelVisible[0]) {
        graphics.translate(GameState.offsetX, 0);
        graphics.drawImage(dialogNameImage, 208,
            208 - dialogBackground.getHeight(), 40);

        graphics.translate(-GameState.offsetX, 0);
      }
    }
    if (dialogBackground2 != null && type == 327683) {
      graphics.drawImage(dialogBackground2, 104, 104, 3);
    }

    // Only sets 0 and 1 have a third rect, so only types 327680 and 327681 draw a portrait.
    if (rects.length > 2) {
      // Anchor 33 gives the bottom center. For type 327680, {-1, 138, 88, 70, 50} gives (173,
      // 138).
      int[] portraitAt = computeAnchor(rects[2], 33);
      if (type == 327680) {
        if (GameState.panelVisible[0]) {
          graphics.translate(GameState.offsetX, 0);
          GameState.drawPortrait(graphics, (byte) 1, portrait,
              portraitAt[0], portraitAt[1]);

          graphics.translate(-GameState.offsetX, 0);
        }
      } else if (type == 327681 &&

          GameState.panelVisible[0]) {
        graphics.translate(-GameState.offsetX, 0);
        GameState.drawPortrait(graphics, (byte) 1, portrait,
            portraitAt[0], portraitAt[1]);

        graphics.translate(GameState.offsetX, 0);
      }
    }

    graphics.setColor(color);
  }

  /**
   * Any type outside 327680 to 327683 returns null.
   */
  public static final int[][] getButtonRects(int type) {
    switch (type) {
    case 327680:
      return buttonRects[0];

    case 327681:
      return buttonRects[1];

    case 327682:
      return buttonRects[2];

    case 327683:
      return buttonRects[3];
    }
    return null;
  }

  /**
   * Only screens 1, 3 and 4 load data on entry; 0 and 2 need nothing.
   */
  private static void initScreen(int id) {
    switch (id) {
    case 0:

      return;
    case 1:
      loadResources();

      return;
    case 3:
      loadStoryText();
      return;

    case 4:
      loadServiceText();
      return;
    }
    return;
  }

  /**
   * Ids with no case, including -1 after the stack empties, do nothing.
   */
  private static void updateScreen(int id) {
    switch (id) {
    case 0:
      updateMainMenu();
      return;

    case 1:
      updateRecords();
      return;

    case 2:
      updateDifficulty();
      return;

    case 3:
      updateHelp();
      return;

    case 4:
      updateAbout();
      return;
    }
    return;
  }

  private static void drawScreen(Graphics graphics, int id) {
    switch (id) {
    case 0:
      drawMainMenu(graphics);

      return;
    case 1:
      drawRecords(graphics);

      return;
    case 2:
      drawDifficulty(graphics);

      return;
    case 3:
      drawHelp(graphics);

      return;
    case 4:
      drawAbout(graphics);
      return;
    }
    return;
  }

  public static final void loadResources() {
    GameState.loadRecords();
    // Builds the scroller from the record count just loaded, so loadRecords must run first.
    GameState.scroller = new Scroller(GameState.records.length, 10);
    GameState.digitImage = ResourceLoader.loadImage("shuzi", true);
    GameState.fontImage = ResourceLoader.loadImage("font", true);
  }

  private static final void updateRecords() {
    if (KeyInput.isPressed(131072)) {
      popScreen();
      pushScreen(0);

    }
  }

  private static final void drawRecords(Graphics graphics) {
    graphics.fillRect(0, 0, 104, 208);
    graphics.fillRect(104, 0, 104, 208);
    graphics.setClip(0, 0, 208, 208);

    ResourceLoader.fillRect(graphics, 0, 0, 208, 208, 1711276032);
    int[] area;
    if (GameState.records.length != 0) {
      // The number of rows drawn is the byte returned by scroller.advance(), not records.length.
      byte count = GameState.scroller.advance();
      for (int b = 0; b < count; b++) {
        graphics.setColor(16777215);
        // Rows are 20 pixels apart; for row 2 the label is at y = 45, and the time and score areas
        // start at y = 46.
        graphics.drawString("第" + (b + 1) + "名", 2, 5 + b * 20, 0);

        area = new int[5];
        area[0] = 0;
        area[1] = 55;
        area[2] = 6 + b * 20;
        area[3] = 55;
        area[4] = 12;
        GameState.drawRecordTime(graphics, GameState.records[b][1], area,
            0);

        area = new int[5];
        area[0] = 0;
        area[1] = 115;
        area[2] = 6 + b * 20;
        area[3] = 55;
        area[4] = 12;
        ResourceLoader.drawNumber(graphics, GameState.digitImage,

            GameState.records[b][2], area, 8, 10);

        // Restores the full clip after each row's number drawing.
        graphics.setClip(0, 0, 208, 208);
      }
    } else {
      graphics.drawString("没有任何记录快玩游戏留下的记录", 104, 104,
          17);
    }

    GameState.setSoftKeys("", "返回");
  }

  private static final void updateDifficulty() {
    if (KeyInput.isPressed(131072)) {
      popScreen();
      pushScreen(0);
    } else if (KeyInput.isPressed(65536) || KeyInput.isPressed(262144)
        || KeyInput.isPressed(512)) {
      // Any of keys 65536, 262144 or 512 flips the difficulty.
      GameState.hard = !GameState.hard;
    }
  }

  private static final void drawDifficulty(Graphics graphics) {
    // Draws frame column 0 of section 1, row 0, centered on (104, 104), under the translucent
    // fill.
    drawSpriteFrame(graphics, 1, 0, 0, 104, 104);
    ResourceLoader.fillRect(graphics, 0, 0, 208, 208, 1711276032);
    graphics.setColor(16777215);
    if (GameState.hard) {
      graphics.drawString("难度：困难", 104, 124, 17);
    } else {
      graphics.drawString("难度：容易", 104, 124, 17);
    }
    graphics.drawString("返回", 172, 178, 0);
  }

  /**
   * Draws every part of one frame and returns the next column, wrapping to 0 after the last. For
   * example, section 1, row 0, column 0 holds the triple {0, 0, 0}, so one part uses spriteDefs[0]
   * = {0, 0, 0, 176, 208}. It is drawn top-left at (104 - 88, 104 - 104) = (16, 0), and since the
   * row has one column the method returns 0.
   */
  public static final int drawSpriteFrame(Graphics gc, int section, int row,
      int column, int x, int y) {
    int columns = animationFrames[section][row].length;
    int parts;
    if ((parts = animationFrames[section][row][column].length / 3) == 0)
      parts = 1;

    for (int part = 0; part < parts; part++) {
      short dy, dx;
      // A one-value entry is a bare spriteDefs index drawn with no offset.
      if (animationFrames[section][row][column].length == 1) {
        dy = 0;
        dx = 0;
      } else {
        dx = animationFrames[section][row][column][part * 3 + 1];
        dy = animationFrames[section][row][column][part * 3 + 2];
      }
      int def = animationFrames[section][row][column][part * 3];
      int transform = 0;
      // The sixth value of a spriteDefs row is an optional transform; without it, 0 is passed.
      if (spriteDefs[def].length > 5)
        transform = spriteDefs[def][5];

      GameState.drawSprite(
          gc,
          /* sprite.img */spriteSheets[spriteDefs[def][0]],
          spriteDefs[def][1] /* sprite.clip.x */,
          spriteDefs[def][2] /* sprite.clip.y */,
          spriteDefs[def][3] /* sprite.clip.width */,
          spriteDefs[def][4] /* sprite.clip.height */,

          x + dx - spriteDefs[def][3] / 2, y + dy - spriteDefs[def][4]
              / 2, 20, transform);
    }
    if (column >= columns - 1) {
      column = 0;
    } else {
      column++;
    }

    return column;
  }

}
