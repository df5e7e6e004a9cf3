/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is a graph: what holds nodes.
 */
package diva.graph.modular;

import java.util.Iterator;

public interface Graph {

    Iterator nodes();

    int getNodeCount();
}
