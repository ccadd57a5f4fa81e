// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.I;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dalrarel.B.A.H;
import dalrarel.B.A.Y;

/** A view of a graph: its node and edge realizers in the order they were created. */
public class SA {
  private final List<BA> nodeRealizers = new ArrayList<>();
  private final List<q> edgeRealizers = new ArrayList<>();

  public BA createNode(double x, double y, double width, double height) {
    final BA realizer = new BA(new Y(nodeRealizers.size()), x, y, width, height);
    nodeRealizers.add(realizer);
    return realizer;
  }

  public q createEdge(BA source, BA target) {
    final q realizer = new q(new H(edgeRealizers.size()), source, target);
    edgeRealizers.add(realizer);
    return realizer;
  }

  public List<BA> getNodeRealizers() {
    return Collections.unmodifiableList(nodeRealizers);
  }

  public List<q> getEdgeRealizers() {
    return Collections.unmodifiableList(edgeRealizers);
  }
}
