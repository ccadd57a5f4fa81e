// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.I;

import dalrarel.B.G.b;
import dalrarel.B.J.M;

/** A node label: centred on its node, then moved by its offset. */
public class fB extends X {
  private double distance;
  private b labelModel;
  /** Set when a node realizer adds the label; kept when it is taken out again. */
  BA owner;

  public fB(String text, byte model) {
    super(text, model);
  }

  protected M centre() {
    return new M(owner.getBox().getCenterX(), owner.getBox().getCenterY());
  }

  /** Sets the distance of the label from its node. */
  public void A(double distance) {
    this.distance = distance;
  }

  public double L() {
    return distance;
  }

  public b E() {
    return labelModel;
  }

  public void A(b labelModel) {
    this.labelModel = labelModel;
  }

  /** Whether the label is placed freely by its offset. */
  public boolean G() {
    return getModel() == FREE;
  }

  /** Moves the label so that its location is (x, y). */
  public void C(double x, double y) {
    final M anchor = anchor();
    setOffset(x - anchor.x, y - anchor.y);
  }
}
