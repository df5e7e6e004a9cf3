/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is a node that is also a graph of child nodes.
 */
package diva.graph.modular;

public interface CompositeNode extends Node, Graph {
}
