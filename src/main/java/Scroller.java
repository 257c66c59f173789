/** Shows one more row each call, up to min(total, visible). */
public final class Scroller {
  private final int rows;

  private int shown;

  public Scroller(int total, int visible) {
    rows = Math.min(total, visible);
  }

  public byte advance() {
    if (shown < rows)
      shown++;
    return (byte) shown;
  }
}
