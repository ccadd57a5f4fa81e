// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.I;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import dalrarel.B.A.Y;
import dalrarel.B.J.K;

/** Draws a node: its box, then its labels in order. */
public class BA {
  private final Y node;
  private final K box;
  private final List<fB> labels = new ArrayList<>();

  public BA(Y node, double x, double y, double width, double height) {
    this.node = node;
    this.box = new K(x, y, width, height);
  }

  public Y S() {
    return node;
  }

  public K getBox() {
    return box;
  }

  /** The number of labels. */
  public int Q() {
    return labels.size();
  }

  /** Label <code>i</code>. */
  public fB E(int i) {
    return labels.get(i);
  }

  /** Takes the label out of the list; it keeps its owner. */
  public void A(fB label) {
    labels.remove(label);
  }

  /** Adds the label and binds it to this realizer. */
  public void B(fB label) {
    labels.add(label);
    label.owner = this;
  }

  public void paint(Graphics2D g) {
    g.setColor(new Color(255, 204, 0));
    g.fill(box);
    g.setColor(Color.BLACK);
    g.draw(box);
    paintLabels(g);
  }

  /** The box's outline alone, then the labels. */
  public void paintSloppy(Graphics2D g) {
    g.setColor(Color.BLACK);
    g.draw(box);
    paintLabels(g);
  }

  private void paintLabels(Graphics2D g) {
    for (fB label : labels) {
      label.paint(g);
    }
  }
}
