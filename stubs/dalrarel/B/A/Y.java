// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.A;

/** A node of the graph. */
public class Y {
  private final int index;

  public Y(int index) {
    this.index = index;
  }

  /** Its index in the view. */
  public int R() {
    return index;
  }
}
