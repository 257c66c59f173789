import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import youkele.PaySystem;

public final class ScreenController {
  private static final short[][] flagRows = new short[0][];

  public static final short[][][][] spriteLayouts = new short[0][][][];

  private static Hashtable spriteMap;

  public static int currentId;

  private static int[] screenHistory;

  private static int historyTop;

  private static final String[] placeholders;

  private static byte[] submenuState;

  public static final String[] menuItems;

  private static byte[] menuState;

  public static boolean exitPrompt;

  public static boolean channelPrompt;

  public static int helpPage;

  public static Image dialogBackground;

  public static Image dialogBackground2;

  public static Image dialogNameImage;

  private static int[][][] buttonRects;

  public static Image[] spriteSheets;

  public static short[][] spriteDefs;

  public static short[][][][] animationFrames;

  static {
    int[] arrayOfInt = { 0, 0, 0, 208, 208 };
    screenHistory = new int[15];
    historyTop = -1;
    currentId = -1;
    // -1 marks an empty slot; historyTop = -1 means an empty stack.
    for (int i = screenHistory.length - 1; i >= 0; i--)
      screenHistory[i] = -1;
    // This must run after flagRows and spriteLayouts, whose initializers come first in textual
    // order.
    loadSpriteMap();
    String[][] arrayOfString = { { "名称", "价格", "数量" },
        { "名称", "熟练度", "消耗MP" } };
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
   * Count is stored as a byte, so menus must stay under 128 items.
   */
  private static void initMenuState(byte[] paramArrayOfByte, int paramInt1,
      int paramInt2) {
    paramArrayOfByte[0] = 0;
    paramArrayOfByte[1] = (byte) paramInt1;
    paramArrayOfByte[2] = (byte) paramInt2;
  }

  /**
   * State is {cursor, count, orientation}: orientation 0 moves on keys 4/8, 1 on keys 1/2, and the
   * cursor wraps, so with 6 items moving back from 0 gives 5. Returns -1 for key 327680, -2 for
   * key 131072, else 0.
   */
  private static int handleMenuInput(byte[] paramArrayOfByte) {
    int j = 0;
    if ((paramArrayOfByte[2] == 0 && KeyInput.isPressed(4))
        || (paramArrayOfByte[2] == 1 && KeyInput.isPressed(1))) {
      KeyInput.consume();
      paramArrayOfByte[0] = (--paramArrayOfByte[0] < 0) ? (byte) (paramArrayOfByte[1] - 1)
          : paramArrayOfByte[0];
    }
    if ((paramArrayOfByte[2] == 0 && KeyInput.isPressed(8))
        || (paramArrayOfByte[2] == 1 && KeyInput.isPressed(2))) {
      KeyInput.consume();
      paramArrayOfByte[0] = (++paramArrayOfByte[0] > paramArrayOfByte[1] - 1) ? (byte) 0
          : paramArrayOfByte[0];
    }
    if (KeyInput.isPressed(327680)) {
      KeyInput.consume();
      j = -1;
    } else if (KeyInput.isPressed(131072)) {
      KeyInput.consume();
      j = -2;
    }
    return j;
  }

  private static void loadSpriteMap() {
    // Rows flagged negative are matched against the layout entries; matches become
    // centered rects stored under the packed layout indices.
    spriteMap = new Hashtable();
    Hashtable hashtable1 = new Hashtable();
    for (int k = 0; k < flagRows.length; k++) {
      if (flagRows[k][0] < 0)
        hashtable1.put(String.valueOf(k), flagRows[k]);
    }
    // With no row flagged negative, spriteMap stays empty; flagRows is empty here, so this always
    // returns.
    if (hashtable1.size() == 0)
      return;
    for (int m = 0; m < spriteLayouts.length; m++) {
      for (int n = 0; n < spriteLayouts[m].length; n++) {
        for (int i1 = 0; i1 < spriteLayouts[m][n].length; i1++) {
          Vector vector = new Vector();
          int i4;
          // Layout entries are (row index, x, y) triples; a shorter entry is still read once.
          if ((i4 = spriteLayouts[m][n][i1].length / 3) == 0)
            i4 = 1;
          for (int i5 = 0; i5 < i4; i5++) {
            String str = String.valueOf(spriteLayouts[m][n][i1][i5 * 3]);
            if (hashtable1.containsKey(str)) {
              short[] arrayOfShort = (short[]) hashtable1.get(str);
              short s1 = arrayOfShort[0], i14 = arrayOfShort[4], i15 = arrayOfShort[5], i16 = spriteLayouts[m][n][i1][i5 * 3 + 1], i17 = spriteLayouts[m][n][i1][i5 * 3 + 2];

              // Converts a center-relative offset to the top-left of a w×h rect on the 208×208
              // screen: x=10, w=40 gives 10 - 20 + 104 = 94.
              int i18 = i16 - (i14 >> 1) + 104, i19 = i17 - (i15 >> 1) + 104;
              vector.addElement(new int[] { s1, i18, i19, i14, i15 });
            }
          }
          if (vector.size() == 0)
            continue;
          int[][] arrayOfInt1 = new int[vector.size()][5];
          int b2 = 0, i6 = 0;
          while (b2 < arrayOfInt1.length) {
            arrayOfInt1[b2] = (int[]) vector.elementAt(i6);
            b2++;
            i6++;
          }
          // The key packs the three layout indices as (m << 16) | (n << 8) | i1, so m=1, n=2, i1=3
          // gives "66051"; keys stay distinct only while n and i1 are below 256.
          String str1 = String.valueOf((m << 16) | (n << 8) | i1);
          spriteMap.put(str1, (Object) arrayOfInt1);
        }
      }
    }
  }

  /**
   * Returns the point of the rect {_, x, y, w, h} that the MIDP Graphics anchor names, e.g. 3
   * (HCENTER|VCENTER) on {-1, 10, 20, 100, 40} gives (60, 40). 65 is BASELINE|HCENTER and adds
   * Layout.baselineOffset; any other anchor gives (0, 0).
   */
  private static int[] computeAnchor(int[] paramArrayOfInt, int paramInt) {
    int[] arrayOfInt = new int[2];
    switch (paramInt) {
    case 20:
      arrayOfInt[0] = paramArrayOfInt[1];
      arrayOfInt[1] = paramArrayOfInt[2];
      return arrayOfInt;

    case 17:
      arrayOfInt[0] = paramArrayOfInt[1] + (paramArrayOfInt[3] >> 1);
      arrayOfInt[1] = paramArrayOfInt[2];
      return arrayOfInt;

    case 24:
      arrayOfInt[0] = paramArrayOfInt[1] + paramArrayOfInt[3];
      arrayOfInt[1] = paramArrayOfInt[2];
      return arrayOfInt;

    case 3:
      arrayOfInt[0] = paramArrayOfInt[1] + (paramArrayOfInt[3] >> 1);
      arrayOfInt[1] = paramArrayOfInt[2] + (paramArrayOfInt[4] >> 1);
      return arrayOfInt;

    case 6:
      arrayOfInt[0] = paramArrayOfInt[1];
      arrayOfInt[1] = paramArrayOfInt[2] + (paramArrayOfInt[4] >> 1);
      return arrayOfInt;

    case 10:
      arrayOfInt[0] = paramArrayOfInt[1] + paramArrayOfInt[3];
      arrayOfInt[1] = paramArrayOfInt[2] + (paramArrayOfInt[4] >> 1);
      return arrayOfInt;

    case 33:
      arrayOfInt[0] = paramArrayOfInt[1] + (paramArrayOfInt[3] >> 1);
      arrayOfInt[1] = paramArrayOfInt[2] + paramArrayOfInt[4];
      return arrayOfInt;

    case 36:
      arrayOfInt[0] = paramArrayOfInt[1];
      arrayOfInt[1] = paramArrayOfInt[2] + paramArrayOfInt[4];
      return arrayOfInt;

    case 40:
      arrayOfInt[0] = paramArrayOfInt[1] + paramArrayOfInt[3];
      arrayOfInt[1] = paramArrayOfInt[2] + paramArrayOfInt[4];
      return arrayOfInt;

    case 65:
      arrayOfInt[0] = paramArrayOfInt[1] + (paramArrayOfInt[3] >> 1);
      arrayOfInt[1] = paramArrayOfInt[2] + (paramArrayOfInt[4] >> 1) + Layout.baselineOffset;
      return arrayOfInt;
    }
    return arrayOfInt;
  }

  /**
   * '&' forces a line break and is not drawn; a character that would pass width area[3] is pushed
   * to the next line. Each line advances Layout.lineHeight + 2 pixels, and the y after the last
   * line is returned, or 0 when s is empty.
   */
  public static final int drawWrappedText(Graphics gc, String s, int y,
      int[] area, int anchor) {
    int startPos, endPos, i6, i8, i1, i10, i11;

    int i2, i3, i4, i5;
    i10 = i1 = startPos = endPos = i6 = i8 = 0;
    // Text string to print.
    String str = null;
    i2 = area[1];
    i3 = area[2];
    i4 = area[3];
    for (int pos = 0; pos < s.length(); pos++) {
      i6 += gc.getFont().charWidth(s.charAt(pos));
      if (s.charAt(pos) == '&') {
        // char '&' is found, break here.
        endPos = pos - '\021' + '\021';
        str = s.substring(startPos, endPos);
        startPos = pos + '\001';
        i6 = 0;
      } else if (i6 > i4) {
        // Stepping back makes the overflowing character start the next line after the loop's
        // increment.
        pos--;
        endPos = pos + '\001';
        str = s.substring(startPos, endPos);
        startPos = pos + 1;
        i6 = 0;
      } else if (pos == s.length() - '\001') {
        endPos = pos + '\001';
        str = s.substring(startPos, endPos);
        i6 = 0;
      }
      if (str != null) {
        gc.setClip(area[1], area[2], area[3], area[4]);
        int[] arrayOfInt = new int[5];
        arrayOfInt[0] = -1;
        arrayOfInt[1] = i2;
        arrayOfInt[2] = i3;
        arrayOfInt[3] = area[3];
        arrayOfInt[4] = Layout.lineHeight + 2;

        arrayOfInt = computeAnchor(arrayOfInt, anchor);
        gc.drawString(str, arrayOfInt[0], arrayOfInt[1] + y, anchor);
        i1 = i3 += Layout.lineHeight + 2;
        // Reset the string.
        str = null;
        // The clip is narrowed to the area only while a line is drawn, then restored to the full
        // screen.
        gc.setClip(0, 0, 208, 208);
      }
    }
    int i9;
    i9 = i1;

    return i9;
  }

  public static final void updateCurrent() {
    updateScreen(currentId);
  }

  public static final void drawStack(Graphics graphics) {
    // Drawn bottom to top so the top screen paints last, over those beneath.
    for (int i = 0; i <= historyTop; i++)
      drawScreen(graphics, screenHistory[i]);
  }

  /**
   * An id already on the stack truncates the stack back to it instead of being pushed again, so
   * the stack never holds duplicates and its depth is bounded by the number of distinct ids (0 to
   * 4 here), well under the 15 slots. initScreen runs in both cases.
   */
  public static final void pushScreen(int paramInt) {
    boolean bool = false;
    int i;
    for (i = 0; i <= historyTop; i++) {
      if (screenHistory[i] == paramInt) {
        bool = true;
        historyTop = i;
        currentId = screenHistory[historyTop];
        break;
      }
    }
    if (!bool) {
      currentId = paramInt;
      historyTop++;
      screenHistory[historyTop] = currentId;
    }
    initScreen(currentId);
  }

  /**
   * Clearing pendingText makes the next text screen rebuild its page; an empty stack leaves
   * historyTop at -1 and currentId at -1.
   */
  private static void popScreen() {
    GameState.pendingText = null;
    historyTop--;
    if (historyTop >= 0) {
      currentId = screenHistory[historyTop];
    } else {
      currentId = -1;
      if (historyTop < -1)
        historyTop = -1;
    }
  }

  private static final void updateMainMenu() {
    // drawMainMenu sets screenActive to 1, so input is ignored until the menu has been drawn once
    // after being reset to 0.
    if (GameState.screenActive == 0)
      return;
    // The prompts are modal and checked in this order; each returns so the menu cursor does not
    // move beneath an open prompt.
    if (channelPrompt) {
      if (KeyInput.isPressed(327680)) {
        channelPrompt = false;
        GameState.openChannel(CMIDlet.midlet, GameState.startState);
        KeyInput.consume();
      } else if (KeyInput.isPressed(131072)) {
        channelPrompt = false;
        KeyInput.consume();
      }
      return;
    }
    if (GameState.noSave) {
      if (KeyInput.isPressed(327680)) {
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
    switch (handleMenuInput(menuState)) {
    case -1:
      switch (menuState[0]) {
      case 0:
        GameState.saveSlot = 0;
        // The menu is removed from the stack before the game starts.
        popScreen();
        GameState.timer = 70L;
        GameState.startGame(0);
        return;

      // With no save slot the player is asked first; confirming the prompt starts from saveSlot
      // anyway.
      case 1:
        GameState.prepareGame();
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
        // Help and About replace the menu rather than stacking above it, so back has to push 0
        // again.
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

  private static final void drawMainMenu(Graphics paramGraphics) {
    GameState.drawLayer(paramGraphics, 0);
    paramGraphics.setClip(0, 0, 208, 208);
    GameState.screenActive = 1;
    paramGraphics.drawImage(GameState.backgroundImage, 104, 104, 3);

    if (menuState[0] == 2) {
      GameState.drawCenteredText("<< " + menuItems[menuState[0]] + " >>", -1,
          174 + (32 - Layout.lineHeight) / 2 - 3, 16711680, 0, 20);
    } else {
      GameState.drawCenteredText("<< " + menuItems[menuState[0]] + " >>", -1,
          174 + (32 - Layout.lineHeight) / 2 - 3, 16711935, 0, 20);
    }

    if (exitPrompt) {
      GameState.drawLayer(paramGraphics, 0);
      paramGraphics.setColor(16777215);
      paramGraphics.drawString("退出游戏吗？", 104, 104, 65);
      GameState.setSoftKeys("确定", "返回");
    }

    if (channelPrompt) {
      GameState.drawLayer(paramGraphics, 0);
      paramGraphics.setColor(16777215);
      ScreenController.drawWrappedText(paramGraphics, "你确定要访问游戏频道并退出游戏吗？", 0,
          new int[] { 0, 10, 20, 188, 178 }, 20);
      GameState.setSoftKeys("确定", "返回");
    }

    if (GameState.noSave) {
      GameState.drawLayer(paramGraphics, 0);
      paramGraphics.setColor(16777215);
      paramGraphics.drawString("没有存档,继续游戏吗", 104, 104, 65);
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

  private static final void updateListSelection() {
    if (KeyInput.isPressed(131072)) {
      // Back replaces this screen with the main menu and resets the cursor.
      popScreen();
      GameState.menuCursor = 0;
      pushScreen(0);
      KeyInput.consume();
    }
    if (KeyInput.isPressed(8)) {
      // Unlike handleMenuInput, this cursor stops at the ends instead of wrapping.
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
    // This advances once per draw call.
    helpPage++;
    GameState.drawTitle(graphics, "帮助");
    GameState.setSoftKeys("", "返回");
  }

  private static final void loadServiceText() {
    if (GameState.pendingText == null)
      GameState.pendingText = GameState.createPage("客服电话：" + "&" + "000-00000000",
          Layout.font, 188);
  }

  private static final void updateOptionsSelection() {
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
   * paramInt1 must be one of 327680 to 327683, since any other value gives null rects and fails at
   * the length check. The caller's color and translation are restored before return.
   */
  public static final void drawDialogFrame(Graphics paramGraphics,
      int paramInt1, Screen paramScreen, int paramInt2, boolean paramBoolean) {
    int i = paramGraphics.getColor();
    int[][] arrayOfInt = getButtonRects(paramInt1);
    Image image = null;
    try {
      // Only "dlg" is tested, so loading is retried on every call until it succeeds; a failure is
      // printed and the frame drawn without backgrounds.
      if (dialogBackground == null) {
        dialogNameImage = ResourceLoader.loadImage("dlgname", false);
        dialogBackground = ResourceLoader.loadImage("dlg", false);
        dialogBackground2 = ResourceLoader.loadImage("dlg2", false);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    // The name image is placed using dialogBackground's height, so it is drawn only when that
    // image exists.
    if (dialogBackground != null && paramInt1 != 327683) {
      if (GameState.panelVisible[1]) {
        // Each translate is undone right after its draw so later drawing keeps the original
        // origin.
        paramGraphics.translate(0, GameState.offsetY);
        paramGraphics.drawImage(dialogBackground, 0,
            208 - dialogBackground.getHeight(), 20);

        paramGraphics.translate(0, -GameState.offsetY);
      }
      if (paramInt1 == 327680) {
        if (GameState.panelVisible[0]) {
          paramGraphics.translate(-GameState.offsetX, 0);
          paramGraphics.drawImage(dialogNameImage, 0,
              208 - dialogBackground.getHeight(), 36);

          paramGraphics.translate(GameState.offsetX, 0);
        }
      } else if (paramInt1 == 327681 &&

          GameState.panelVisible[0]) {
        paramGraphics.translate(GameState.offsetX, 0);
        paramGraphics.drawImage(dialogNameImage, 208,
            208 - dialogBackground.getHeight(), 40);

        paramGraphics.translate(-GameState.offsetX, 0);
      }
    }
    if (dialogBackground2 != null && paramInt1 == 327683) {
      paramGraphics.drawImage(dialogBackground2, 104, 104, 3);
    }

    // Only rect sets with a third rect draw a portrait, at its bottom center: {-1, 138, 88, 70,
    // 50} gives (173, 138).
    if (arrayOfInt.length > 2) {
      int[] arrayOfInt1 = computeAnchor(arrayOfInt[2], 33);
      if (paramInt1 == 327680) {
        if (GameState.panelVisible[0]) {
          paramGraphics.translate(GameState.offsetX, 0);
          GameState.drawPortrait(paramGraphics, (byte) 1, paramInt2,
              arrayOfInt1[0], arrayOfInt1[1]);

          paramGraphics.translate(-GameState.offsetX, 0);
        }
      } else if (paramInt1 == 327681 &&

          GameState.panelVisible[0]) {
        paramGraphics.translate(-GameState.offsetX, 0);
        GameState.drawPortrait(paramGraphics, (byte) 1, paramInt2,
            arrayOfInt1[0], arrayOfInt1[1]);

        paramGraphics.translate(GameState.offsetX, 0);
      }
    }

    paramGraphics.setColor(i);
  }

  /**
   * Returns null for any other type.
   */
  public static final int[][] getButtonRects(int paramInt) {
    switch (paramInt) {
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

  private static void initScreen(int paramInt) {
    // Only screens 1, 3 and 4 need setup when pushed.
    switch (paramInt) {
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

  private static void updateScreen(int paramInt) {
    byte b = 0;
    switch (paramInt) {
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
      updateListSelection();
      return;

    case 4:
      updateOptionsSelection();
      return;
    }
    return;
  }

  private static void drawScreen(Graphics paramGraphics, int paramInt) {
    switch (paramInt) {
    case 0:
      drawMainMenu(paramGraphics);

      return;
    case 1:
      drawRecords(paramGraphics);

      return;
    case 2:
      drawDifficulty(paramGraphics);

      return;
    case 3:
      drawHelp(paramGraphics);

      return;
    case 4:
      drawAbout(paramGraphics);
      return;
    }
    return;
  }

  public static final void loadResources() {
    GameState.initAll();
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
    int[] arrayOfInt;
    if (GameState.records.length != 0) {
      // The number of rows drawn comes from the scroller, at 20 pixels per row with 1-based rank
      // labels.
      byte count = GameState.scroller.advance();
      for (int b = 0; b < count; b++) {
        graphics.setColor(16777215);
        graphics.drawString("第" + (b + 1) + "名", 2, 5 + b * 20, 0);

        arrayOfInt = new int[5];
        arrayOfInt[0] = 0;
        arrayOfInt[1] = 55;
        arrayOfInt[2] = 6 + b * 20;
        arrayOfInt[3] = 55;
        arrayOfInt[4] = 12;
        GameState.drawRecordTime(graphics, GameState.records[b][1], arrayOfInt,
            0);

        arrayOfInt = new int[5];
        arrayOfInt[0] = 0;
        arrayOfInt[1] = 115;
        arrayOfInt[2] = 6 + b * 20;
        arrayOfInt[3] = 55;
        arrayOfInt[4] = 12;
        ResourceLoader.drawNumber(graphics, GameState.digitImage,

            GameState.records[b][2], arrayOfInt, 8, 10);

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
      // Each of the three keys flips the setting on every update it is pressed.
      GameState.hard = !GameState.hard;
    }
  }

  private static final void drawDifficulty(Graphics paramGraphics) {
    // The returned column is discarded, so this always draws frame 0.
    drawSpriteFrame(paramGraphics, 1, 0, 0, 104, 104);
    ResourceLoader.fillRect(paramGraphics, 0, 0, 208, 208, 1711276032);
    paramGraphics.setColor(10987431);
    paramGraphics.setColor(16777215);
    if (GameState.hard) {
      paramGraphics.drawString("难度：困难", 104, 124, 17);
    } else {
      paramGraphics.drawString("难度：容易", 104, 124, 17);
    }
    paramGraphics.drawString("返回", 172, 178, 0);
  }

  /**
   * Frame entries are (spriteDefs index, dx, dy) triples, and a length-1 entry means no offset.
   * Each sprite is centered on (x + dx, y + dy): a 176×208 def at (104, 104) has its top-left at
   * (16, 0). Returns the next column, wrapping to 0 after the row's last, so the caller must keep
   * the result to animate.
   */
  public static final int drawSpriteFrame(Graphics gc, int section, int row,
      int column, int x, int y) {
    int i4 = (animationFrames[section][row]).length;
    int i5 = section;
    int i6 = row;
    int i7 = column;
    if ((i5 = (animationFrames[i5][i6][i7]).length / 3) == 0)
      i5 = 1;

    for (i6 = 0; i6 < i5; i6++) {
      short splitLines, s1;
      if ((animationFrames[section][row][column]).length == 1) {
        splitLines = 0;
        s1 = 0;
      } else {
        s1 = animationFrames[section][row][column][i6 * 3 + 1];
        splitLines = animationFrames[section][row][column][i6 * 3 + 2];
      }
      int i10 = animationFrames[section][row][column][i6 * 3];
      int i9;
      i9 = 0;
      // The optional sixth value of a def is passed through to drawSprite, 0 when absent.
      if ((spriteDefs[i10]).length > 5)
        i9 = spriteDefs[i10][5];

      GameState.drawSprite(
          gc,
          /* sprite.img */spriteSheets[spriteDefs[i10][0]],
          spriteDefs[i10][1] /* sprite.clip.x */,
          spriteDefs[i10][2] /* sprite.clip.y */,
          spriteDefs[i10][3] /* sprite.clip.width */,
          spriteDefs[i10][4] /* sprite.clip.height */,

          x + s1 - spriteDefs[i10][3] / 2, y + splitLines - spriteDefs[i10][4]
              / 2, 20, i9);
    }
    if (column >= i4 - 1) {
      column = 0;
    } else {
      column++;
    }

    return column;
  }

}
