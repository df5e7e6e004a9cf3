package com.sun.netstorage.mgmt.nsmui.topology;

/**
 * Common constants definitions for Topology Mapper.
 *
 */
public interface TopologyConstants {
    /**
     * Simulation DB parameter.
     */
    public static final String STUB_DB_PARAM = "stubDB";

    /**
     * HTTP parameter to indicate the current object id.
     */
    public static final String ID_PARAM = "id";

    /**
     * HTTP parameter to indicate the target zone (without zoning if empty).
     */
    public static final String ZONE_PARAM = "zone";

    /**
     * HTTP parameter to indicate the target fabric.
     */
    public static final String FABRIC_PARAM = "fabric";

    /**
     * Image id for download.
     */
    public static final String IMAGE_PARAM = "image";

    /**
     * HTTP parameter to indicate the target of a Show Paths operation.
     */
    public static final String PATHS_RETURN_PARAM = "returnTo";

    /**
     * Label and alt text for the 'Show Paths' button.
     */
    public static final String SHOW_PATHS_BUTTON = "pathsButton";

} // end-of-interface TopologyConstants
