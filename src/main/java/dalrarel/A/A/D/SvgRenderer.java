/*
 * Exports graph nodes and edges as SVG by wrapping each owner's output in its own DOM g element,
 * whose id comes from nodeId or edgeId, and then passing that group and its label elements to
 * overridable decorate hooks. paintNodeLabels and paintRealizerLabels follow the same flow. Each
 * creates the group and makes it the current parent, swaps labels for proxies if the mode asks for
 * it, lets the superclass paint, restores the previous parent, regroups text elements if needed,
 * restores the labels and calls the owner hook last. The renderMode byte selects how labels are
 * tied to elements. The current parent is held by the superclass and is switched and put back
 * around every nested paint, so each switch must stay paired with its restore.
 */
package dalrarel.A.A.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import javax.swing.Icon;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import dalrarel.B.A.H;
import dalrarel.B.A.Y;
import dalrarel.B.G.b;
import dalrarel.B.I.BA;
import dalrarel.B.I.GA;
import dalrarel.B.I.SA;
import dalrarel.B.I.X;
import dalrarel.B.I.fB;
import dalrarel.B.I.q;
import dalrarel.B.J.K;
import dalrarel.B.J.M;

/**
 * Holds one setting of its own, renderMode, and relies on the superclass for the target document
 * and the current parent element. Any byte other than the three mode constants makes every mode
 * branch skip. Owners still get their groups and owner hooks, but no label hook is called.
 */
public class SvgRenderer extends SvgViewRenderer {
  /** decorate the text elements of each label; the lines of a multi-line label are grouped in a common element */
  public static final byte SPLIT_TEXT_MODE = 1;
  /** paint each label into its own group element after its owner has been painted */
  public static final byte LABEL_GROUP_MODE = 2;
  /** replace the labels by proxies that paint each label into its own group element */
  public static final byte WRAP_LABEL_MODE = 3;

  /**
   * Placeholder that keeps labels non-null outside WRAP_LABEL_MODE. The restore step reads
   * wrappers only in that mode, when a full array has replaced it.
   */
  private static final EdgeLabelWrapper[]
    EMPTY_EDGE_WRAPPERS = new EdgeLabelWrapper[]{};
  /**
   * Node-label counterpart of the placeholder above.
   */
  private static final NodeLabelWrapper[]
    EMPTY_NODE_WRAPPERS = new NodeLabelWrapper[]{};

  /**
   * Starts at WRAP_LABEL_MODE and is read at every mode check of each paint call.
   */
  private byte renderMode = WRAP_LABEL_MODE;

  /**
   * Calls {@link #beforePaint()} and then paints as usual.
   */
  public void paint(Graphics2D g, SA v){
    // beforePaint runs ahead of anything super.paint writes. It is called only from this overload
    // and paintSloppy(Graphics2D, SA), not from the node and edge overloads.
    beforePaint();
    super.paint(g, v);
  }

  /**
   * Calls {@link #beforePaint()} and then paints sloppily as usual.
   */
  public void paintSloppy(Graphics2D g, SA v){
    beforePaint();
    super.paintSloppy(g, v);
  }

  /**
   * Paints node <code>n</code> to the current SVG document fragment.
   */
  public void paint(Graphics2D g, BA n){
    // Differs from the sloppy overload only in the flag. Both go through paintNodeLabels, which
    // does the painting via the superclass.
    paintNodeLabels(g, n, false);
  }

  /**
   * Paints node <code>n</code> sloppily to the current SVG document fragment.
   */
  public void paintSloppy(Graphics2D g, BA n){
    paintNodeLabels(g, n, true);
  }

  /**
   * Paints edge <code>r</code> to the current SVG document fragment.
   */
  public void paint(Graphics2D g, q r){
    // Edge counterpart of the node overloads, routed through paintRealizerLabels.
    paintRealizerLabels(g, r, false);
  }

  /**
   * Paints edge <code>r</code> sloppily to the current SVG document fragment.
   */
  public void paintSloppy(Graphics2D g, q r){
    paintRealizerLabels(g, r, true);
  }

  /**
   * Paints node <code>n</code> and its labels into a new group element and
   * calls the decoration hooks according to the render mode.
   */
  protected void paintNodeLabels(Graphics2D g, BA n, boolean sloppy){
    // The caller's current parent is remembered so it can be made current again once this node's
    // group has been filled. Everything the superclass writes in between lands inside that group.
    Document doc = getDocument();
    Element oldParent = getCurrentParent();

    // Each node gets one g element with an id from nodeId. It is appended after whatever the old
    // parent already holds, so nodes appear in the SVG in paint order.
    Element node = doc.createElement("g");
    node.setAttribute("id", nodeId(n.S()));
    oldParent.appendChild(node);
    // The proxies built below set the current parent back to this group after painting a label.
    // That only matches because the group is already current here.
    setCurrentParent(node);

    // replace the labels by proxies in render mode 'WRAP_LABEL_MODE'
    final int labelCount = n.Q();
    // labelCount is read once, before any swapping. Every later loop indexes 0 to labelCount-1 by
    // it, so the owner must hold the same number of labels after the swap as before.
    NodeLabelWrapper[] labels = EMPTY_NODE_WRAPPERS;
    if (renderMode == WRAP_LABEL_MODE){
      // One wrapper per label, stored at the label's index. Each wrapper keeps the original label,
      // a fresh proxy and this node's group.
      labels = new NodeLabelWrapper[labelCount];
      // Originals go to n.A from the highest index down, then proxies go to n.B from index 0 up.
      // The restore block uses the same two-pass pattern to put the originals back in index order.
      for (int i = labelCount - 1; i > -1; i--) {
        final fB label = n.E(i);
        labels[i] = new NodeLabelWrapper(node, label);
        n.A(label);
      }
      for (int i = 0; i < labelCount; i++) {
        // add label proxies
        n.B(labels[i].proxy);
      }
    }

    // Sloppy painting builds no label groups. Only the superclass's sloppy paint runs, with the
    // proxies still in place in WRAP_LABEL_MODE.
    if (!sloppy) {
      if (renderMode == LABEL_GROUP_MODE){
        // ensure label groups are built as child elements of the node group
        boolean[] visibilities = new boolean[labelCount];
        for (int i = 0; i < labelCount; i++) {
          fB label = n.E(i);
          // hide the label while the node is painted
          visibilities[i] = label.isVisible();
          label.setVisible(false);
        }
        // Fills the node group with the node's output while its labels are hidden. Label output
        // follows in separate groups appended after it.
        super.paint(g, n);
        // Restores the saved visibility, then gives each label a fresh g child of the node group.
        // That child is current only during label.paint, and the node group is current again
        // before the hook runs. For example, two labels yield the node's output followed by two
        // groups in index order.
        for (int i = 0; i < labelCount; i++) {
          fB label = n.E(i);
          label.setVisible(visibilities[i]);
          Element group = doc.createElement("g");
          node.appendChild(group);
          setCurrentParent(group);
          label.paint(g);
          setCurrentParent(node);
          // The hook receives the whole label group, not individual text elements.
          decorateLabel(label, group);
        }
      }
      else{
        // Covers SPLIT_TEXT_MODE, WRAP_LABEL_MODE and any other value. Whatever label painting the
        // superclass does here reaches the proxies in WRAP_LABEL_MODE.
        super.paint(g, n);
      }
    }
    else {
      super.paintSloppy(g, n);
    }
    // Makes oldParent the current parent again, pairing with setCurrentParent(node) above, before
    // the labels are regrouped or restored.
    setCurrentParent(oldParent);

    // Runs with the old parent current again, since it only rearranges elements already written
    // into the node group.
    if (renderMode == SPLIT_TEXT_MODE){
      // ensure that the text elements of multiline labels are associated
      // with their label
      final NodeList list = node.
          getElementsByTagName("text");
      // getElementsByTagName returns a live list, so the text elements are copied into an array
      // before anything is moved. The array holds every text descendant of the node group in
      // document order.
      final Node[] textElems = new Node[list.getLength()];
      for (int i = 0; i < textElems.length; i++) {
        textElems[i] = list.item(i);
      }

      // c walks through textElems. Each visible label with non-empty text consumes one entry per
      // counted line, so the painted text elements must match the labels in index order. Example:
      // a one-line label A, then a label B newline C, with elements t0, t1 and t2. This gives
      // decorateLabel on t0, then a new group holding t1 and t2, leaving c at 3.
      int c = 0;
      for (int i = 0; i < labelCount; i++) {
        fB label = n.E(i);
        // Hidden labels and labels whose text equals the empty string consume no text element and
        // get no hook call.
        if (label.isVisible() && !"".equals(label.getText())){
          int tc;
          // Lines are counted by splitting on newline and carriage return, and a run of delimiters
          // counts as one break. So a CR LF pair or a blank line adds no line. A count of one or
          // less, such as 0 for text made only of line breaks, takes the single-element branch.
          if ((tc = new StringTokenizer(label.getText(), "\n\r").countTokens()) > 1){
            // The new g is inserted in place of the first line, and the label's text elements are
            // then moved into it in order. The group keeps the lines' position and order among
            // their siblings.
            final Element pe = getDocument().createElement("g");
            final Node parent = textElems[c].getParentNode();
            parent.insertBefore(pe, textElems[c]);
            for (int j = 0; j < tc; j++) {
              Element elem = (Element)textElems[c++];
              // Each line is removed from the first line's parent, so all lines of one label must
              // be siblings. DOM removeChild throws if the node is not a child of that parent.
              parent.removeChild(elem);
              pe.appendChild(elem);
            }
            decorateLabel(label, pe); //link label with the group of its text lines
          }
          else {
            // A single-line label is linked with its text element directly, with no extra group.
            decorateLabel(label, (Element)textElems[c++]);
          }
        }
      }
    }
    // Runs after the regrouping and before decorateNode, so the node hook sees the owner holding
    // its original labels again.
    if (renderMode == WRAP_LABEL_MODE){
      // restore original labels
      for (int i = labelCount - 1; i > -1; i--) {
        // Mirrors the swap: whatever n.E(i) now holds is passed to n.A from the last index down.
        // Each wrapper's original then goes to n.B from index 0 up.
        n.A(n.E(i));
      }
      for (int i = 0; i < labelCount; i++) {
        n.B(labels[i].original);
      }
    }
    // Called last, so the hook sees the finished group, including label groups and regrouped text.
    decorateNode(n.S(), node); //link node elements with Y node
  }

  /**
   * Paints edge <code>r</code> and its labels into a new group element and
   * calls the decoration hooks according to the render mode.
   */
  protected void paintRealizerLabels(Graphics2D g, q r, boolean sloppy){
    // Mirrors paintNodeLabels step for step. It uses r.Ï for the count, r.J for label access, r.A
    // and r.B for the swap, and decorateEdgeLabel and decorateEdge as hooks. Keep both methods in
    // step when changing either.
    Document doc = getDocument();
    Element oldParent = getCurrentParent();

    // The edge group's id is built by edgeId from r.ç(). Like the node group, it is appended to
    // the parent that was current on entry.
    Element edge = doc.createElement("g");
    edge.setAttribute("id", edgeId(r.ç()));
    oldParent.appendChild(edge);
    setCurrentParent(edge);

    // replace the labels by proxies in render mode 'WRAP_LABEL_MODE'
    final int labelCount = r.Ï();
    // Stays the empty placeholder outside WRAP_LABEL_MODE, where no wrapper is read.
    EdgeLabelWrapper[] labels = EMPTY_EDGE_WRAPPERS;
    if (renderMode == WRAP_LABEL_MODE){
      labels = new EdgeLabelWrapper[labelCount];
      // Same two-pass swap as for node labels. Each wrapper records the edge group as the parent
      // its proxy paints under.
      for (int i = labelCount - 1; i > -1; i--) {
        final GA label = r.J(i);
        labels[i] = new EdgeLabelWrapper(edge, label);
        r.A(label);
      }
      for (int i = 0; i < labelCount; i++) {
        // add label proxies
        r.B(labels[i].proxy);
      }
    }

    if (!sloppy){
      // Labels are hidden while the edge itself is painted. They are then restored and painted one
      // by one into groups appended after the edge's output, each followed by decorateEdgeLabel
      // with that group.
      if (renderMode == LABEL_GROUP_MODE){
        // ensure label groups are built as child elements of the edge group
        boolean[] visibilities = new boolean[labelCount];
        for (int i = 0; i < labelCount; i++) {
          GA label = r.J(i);
          // hide the label while the edge is painted
          visibilities[i] = label.isVisible();
          label.setVisible(false);
        }
        super.paint(g, r);
        for (int i = 0; i < labelCount; i++) {
          GA label = r.J(i);
          label.setVisible(visibilities[i]);
          Element group = doc.createElement("g");
          edge.appendChild(group);
          setCurrentParent(group);
          label.paint(g);
          setCurrentParent(edge);
          decorateEdgeLabel(label, group);
        }
      }
      else {
        super.paint(g, r);
      }
    }
    else {
      super.paintSloppy(g, r);
    }
    // Puts the entry parent back before regrouping, pairing with setCurrentParent(edge) above.
    setCurrentParent(oldParent);

    if (renderMode == SPLIT_TEXT_MODE){
      // ensure that the text elements of multiline labels are associated
      // with their label
      final NodeList list = edge.
          getElementsByTagName("text");
      // Snapshot of the live list of text descendants of the edge group, taken before any element
      // is moved.
      final Node[] textElems = new Node[list.getLength()];
      for (int i = 0; i < textElems.length; i++) {
        textElems[i] = list.item(i);
      }

      // Same cursor rule as for nodes: each visible label with non-empty text uses one text
      // element per counted line, in label index order.
      int c = 0;
      for (int i = 0; i < labelCount; i++) {
        GA label = r.J(i);
        if (label.isVisible() && !"".equals(label.getText())){
          int tc;
          if ((tc = new StringTokenizer(label.getText(), "\n\r").countTokens()) > 1){
            final Element pe = getDocument().createElement("g");
            // The new group takes the first line's place under that line's parent, and each line
            // is then moved into it.
            final Node parent = textElems[c].getParentNode();
            parent.insertBefore(pe, textElems[c]);
            for (int j = 0; j < tc; j++) {
              Element elem = (Element)textElems[c++];
              parent.removeChild(elem);
              pe.appendChild(elem);
            }
            decorateEdgeLabel(label, pe); //link label with the group of its text lines
          }
          else {
            decorateEdgeLabel(label, (Element)textElems[c++]);
          }
        }
      }
    }
    // Undoes the proxy swap in the same two passes, before decorateEdge runs.
    if (renderMode == WRAP_LABEL_MODE){
      // restore original labels
      for (int i = labelCount - 1; i > -1; i--) {
        r.A(r.J(i));
      }
      for (int i = 0; i < labelCount; i++) {
        r.B(labels[i].original);
      }
    }
    decorateEdge(r.ç(), edge); //link edge elements with Y edge
  }

  /**
   * Post-processes the SVG fragment that represents the specified node.
   * <p>
   * The default implementation does nothing. Override this method for post-processing.
   */
  protected void decorateNode(Y node, Element element) {
  }

  /**
   * Post-processes the SVG fragment that represents the specified node label.
   * <p>
   * The default implementation does nothing.
   */
  protected void decorateLabel(fB label, Element labelElement) {

  }

  /**
   * Post-processes the SVG fragment that represents the specified edge.
   * <p>
   * The default implementation does nothing. Override this method for post-processing.
   * @see #paint(Graphics2D, q)
   */
  protected void decorateEdge(H edge, Element element) {
  }

  /**
   * Post-processes the SVG fragment that represents the specified edge label.
   * <p>
   * The default implementation does nothing.
   */
  protected void decorateEdgeLabel(GA label, Element labelElement) {

  }

  /**
   * A custom hook that will be executed prior to each
   * {@link #paint(Graphics2D, SA) paint} operation.
   */
  protected void beforePaint(){

  }

  /**
   * Builds y.node, a dot and the value of node.R(); for example, a value of 7 gives y.node.7. The
   * result becomes the id attribute of the node group.
   */
  protected String nodeId(Y node){
    return new StringBuffer("y.node").append(".").append(node.R()).toString();
  }

  /**
   * Same scheme with y.edge and edge.b(), so a value of 7 gives y.edge.7. The different prefixes
   * keep node ids and edge ids apart.
   */
  protected String edgeId(H edge){
    return new StringBuffer("y.edge").append(".").append(edge.b()).toString();
  }

  public byte getRenderMode() {
    return renderMode;
  }

  /**
   * Determines how labels are associated with their SVG elements.
   * The default is {@link #WRAP_LABEL_MODE}.
   */
  public void setRenderMode(byte mode) {
    // No range check is made. A value such as 0 leaves every mode branch skipped.
    this.renderMode = mode;
  }

  /**
   * Pairs one edge label with the proxy that stands in for it during WRAP_LABEL_MODE painting. As
   * an inner class it reaches the renderer's getDocument, setCurrentParent and decorateEdgeLabel.
   * The document is read once at construction, so groups are created in the document that was
   * current when the wrapper was made.
   */
  private class EdgeLabelWrapper{
    private final Document doc;
    private final GA original;
    private final GA proxy;
    /**
     * The edge's group. Every label group the proxy makes is appended here, and it is made current
     * again after each label is painted.
     */
    private final Element parent;

    EdgeLabelWrapper(Element parent, GA original) {
      this.doc = SvgRenderer.this.getDocument();
      this.parent = parent;
      this.original = original;
      // The proxy is constructed from only the original's text and model. The overrides below read
      // the rest from original instead.
      this.proxy = new EdgeLabelProxy(original.getText(), original.getModel());
    }

    /**
     * Forwards nearly every getter and setter to original. Sizes, positions, text and visibility
     * seen through the proxy are therefore the original's, and changes made through it land on the
     * original.
     */
    private final class EdgeLabelProxy extends GA {

      private EdgeLabelProxy(String text, byte model) {
        super(text, model);
      }

      /**
       * Paints the original inside a new group under the edge's group, then makes parent the
       * current parent again. The original label, not the proxy, is the one linked with that group.
       */
      public void paint(Graphics2D graphics) {
        // Each call creates a fresh group, so painting the same proxy twice leaves two sibling
        // groups under parent.
        final Element le = doc.createElement("g");
        parent.appendChild(le);
        SvgRenderer.this.setCurrentParent(le);
        original.paint(graphics);
        SvgRenderer.this.setCurrentParent(parent);
        decorateEdgeLabel(original, le);
      }

      /**
       * Not forwarded: this clone comes from the proxy's own superclass, unlike the overrides that
       * go to original.
       */
      public Object clone() {
        return super.clone();
      }

      public void adoptValues(X other) {
        original.adoptValues(other);
      }

      public void calculateOffset() {
        original.calculateOffset();
      }

      public void setText(String text) {
        original.setText(text);
      }

      public void setDistance(double distance) {
        original.setDistance(distance);
      }

      public void setOffset(double offsetX, double offsetY) {
        original.setOffset(offsetX, offsetY);
      }

      public double getDistance() {
        return original.getDistance();
      }

      public void setPreferredPlacement(byte preferredPlacement) {
        original.setPreferredPlacement(preferredPlacement);
      }

      public byte getPreferredPlacement() {
        return original.getPreferredPlacement();
      }

      public void setRatio(double ratio) {
        original.setRatio(ratio);
      }

      public Object getBestModelParameterForOffset(double offsetX, double offsetY) {
        return original.getBestModelParameterForOffset(offsetX, offsetY);
      }

      public Object getBestModelParameterForLocation(double x, double y) {
        return original.getBestModelParameterForLocation(x, y);
      }

      public double getRatio() {
        return original.getRatio();
      }

      public boolean hasFreePositioning() {
        return original.hasFreePositioning();
      }

      public boolean hasSliderPositioning() {
        return original.hasSliderPositioning();
      }

      public void setModel(byte model) {
        original.setModel(model);
      }

      public byte getPosition() {
        return original.getPosition();
      }

      public void setPosition(byte position) {
        original.setPosition(position);
      }

      public byte[] getModelPositions() {
        return original.getModelPositions();
      }

      public H getEdge() {
        return original.getEdge();
      }

      public q getOwner() {
        return original.getOwner();
      }

      public void bindRealizer(q r) {
        original.bindRealizer(r);
      }

      public dalrarel.B.G.X getLabelModel() {
        return original.getLabelModel();
      }

      public Object getModelParameter() {
        return original.getModelParameter();
      }

      public void setModelParameter(Object parameter) {
        original.setModelParameter(parameter);
      }

      public void setLabelModel(dalrarel.B.G.X model) {
        original.setLabelModel(model);
      }

      public void setOffsetDirty() {
        original.setOffsetDirty();
      }

      public void setSizeDirty() {
        original.setSizeDirty();
      }

      public K getBox() {
        return original.getBox();
      }

      public void repaint() {
        original.repaint();
      }

      public M getLocation() {
        return original.getLocation();
      }

      /**
       * Serialization is forwarded, so writing or reading the proxy acts on the original's data.
       */
      public void write(ObjectOutputStream out) throws IOException {
        original.write(out);
      }

      public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        original.read(in);
      }

      public void setConfiguration(String configuration) {
        original.setConfiguration(configuration);
      }

      public Object getUserData() {
        return original.getUserData();
      }

      public void setUserData(Object userData) {
        original.setUserData(userData);
      }

      public double getContentWidth() {
        return original.getContentWidth();
      }

      public void setContentWidth(double contentWidth) {
        original.setContentWidth(contentWidth);
      }

      public double getContentHeight() {
        return original.getContentHeight();
      }

      public void setContentHeight(double contentHeight) {
        original.setContentHeight(contentHeight);
      }

      public void setContentSize(double contentWidth, double contentHeight) {
        original.setContentSize(contentWidth, contentHeight);
      }

      /**
       * The painting primitives throw. The proxy's paint calls original.paint and never these, so
       * only a direct caller reaches the exception.
       */
      public void paintBox(Graphics2D g, double x, double y, double w, double h) {
        throw new UnsupportedOperationException();
      }

      public boolean contains(double x, double y) {
        return original.contains(x, y);
      }

      public void paintContent(Graphics2D g, double x, double y, double w, double h) {
        throw new UnsupportedOperationException();
      }

      public void paintImpl(Graphics2D g, double x, double y, double w, double h) {
        throw new UnsupportedOperationException();
      }

      public boolean isSizeDirty(){
        return original.isSizeDirty();
      }

      public boolean isOffsetDirty() {
        return original.isOffsetDirty();
      }

      public void calculateSize() {
        original.calculateSize();
      }

      public void calculateSize(FontRenderContext frc) {
        original.calculateSize(frc);
      }

      public void setVerticalTextPosition(byte verticalTextPosition) {
        original.setVerticalTextPosition(verticalTextPosition);
      }

      public byte getVerticalTextPosition() {
        return original.getVerticalTextPosition();
      }

      public void setHorizontalTextPosition(byte horizontalTextPosition) {
        original.setHorizontalTextPosition(horizontalTextPosition);
      }

      public byte getHorizontalTextPosition() {
        return original.getHorizontalTextPosition();
      }

      public void setIconTextGap(byte iconTextGap) {
        original.setIconTextGap(iconTextGap);
      }

      public byte getIconTextGap() {
        return original.getIconTextGap();
      }

      public void setUnderlinedTextEnabled(boolean enabled) {
        original.setUnderlinedTextEnabled(enabled);
      }

      public boolean isUnderlinedTextEnabled() {
        return original.isUnderlinedTextEnabled();
      }

      public void setRotationAngle(double rotationAngle) {
        original.setRotationAngle(rotationAngle);
      }

      public double getRotationAngle() {
        return original.getRotationAngle();
      }

      public void setInsets(Insets insets) {
        original.setInsets(insets);
      }

      public Insets getInsets() {
        return original.getInsets();
      }

      public void setIcon(Icon icon) {
        original.setIcon(icon);
      }

      public Icon getIcon() {
        return original.getIcon();
      }

      public void setTextColor(Color textColor) {
        original.setTextColor(textColor);
      }

      public Color getTextColor() {
        return original.getTextColor();
      }

      /**
       * Visibility is the original's, so showing or hiding the proxy shows or hides the original.
       */
      public boolean isVisible() {
        return original.isVisible();
      }

      public void setVisible(boolean visible) {
        original.setVisible(visible);
      }

      public byte getModel() {
        return original.getModel();
      }

      public void setBackgroundColor(Color backgroundColor) {
        original.setBackgroundColor(backgroundColor);
      }

      public Color getBackgroundColor() {
        return original.getBackgroundColor();
      }

      public void setLineColor(Color lineColor) {
        original.setLineColor(lineColor);
      }

      public Color getLineColor() {
        return original.getLineColor();
      }

      /**
       * Returns the original's current text, not the copy passed to the constructor.
       */
      public String getText() {
        return original.getText();
      }

      public void setOffsetX(double offsetX) {
        original.setOffsetX(offsetX);
      }

      public void setOffsetY(double offsetY) {
        original.setOffsetY(offsetY);
      }

      public double getOffsetX() {
        return original.getOffsetX();
      }

      public double getOffsetY() {
        return original.getOffsetY();
      }

      public void setAlignment(byte alignment) {
        original.setAlignment(alignment);
      }

      public byte getAlignment() {
        return original.getAlignment();
      }

      public M getTextLocation() {
        return original.getTextLocation();
      }

      public M getIconLocation() {
        return original.getIconLocation();
      }

      public boolean intersects(double x, double y, double w, double h) {
        return original.intersects(x, y, w, h);
      }

      public void calcUnionRect(Rectangle2D r) {
        original.calcUnionRect(r);
      }

      public double getWidth() {
        return original.getWidth();
      }

      public double getHeight() {
        return original.getHeight();
      }

      /**
       * Even toString is forwarded, so the proxy prints as the original.
       */
      public String toString() {
        return original.toString();
      }

      public Font getFont() {
        return original.getFont();
      }

      public void setFont(Font font) {
        original.setFont(font);
      }

      public void setFontName(String name) {
        original.setFontName(name);
      }

      public String getFontName() {
        return original.getFontName();
      }

      public int getFontSize() {
        return original.getFontSize();
      }

      public void setFontSize(int size) {
        original.setFontSize(size);
      }

      public int getFontStyle() {
        return original.getFontStyle();
      }

      public void setFontStyle(int style) {
        original.setFontStyle(style);
      }

      public String getConfiguration() {
        return original.getConfiguration();
      }

      public void setAutoSizePolicy(byte autoSizePolicy) {
        original.setAutoSizePolicy(autoSizePolicy);
      }

      public byte getAutoSizePolicy() {
        return original.getAutoSizePolicy();
      }
    }

  }

  /**
   * Node-label counterpart of EdgeLabelWrapper. It has the same fields and captures the document
   * and the parent group in the same way at construction.
   */
  private class NodeLabelWrapper{
    private final Document doc;
    private final fB original;
    private final fB proxy;
    private final Element parent;

    NodeLabelWrapper(Element parent, fB original) {
      this.doc = SvgRenderer.this.getDocument();
      this.parent = parent;
      this.original = original;
      // Only text and model are copied into the proxy; every other value is taken from original
      // through the overrides.
      this.proxy = new NodeLabelProxy(original.getText(), original.getModel());
    }

    /**
     * Forwards to original like the edge proxy, including the short-named members A, L, E, G and
     * C. Unlike the edge proxy, its write and read throw instead of forwarding.
     */
    private final class NodeLabelProxy extends fB {

      private NodeLabelProxy(String text, byte model) {
        super(text, model);
      }

      /**
       * Paints the original node label into its own group under the node's group, then makes
       * parent the current parent again and links the original with that group.
       */
      public void paint(Graphics2D graphics) {
        // A new group under the node's group is created per call, so one proxy painted twice
        // leaves two groups.
        final Element le = doc.createElement("g");
        parent.appendChild(le);
        SvgRenderer.this.setCurrentParent(le);
        original.paint(graphics);
        SvgRenderer.this.setCurrentParent(parent);
        decorateLabel(original, le);
      }

      /**
       * clone is taken from the proxy's own superclass, not from original.
       */
      public Object clone() {
        return super.clone();
      }

      public void setAutoSizePolicy(byte autoSizePolicy) {
        original.setAutoSizePolicy(autoSizePolicy);
      }

      public void setConfiguration(String configuration) {
        original.setConfiguration(configuration);
      }

      public void adoptValues(X other) {
        original.adoptValues(other);
      }

      public void setOffset(double offsetX, double offsetY) {
        original.setOffset(offsetX, offsetY);
      }

      public void setOffsetDirty() {
        original.setOffsetDirty();
      }

      public void setText(String text) {
        original.setText(text);
      }

      /**
       * Forwarded unchanged, like the other short-named overrides here. The proxy adds no behavior
       * of its own to them.
       */
      public void A(double v) {
        original.A(v);
      }

      public double L() {
        return original.L();
      }

      public b E() {
        return original.E();
      }

      public void A(b value) {
        original.A(value);
      }

      public Object getModelParameter() {
        return original.getModelParameter();
      }

      public void setModelParameter(Object parameter) {
        original.setModelParameter(parameter);
      }

      public void setModel(byte model) {
        original.setModel(model);
      }

      public boolean G() {
        return original.G();
      }

      public void setPosition(byte position) {
        original.setPosition(position);
      }

      public byte getPosition() {
        return original.getPosition();
      }

      public void C(double x, double y) {
        original.C(x, y);
      }

      public M getLocation() {
        return original.getLocation();
      }

      public boolean isOffsetDirty() {
        return original.isOffsetDirty();
      }

      public void calculateOffset() {
        original.calculateOffset();
      }

      public K getBox() {
        return original.getBox();
      }

      public void repaint() {
        original.repaint();
      }

      public boolean intersects(double x, double y, double w, double h) {
        return original.intersects(x, y, w, h);
      }

      public void calcUnionRect(Rectangle2D r) {
        original.calcUnionRect(r);
      }

      /**
       * Writing or reading a node proxy throws UnsupportedOperationException, while the edge proxy
       * forwards both calls.
       */
      public void write(ObjectOutputStream out) {
        throw new UnsupportedOperationException();
      }

      public void read(ObjectInputStream in) {
        throw new UnsupportedOperationException();
      }

      public Object getUserData() {
        return original.getUserData();
      }

      public void setUserData(Object userData) {
        original.setUserData(userData);
      }

      public double getContentWidth() {
        return original.getContentWidth();
      }

      public void setContentWidth(double contentWidth) {
        original.setContentWidth(contentWidth);
      }

      public double getContentHeight() {
        return original.getContentHeight();
      }

      public void setContentHeight(double contentHeight) {
        original.setContentHeight(contentHeight);
      }

      public void setContentSize(double contentWidth, double contentHeight) {
        original.setContentSize(contentWidth, contentHeight);
      }

      /**
       * Painting primitives throw. The proxy's paint calls original.paint and never these.
       */
      protected void paintBox(Graphics2D g, double x, double y, double w, double h) {
        throw new UnsupportedOperationException();
      }

      public boolean contains(double x, double y) {
        return original.contains(x, y);
      }

      protected void paintContent(Graphics2D g, double x, double y, double w, double h) {
        throw new UnsupportedOperationException();
      }

      protected void paintImpl(Graphics2D g, double x, double y, double w, double h) {
        throw new UnsupportedOperationException();
      }

      public boolean isSizeDirty() {
        return original.isSizeDirty();
      }

      public void setSizeDirty() {
        original.setSizeDirty();
      }

      public void calculateSize() {
        original.calculateSize();
      }

      public void calculateSize(FontRenderContext frc) {
        original.calculateSize(frc);
      }

      public void setVerticalTextPosition(byte verticalTextPosition) {
        original.setVerticalTextPosition(verticalTextPosition);
      }

      public byte getVerticalTextPosition() {
        return original.getVerticalTextPosition();
      }

      public void setHorizontalTextPosition(byte horizontalTextPosition) {
        original.setHorizontalTextPosition(horizontalTextPosition);
      }

      public byte getHorizontalTextPosition() {
        return original.getHorizontalTextPosition();
      }

      public void setIconTextGap(byte iconTextGap) {
        original.setIconTextGap(iconTextGap);
      }

      public byte getIconTextGap() {
        return original.getIconTextGap();
      }

      public void setUnderlinedTextEnabled(boolean enabled) {
        original.setUnderlinedTextEnabled(enabled);
      }

      public boolean isUnderlinedTextEnabled() {
        return original.isUnderlinedTextEnabled();
      }

      public void setRotationAngle(double rotationAngle) {
        original.setRotationAngle(rotationAngle);
      }

      public double getRotationAngle() {
        return original.getRotationAngle();
      }

      public void setInsets(Insets insets) {
        original.setInsets(insets);
      }

      public Insets getInsets() {
        return original.getInsets();
      }

      public void setIcon(Icon icon) {
        original.setIcon(icon);
      }

      public Icon getIcon() {
        return original.getIcon();
      }

      public void setTextColor(Color textColor) {
        original.setTextColor(textColor);
      }

      public Color getTextColor() {
        return original.getTextColor();
      }

      /**
       * Visibility reads and writes reach the original label.
       */
      public boolean isVisible() {
        return original.isVisible();
      }

      public void setVisible(boolean visible) {
        original.setVisible(visible);
      }

      public byte getModel() {
        return original.getModel();
      }

      public void setBackgroundColor(Color backgroundColor) {
        original.setBackgroundColor(backgroundColor);
      }

      public Color getBackgroundColor() {
        return original.getBackgroundColor();
      }

      public void setLineColor(Color lineColor) {
        original.setLineColor(lineColor);
      }

      public Color getLineColor() {
        return original.getLineColor();
      }

      /**
       * Returns the original's live text rather than the text given to the constructor.
       */
      public String getText() {
        return original.getText();
      }

      public void setOffsetX(double offsetX) {
        original.setOffsetX(offsetX);
      }

      public void setOffsetY(double offsetY) {
        original.setOffsetY(offsetY);
      }

      public double getOffsetX() {
        return original.getOffsetX();
      }

      public double getOffsetY() {
        return original.getOffsetY();
      }

      public void setAlignment(byte alignment) {
        original.setAlignment(alignment);
      }

      public byte getAlignment() {
        return original.getAlignment();
      }

      public M getTextLocation() {
        return original.getTextLocation();
      }

      public M getIconLocation() {
        return original.getIconLocation();
      }

      public double getWidth() {
        return original.getWidth();
      }

      public double getHeight() {
        return original.getHeight();
      }

      /**
       * Forwarded, so the proxy prints as the original label.
       */
      public String toString() {
        return original.toString();
      }

      public Font getFont() {
        return original.getFont();
      }

      public void setFont(Font font) {
        original.setFont(font);
      }

      public void setFontName(String name) {
        original.setFontName(name);
      }

      public String getFontName() {
        return original.getFontName();
      }

      public int getFontSize() {
        return original.getFontSize();
      }

      public void setFontSize(int size) {
        original.setFontSize(size);
      }

      public int getFontStyle() {
        return original.getFontStyle();
      }

      public void setFontStyle(int style) {
        original.setFontStyle(style);
      }

      public String getConfiguration() {
        return original.getConfiguration();
      }

      /**
       * Paired with setAutoSizePolicy further up, so both directions reach the original.
       */
      public byte getAutoSizePolicy() {
        return original.getAutoSizePolicy();
      }
    }
  }
}
