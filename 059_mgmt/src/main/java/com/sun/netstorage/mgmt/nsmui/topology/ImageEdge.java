package com.sun.netstorage.mgmt.nsmui.topology;

import java.awt.Color;
import java.awt.Image;

/**
 * This class represents a single arc in a graph of nodes.
 */
public final class ImageEdge {
    /** The source node of this edge, direction is immaterial */
    private final ImageNode sourceNode;

    /** The destination node of this edge, direction is immaterial */
    private final ImageNode destinationNode;

    /** Does this edge appear grayed out? */
    private final boolean grayed;

    /** Image that represents this edge, can be null */
    private final Image image;

    /** Color that can be used to represent this edge, never null */
    private final Color color;

    /** User specific data attached to this edge, can be null */
    private Object hints;

    /**
     * Constructor.
     * @param src the source node of this edge
     * @param dest the destination node of this edge
     * @param img image that may be used to represent this edge
     * @param col color that may be used to represent this edge, if null then it
     * defaults to black
     * @param gray does this edge appear grayed out?
     */
    public ImageEdge(ImageNode src, ImageNode dest, Image img, Color col,
            boolean gray) {

        // Source and destination are interchangeable; getOtherNode treats both ends alike.
        sourceNode = src;
        destinationNode = dest;
        image = img;
        // A null color becomes black, so getColor never returns null.
        color = (col == null ? Color.black : col);
        grayed = gray;

        // add ourselves to these nodes
        src.addEdge(this);
        // The edge registers itself with both ends, so src and dest must be non-null; when both
        // are the same node, the node's set holds the edge once.
        dest.addEdge(this);
    }

    /**
     * Retrieves the source node.  The source and destination nodes are
     * truely a matter of semantics in this version.
     * @return the source node
     */
    public ImageNode getSourceNode() {
        return sourceNode;
    }

    /**
     * Retrieves the destination node.  The source and destination nodes are
     * truely a matter of semantics in this version.
     * @return the destination node
     */
    public ImageNode getDestinationNode() {
        return destinationNode;
    }

    /**
     * Should this edge appear to be grayed out?
     * @return true if edge should appear gray
     */
    public boolean isGrayed() {
        return grayed;
    }

    /**
     * Retrieves the image that may be used to represent this edge.
     * @return the image, may be null
     */
    public Image getImage() {
        return image;
    }

    /**
     * Retrieves the color suggested for representing this edge.  The suggested
     * color may be used to draw lines, text, etc, representing this edge.
     * @return the color, will not be null, defaults to black
     */
    public Color getColor() {
        return color;
    }

    /**
     * Retrieves the hints for the user regarding this edge.
     * @return the hints, may be null
     * @see #setHints
     */
    public Object getHints() {
        return hints;
    }

    /**
     * Sets the hints the user regarding this edge.
     * @param obj the hints
     * @see #getHints
     */
    public void setHints(Object obj) {
        hints = obj;
    }

    /**
     * Given a node that this edge points to, this method returns the other
     * node to the "other" side.
     * @param inp one of the two nodes of this node
     * @return If the parameter is either the destination or the source then
     * the other node is returned, null otherwise
     */
    public ImageNode getOtherNode(ImageNode inp) {
        // Identity comparison, not equals; for a self-loop the same node comes back.
        if (inp == sourceNode) {
            return destinationNode;
        }
        if (inp == destinationNode) {
            return sourceNode;
        }
        // A node not attached to this edge gives null, so callers must check.
        return null;
    }   // end of getOtherNode
}
