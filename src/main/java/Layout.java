import javax.microedition.lcdui.Font;

public final class Layout {
  /** The font that text is drawn and measured in. */
  public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
      Font.SIZE_MEDIUM);

  /** Line height. */
  public static final int lineHeight = font.getHeight();

  /** From a rect's vertical centre to the baseline of a line centred on it. */
  public static final int baselineOffset = font.getBaselinePosition() - lineHeight / 2;
}
