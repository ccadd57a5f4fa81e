/*
 * Builds two labelled nodes joined by a labelled edge, paints them through SvgRenderer onto a
 * Batik SVGGraphics2D and streams the SVG as UTF-8 to the file named by the first argument.
 */
package dalrarel.example;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Document;

import dalrarel.A.A.D.SvgRenderer;
import dalrarel.B.I.BA;
import dalrarel.B.I.GA;
import dalrarel.B.I.SA;
import dalrarel.B.I.X;
import dalrarel.B.I.fB;
import dalrarel.B.I.q;

/**
 * Exports a small view to an SVG file.
 * Arguments: the file to write, then optionally the render mode (1, 2 or 3).
 */
public class SvgExample {
  public static void main(String[] args) throws Exception {
    SA view = new SA();
    BA a = view.createNode(20, 20, 120, 50);
    a.B(new fB("Start\nof the graph", X.FREE));
    BA b = view.createNode(220, 140, 80, 30);
    b.B(new fB("End", X.FREE));
    q edge = view.createEdge(a, b);
    edge.B(new GA("edge", X.FREE));

    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation()
        .createDocument("http://www.w3.org/2000/svg", "svg", null);
    SVGGraphics2D graphics = new SVGGraphics2D(doc);
    SvgRenderer renderer = new SvgRenderer();
    if (args.length > 1) {
      // Text that is not a byte throws NumberFormatException; without this argument the renderer
      // keeps its default mode.
      renderer.setRenderMode(Byte.parseByte(args[1]));
    }
    renderer.paint(graphics, view);
    // The file is opened only after painting, so a missing first argument fails only here; closing
    // the writer flushes it.
    try (Writer out = new OutputStreamWriter(new FileOutputStream(args[0]), StandardCharsets.UTF_8)) {
      // true makes Batik write styles as CSS style attributes.
      graphics.stream(out, true);
    }
  }
}
