package dalrarel.A.A.D;

import java.awt.Graphics2D;

import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dalrarel.B.I.BA;
import dalrarel.B.I.SA;
import dalrarel.B.I.q;

/**
 * Paints a graph view into the document of Batik's SVGGraphics2D: first every edge, then every
 * node. What is painted lands in the current parent element, which subclasses change through
 * {@link #setCurrentParent(Element)}.
 */
public class SvgViewRenderer {
  private SVGGraphics2D graphics;
  private Element current;

  /**
   * Paints the view. <code>g</code> must be an SVGGraphics2D; its top-level group becomes the
   * current parent, so what was drawn on it before stays.
   */
  public void paint(Graphics2D g, SA v){
    paintView(g, v, false);
  }

  /**
   * Paints the view sloppily.
   */
  public void paintSloppy(Graphics2D g, SA v){
    paintView(g, v, true);
  }

  private void paintView(Graphics2D g, SA v, boolean sloppy){
    graphics = (SVGGraphics2D) g;
    setCurrentParent(graphics.getTopLevelGroup(false));
    for (q r : v.getEdgeRealizers()) {
      if (sloppy) {
        paintSloppy(g, r);
      }
      else {
        paint(g, r);
      }
    }
    for (BA n : v.getNodeRealizers()) {
      if (sloppy) {
        paintSloppy(g, n);
      }
      else {
        paint(g, n);
      }
    }
  }

  public void paint(Graphics2D g, BA n){
    n.paint(g);
  }

  public void paintSloppy(Graphics2D g, BA n){
    n.paintSloppy(g);
  }

  public void paint(Graphics2D g, q r){
    r.paint(g);
  }

  public void paintSloppy(Graphics2D g, q r){
    r.paintSloppy(g);
  }

  /**
   * The document of the graphics of the view paint under way.
   */
  protected Document getDocument(){
    return graphics.getDOMFactory();
  }

  /**
   * The current parent element.
   */
  protected Element getCurrentParent(){
    return current;
  }

  /**
   * Makes <code>e</code> the current parent and the graphics' top-level group, so that what is
   * painted next lands in it.
   */
  protected void setCurrentParent(Element e){
    current = e;
    graphics.setTopLevelGroup(e);
  }
}
