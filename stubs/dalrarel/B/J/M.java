// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.J;

import java.awt.geom.Point2D;

/** A point. */
public class M extends Point2D.Double {
  public M(double x, double y) {
    super(x, y);
  }
}
