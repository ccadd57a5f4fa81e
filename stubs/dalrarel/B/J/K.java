// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.J;

import java.awt.geom.Rectangle2D;

/** A box. */
public class K extends Rectangle2D.Double {
  public K(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
