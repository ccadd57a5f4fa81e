/*
 * Paints a two-node, one-edge view through a SvgRenderer subclass that records each decorate hook
 * with its item and element, then inspects the DOM built by Batik's SVGGraphics2D. The helpers
 * find groups by id and collect text elements in document order, which follows paint order. JUnit
 * builds a fresh instance per test, so each test starts from the field initializers and setUp and
 * may add labels or swap the renderer before painting.
 */
package dalrarel.A.A.D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.svggen.SVGGraphics2D;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import dalrarel.B.A.H;
import dalrarel.B.A.Y;
import dalrarel.B.I.BA;
import dalrarel.B.I.GA;
import dalrarel.B.I.SA;
import dalrarel.B.I.X;
import dalrarel.B.I.fB;
import dalrarel.B.I.q;

/** Paints a small view through SvgRenderer onto Batik's SVGGraphics2D, as the example does. */
class SvgRendererTest {
  /**
   * Record equality lets a test compare a whole expected call in one assertEquals.
   */
  record Call(String hook, Object item, Element element) {}

  /** Records the hook calls in their order. */
  static class RecordingRenderer extends SvgRenderer {
    final List<Call> calls = new ArrayList<>();
    int beforePaints;

    /**
     * Each hook only records; the element is the one the renderer built for the item, checked
     * later for its parent, tag and texts.
     */
    protected void decorateNode(Y node, Element element) {
      calls.add(new Call("node", node, element));
    }

    protected void decorateLabel(fB label, Element labelElement) {
      calls.add(new Call("label", label, labelElement));
    }

    protected void decorateEdge(H edge, Element element) {
      calls.add(new Call("edge", edge, element));
    }

    protected void decorateEdgeLabel(GA label, Element labelElement) {
      calls.add(new Call("edgeLabel", label, labelElement));
    }

    protected void beforePaint() {
      beforePaints++;
    }

    List<String> hooks() {
      return calls.stream().map(Call::hook).toList();
    }
  }

  private final SA view = new SA();
  /**
   * Created first, so its group is y.node.0 and its index 0; second becomes y.node.1, and the edge
   * y.edge.0.
   */
  private final BA first = view.createNode(0, 0, 100, 40);
  private final BA second = view.createNode(200, 100, 60, 30);
  private final q edge = view.createEdge(first, second);
  private final fB twoLines = new fB("two\nlines", X.FREE);
  private final fB oneLine = new fB("one", X.FREE);
  private final GA edgeLabel = new GA("edge", X.FREE);
  /**
   * Not final because subclassIdsNameTheGroups swaps in an anonymous subclass before painting.
   */
  private RecordingRenderer renderer = new RecordingRenderer();
  private SVGGraphics2D graphics;

  @BeforeEach
  void setUp() throws Exception {
    // Order matters: twoLines before oneLine is the text order every test expects inside first's
    // group.
    first.B(twoLines);
    first.B(oneLine);
    edge.B(edgeLabel);
    graphics = new SVGGraphics2D(DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .getDOMImplementation().createDocument("http://www.w3.org/2000/svg", "svg", null));
  }

  private Element paint() {
    renderer.paint(graphics, view);
    return graphics.getRoot();
  }

  private static Element group(Element root, String id) {
    // getElementsByTagName walks all descendants in document order, so nested groups are found too
    // and the first match wins.
    NodeList groups = root.getElementsByTagName("g");
    for (int i = 0; i < groups.getLength(); i++) {
      if (id.equals(((Element) groups.item(i)).getAttribute("id"))) {
        return (Element) groups.item(i);
      }
    }
    // Reaching here fails the test, so a bare call to group is itself an assertion that the group
    // exists.
    throw new AssertionError("no group " + id);
  }

  private static List<String> texts(Element element) {
    List<String> texts = new ArrayList<>();
    NodeList list = element.getElementsByTagName("text");
    for (int i = 0; i < list.getLength(); i++) {
      texts.add(list.item(i).getTextContent());
    }
    return texts;
  }

  private static List<Element> children(Element element) {
    List<Element> children = new ArrayList<>();
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Assumes the element holds only element children; any other child node would fail this
      // cast.
      children.add((Element) child);
    }
    return children;
  }

  private void assertCall(Call call, Object label, Element parent, List<String> texts) {
    assertSame(label, call.item());
    assertSame(parent, call.element().getParentNode());
    assertEquals(texts, texts(call.element()));
  }

  @Test
  void wrapLabelModePaintsEachElementAndLabelIntoItsOwnGroup() {
    graphics.drawString("before", 0, 0);
    Element root = paint();
    Element node0 = group(root, "y.node.0");
    Element edge0 = group(root, "y.edge.0");

    assertEquals(1, renderer.beforePaints);
    // what was drawn before stays, edges are painted before nodes
    assertEquals(List.of("before", "edge", "two", "lines", "one"), texts(root));
    // For each owner the label hooks come first and the owner's hook after; second has no labels,
    // so only its node hook follows first's.
    assertEquals(List.of("edgeLabel", "edge", "label", "label", "node", "node"), renderer.hooks());
    assertCall(renderer.calls.get(0), edgeLabel, edge0, List.of("edge"));
    // The edge hook gets edge.ç() and the edge group itself as its element, where the label hook
    // got a child of that group.
    assertEquals(new Call("edge", edge.ç(), edge0), renderer.calls.get(1));
    assertCall(renderer.calls.get(2), twoLines, node0, List.of("two", "lines"));
    assertCall(renderer.calls.get(3), oneLine, node0, List.of("one"));
    assertEquals(new Call("node", first.S(), node0), renderer.calls.get(4));
    assertEquals(new Call("node", second.S(), group(root, "y.node.1")), renderer.calls.get(5));
    // the originals are back in their order
    assertEquals(2, first.Q());
    assertSame(twoLines, first.E(0));
    assertSame(oneLine, first.E(1));
    assertEquals(1, edge.Ï());
    assertSame(edgeLabel, edge.J(0));
  }

  @Test
  void labelGroupModePaintsEachLabelAfterItsOwnersShape() {
    renderer.setRenderMode(SvgRenderer.LABEL_GROUP_MODE);
    oneLine.setVisible(false);
    Element root = paint();
    // Expected children: node0 holds the shape first, then one element per label in label order
    // (3); edge0 the line first, then the label's element (2).
    List<Element> node0 = children(group(root, "y.node.0"));
    List<Element> edge0 = children(group(root, "y.edge.0"));

    assertEquals(List.of("edgeLabel", "edge", "label", "label", "node", "node"), renderer.hooks());
    assertEquals(2, edge0.size());
    assertSame(edge0.get(1), renderer.calls.get(0).element());
    assertEquals(List.of("edge"), texts(edge0.get(1)));
    assertEquals(3, node0.size());
    // The shape's element holds no text: the labels are painted into their own elements after it.
    assertEquals(List.of(), texts(node0.get(0)));
    assertSame(node0.get(1), renderer.calls.get(2).element());
    assertEquals(List.of("two", "lines"), texts(node0.get(1)));
    // the hidden label gets its group and its call, but no text, and stays hidden
    assertSame(oneLine, renderer.calls.get(3).item());
    assertSame(node0.get(2), renderer.calls.get(3).element());
    assertEquals(List.of(), texts(node0.get(2)));
    assertFalse(oneLine.isVisible());
    assertTrue(twoLines.isVisible());
  }

  @Test
  void splitTextModeGroupsTheLinesOfEachLabel() {
    renderer.setRenderMode(SvgRenderer.SPLIT_TEXT_MODE);
    fB hidden = new fB("hidden", X.FREE);
    hidden.setVisible(false);
    // first now has four labels: twoLines, oneLine, this hidden one and the empty one added next.
    first.B(hidden);
    first.B(new fB("", X.FREE));
    GA twoLineEdgeLabel = new GA("edge\nlabel", X.FREE);
    edge.B(twoLineEdgeLabel);
    paint();

    // Only twoLines and oneLine get a label hook; the hidden and the empty label get none in this
    // mode, while both edge labels do.
    assertEquals(List.of("edgeLabel", "edgeLabel", "edge", "label", "label", "node", "node"), renderer.hooks());
    // A one-line label gets its text element as its hook element; a label of two lines gets a g
    // with one text per line, as "edge\nlabel" does here.
    Element edgeText = renderer.calls.get(0).element();
    assertEquals("text", edgeText.getTagName());
    assertEquals("edge", edgeText.getTextContent());
    Element edgeLines = renderer.calls.get(1).element();
    assertSame(twoLineEdgeLabel, renderer.calls.get(1).item());
    assertEquals("g", edgeLines.getTagName());
    assertEquals(List.of("edge", "label"), texts(edgeLines));

    Element lines = renderer.calls.get(3).element();
    assertSame(twoLines, renderer.calls.get(3).item());
    assertEquals("g", lines.getTagName());
    assertEquals(List.of("two", "lines"), texts(lines));
    assertEquals(2, children(lines).size());
    Element text = renderer.calls.get(4).element();
    assertSame(oneLine, renderer.calls.get(4).item());
    assertEquals("text", text.getTagName());
    assertEquals("one", text.getTextContent());
  }

  @Test
  void sloppyPaintBuildsTheGroupsButNoSeparateLabelGroups() {
    renderer.setRenderMode(SvgRenderer.LABEL_GROUP_MODE);
    // Even in label group mode, sloppy paint runs no label hook and leaves each node one child
    // holding all its texts.
    renderer.paintSloppy(graphics, view);
    Element root = graphics.getRoot();
    Element node0 = group(root, "y.node.0");

    assertEquals(1, renderer.beforePaints);
    assertEquals(List.of("edge", "node", "node"), renderer.hooks());
    assertEquals(1, children(node0).size());
    assertEquals(List.of("two", "lines", "one"), texts(node0));
    assertEquals(List.of("edge"), texts(group(root, "y.edge.0")));
    group(root, "y.node.1");
  }

  @Test
  void subclassIdsNameTheGroups() {
    renderer = new RecordingRenderer() {
      protected String nodeId(Y node) {
        // Ids from the indices, so first becomes node-0, second node-1 and the edge edge-0.
        return "node-" + node.R();
      }

      protected String edgeId(H edge) {
        return "edge-" + edge.b();
      }
    };
    Element root = paint();

    assertEquals(List.of("two", "lines", "one"), texts(group(root, "node-0")));
    group(root, "node-1");
    assertEquals(List.of("edge"), texts(group(root, "edge-0")));
  }

  @Test
  void renderModeOutsideOneToThreeRunsNoLabelHook() {
    // Labels still paint all their texts into the document; only the element hooks run.
    renderer.setRenderMode((byte) 0);
    Element root = paint();

    assertEquals(List.of("edge", "node", "node"), renderer.hooks());
    assertEquals(List.of("edge", "two", "lines", "one"), texts(root));
  }
}
