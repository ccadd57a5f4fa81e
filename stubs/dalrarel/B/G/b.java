// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.G;

/** A node label model. */
public interface b {
}
