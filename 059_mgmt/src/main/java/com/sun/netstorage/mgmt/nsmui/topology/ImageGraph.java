package com.sun.netstorage.mgmt.nsmui.topology;

/**
 * This is simply a container to hold a graph (in ImageNode/ImageEdge format) that
 * groups the nodes by respective "levels".
 */
public final class ImageGraph {
    /** The Host level nodes, they are the starting nodes. */
    public final ImageNode[] hosts;
    /** The switch level nodes, this is the "middle" of the graph */
    public final ImageNode[] switches;
    /** The storage device level nodes, they are the terminating nodes in
     * the graph. */
    public final ImageNode[] devices;

    /**
     * Constructor.
     * @param h the host level nodes
     * @param s the switch level nodes
     * @param d the device level nodes
     */
    public ImageGraph(ImageNode[] h, ImageNode[] s, ImageNode[] d) {
        // The arrays are stored as given, so later changes by the caller show through these public
        // fields.
        hosts = h;
        switches = s;
        devices = d;
    }

}
