// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.I;

import dalrarel.B.A.H;
import dalrarel.B.J.M;

/** An edge label: centred on the point at its ratio along the edge, then moved by its offset. */
public class GA extends X {
  /** The model whose labels slide along the edge by their ratio. */
  public static final byte SLIDER = 2;

  private double distance;
  private double ratio = 0.5;
  private byte preferredPlacement;
  private dalrarel.B.G.X labelModel;
  private q owner;

  public GA(String text, byte model) {
    super(text, model);
  }

  protected M centre() {
    return owner.pointAt(ratio);
  }

  public Object getBestModelParameterForOffset(double x, double y) {
    return new M(x, y);
  }

  public Object getBestModelParameterForLocation(double x, double y) {
    final M anchor = anchor();
    return new M(x - anchor.x, y - anchor.y);
  }

  public boolean hasFreePositioning() {
    return getModel() == FREE;
  }

  public boolean hasSliderPositioning() {
    return getModel() == SLIDER;
  }

  /** The positions that the model offers: none where the label is placed freely or slides. */
  public byte[] getModelPositions() {
    return hasFreePositioning() || hasSliderPositioning() ? new byte[0] : new byte[]{getPosition()};
  }

  public H getEdge() {
    return owner == null ? null : owner.ç();
  }

  public q getOwner() {
    return owner;
  }

  public void bindRealizer(q r) {
    owner = r;
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public double getRatio() {
    return ratio;
  }

  public void setRatio(double ratio) {
    this.ratio = ratio;
  }

  public byte getPreferredPlacement() {
    return preferredPlacement;
  }

  public void setPreferredPlacement(byte preferredPlacement) {
    this.preferredPlacement = preferredPlacement;
  }

  public dalrarel.B.G.X getLabelModel() {
    return labelModel;
  }

  public void setLabelModel(dalrarel.B.G.X labelModel) {
    this.labelModel = labelModel;
  }
}
