// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.I;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import dalrarel.B.A.H;
import dalrarel.B.J.M;

/** Draws an edge: a line between the centres of its end nodes, then its labels in order. */
public class q {
  private final H edge;
  private final BA source;
  private final BA target;
  private final List<GA> labels = new ArrayList<>();

  public q(H edge, BA source, BA target) {
    this.edge = edge;
    this.source = source;
    this.target = target;
  }

  public H ç() {
    return edge;
  }

  /** The number of labels. */
  public int Ï() {
    return labels.size();
  }

  /** Label <code>i</code>. */
  public GA J(int i) {
    return labels.get(i);
  }

  /** Takes the label out of the list; it keeps its owner. */
  public void A(GA label) {
    labels.remove(label);
  }

  /** Adds the label and binds it to this realizer. */
  public void B(GA label) {
    labels.add(label);
    label.bindRealizer(this);
  }

  /** The point at <code>ratio</code> of the way from the source's centre to the target's. */
  public M pointAt(double ratio) {
    final double x = source.getBox().getCenterX();
    final double y = source.getBox().getCenterY();
    return new M(x + ratio * (target.getBox().getCenterX() - x), y + ratio * (target.getBox().getCenterY() - y));
  }

  public void paint(Graphics2D g) {
    g.setColor(Color.BLACK);
    g.draw(new Line2D.Double(pointAt(0), pointAt(1)));
    paintLabels(g);
  }

  /** The line in whole pixels, then the labels. */
  public void paintSloppy(Graphics2D g) {
    g.setColor(Color.BLACK);
    final M from = pointAt(0);
    final M to = pointAt(1);
    g.drawLine((int) from.x, (int) from.y, (int) to.x, (int) to.y);
    paintLabels(g);
  }

  private void paintLabels(Graphics2D g) {
    for (GA label : labels) {
      label.paint(g);
    }
  }
}
