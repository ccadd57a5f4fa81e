// Stand-in for the graph library that SvgRenderer paints: not the real library.
package dalrarel.B.G;

/** An edge label model. */
public interface X {
}
