import javax.microedition.lcdui.Font;

public final class Layout {
  /** The font that text is drawn and measured in. */
  public static final Font a = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
      Font.SIZE_MEDIUM);

  /** Line height. */
  public static final int d = a.getHeight();

  /** From a rect's vertical centre to the baseline of a line centred on it. */
  public static final int f = a.getBaselinePosition() - d / 2;
}
