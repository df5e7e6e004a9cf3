package com.sun.netstorage.mgmt.nsmui.topology;

import java.awt.Image;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents an single node in a graph.  This node has an image,
 * some text, a hyperlink, the edges attached to this node, and an object
 * to be used for user data.
 */
public final class ImageNode implements Comparable {

    // constant data members
    /** The image, for example, the little image of a device, host, etc */
    private final Image image;
    /** The text to show under the image, typically the same as linkText */
    private final String text;
    /** the text for the link, aka, .linkText */
    private final String linkText;
    /** the URL for the link */
    private final String linkURL;

    // changing data members

    /**
     * User data attached to this node, may be anything.
     */
    private Object hints;

    /**
     * Lock object for the edges array; currently not used.
     */
    private final Object edgeLock = new Object();

    /**
     * Whether or not this node is grayed out.  We have an accessor to set this
     * because it is possible to propogate the status back to other nodes by
     * traversing the edges.
     */
    private boolean grayed;

    /**
     * The edges contained by this node.
     */
    private ImageEdge[] edges;

    /**
     * Used during building, holds the edges added to this node
     */
    private Set edgeSet = new HashSet();

    /**
     * Constructor.
     * @param img the image that will be shown for this node by the browser
     * @param infoText Main text associated with the node, typically just below
     * the image, and the same text used for the link.
     * @param urlText Text associated with the node, this is the text that
     * is actually hyperlinked, typically the same value as infoText.
     * @param url Hyper link for the node, a location in the NSM application
     * @param g Is this node supposed to be grayed out?
     */
    public ImageNode(Image img, String infoText,
            String urlText,
            String url, boolean g) {
        image = img;
        text = infoText;
        linkText = urlText;
        linkURL = url;
        grayed = g;
    }

    /**
     * Return the image stored in this node which can be drawn in the UI
     * @return the image
     */
    public Image getImage() {
        return image;
    }

    /**
     * Return the text to show under the image.
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Return the text that is actually hyperlinked - usually the same as
     * getText().
     * @return the hyperlinked text
     */
    public String getLinkText() {
        return linkText;
    }

    /**
     * Retrieves the URL that the link text is hyperlinked to.
     * @return URL.
     */
    public String getLinkURL() {
        return linkURL;
    }

    /**
     * Is the node supposed to be drawn "grayed out"?
     * @return true if it should be grayed out; false otherwise
     */
    public boolean isGrayed() {
        return grayed;
    }

    /**
     * Sets whether or not this node should be drawn as grayed out.
     * @param yes true indicates this node should be grayed out
     */
    public void setGrayed(boolean yes) {
        grayed = yes;
    }

    /**
     * Retrieves an array of ImageEdge objects from this node.
     * @return the array of edges (no guarantee of ordering), never null however
     * note that the array can be zero length if there are no edges
     */
    public ImageEdge[] getEdges() {
        // we do not lock.
        if (edges == null) {
            // The array is built lazily from the set and cached until the next addEdge; the order
            // follows the HashSet and is not stable.
            setEdges((ImageEdge[]) edgeSet.toArray(new ImageEdge[edgeSet.size()]));
        }
        return edges;
    }   // end of getEdges

    /**
     * Sorts the edges attached to this node for the given comparator.
     * If comparator is null, then do nothing.
     * @param c the comparator for ImageEdge objects.
     */
    public void sortEdges(Comparator c) {
        if (c != null) {
            // Sorts the cached array in place, so the order lasts only until another edge is added
            // and the cache is rebuilt.
            Arrays.sort(getEdges(), c);
        }
    }

    /**
     * Adds an edge to this node.  This method is the primary method called
     * by ImageEdge objects when they are created.
     * @param ie the edge, if null, nothing is done.
     */
    public void addEdge(ImageEdge ie) {
        if (ie == null) {
            return;
        }
        // The set drops an edge already added, so adding the same edge twice has no effect.
        edgeSet.add(ie);
        // Clearing the cache makes the next getEdges rebuild the array including the new edge.
        edges = null;
    }

    /**
     * Sets the edges of this node.
     * @param edges the edges, useless unless you know what you are doing.
     */
    public void setEdges(ImageEdge[] edges) {
        // The array is used as given and is not synced with the edge set; the next addEdge
        // discards it.
        this.edges = edges;
    }   // end of setEdges

    /**
     * Retrieves the hints associated with this node.
     * @return hints, may be null
     * @see #setHints
     */
    public Object getHints() {
        return hints;
    }   // end of getHints

    /**
     * Sets the hint associated with this node.  Replaces any hint that may
     * have been specified earlier.
     * @param inp the hint, the important thing is that inp is of a type
     * that the user expects.
     */
    public void setHints(Object inp) {
        hints = inp;
    }   // end of setHints

    /**
     * Compares node on the basis of the text this node is associated with.
     * The methods used for comparisons are String.compareTo methods.
     * @param o typically must be instance of an ImageNode
     * @return String.compareTo value, -1 if o is not an ImageNode
     *         instance or if only this node's text is null, 0 if both
     *         texts are null
     */
    public int compareTo(Object o) {
        // Non-ImageNode arguments always sort after this node, which is not symmetric with other
        // types.
        if (o instanceof ImageNode == false) {
            return -1;
        }
        // A null text sorts before any non-null text; two null texts compare equal. A non-null
        // text sorts after a null one.
        return text == null ? (((ImageNode) o).text == null ? 0 : -1) :
                    ((ImageNode) o).text == null ? 1 : text.compareTo(((ImageNode) o).text);
    }   // end of compareTo
}
