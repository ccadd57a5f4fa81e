// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.A;

/** An edge of the graph. */
public class H {
  private final int index;

  public H(int index) {
    this.index = index;
  }

  /** Its index in the view. */
  public int b() {
    return index;
  }
}
