package com.sun.netstorage.mgmt.services.topology;

/**
 * <p>
 * Contains XML 'keys' for the topology library. This interface holds the XML
 * keys, and the matching closing keys used for parsing and extracting data
 * and object relationships with a given topology object.
 * </p>
 *
 * @version 1.2
 */

public interface TopologyXMLKeys {

    static final String sccs_id =
        "@(#)TopologyXMLKeys.java 1.2   02/05/24 SMI";

    /**
     * XML 'key'.
     */
    public static final String XML_HEADER =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    /**
     * XML 'key'.
     */
    public static final String DAS_START = "<dasTopology>";

    /**
     * XML 'key'.
     */
    public static final String DAS_END = "</dasTopology>";

    /**
     * XML 'key'.
     */
    public static final String DELEGATE = "delegate";

    /**
     * XML 'key'.
     */
    public static final String DELEGATE_START = "<delegate>";

    /**
     * XML 'key'.
     */
    public static final String DELEGATE_END = "</delegate>";

    /**
     * XML 'key'.
     */
    public static final String DOMAIN = "domainId";

    /**
     * XML 'key'.
     */
    public static final String DOMAIN_ID_START = "<domainId>";

    /**
     * XML 'key'.
     */
    public static final String DOMAIN_ID_END = "</domainId>";

    /**
     * XML 'key'.
     */
    public static final String EDGE = "edge";

    /**
     * XML 'key'.
     */
    public static final String EDGE_START = "<edge>";

    /**
     * XML 'key'.
     */
    public static final String EDGE_END = "</edge>";

    /**
     * XML 'key'.
     */
    public static final String FABRIC_START = "<fabric>";

    /**
     * XML 'key'.
     */
    public static final String FABRIC_END = "</fabric>";

    /**
     * XML 'key'.
     */
    public static final String FABRIC_ID_START = "<fabricId>";

    /**
     * XML 'key'.
     */
    public static final String FABRIC_ID_END = "</fabricId>";

    /**
     * XML 'key'.
     */
    public static final String FABRICS_LIST_START = "<fabricsList>";

    /**
     * XML 'key'.
     */
    public static final String FABRICS_LIST_END = "</fabricsList>";

    /**
     * XML 'key'.
     */
    public static final String GRAPH_START = "<graph>";

    /**
     * XML 'key'.
     */
    public static final String GRAPH_END = "</graph>";

    /**
     * XML 'key'.
     */
    public static final String HEAD_NODE_START = "<headNode>";

    /**
     * XML 'key'.
     */
    public static final String HEAD_NODE_END = "</headNode>";

    /**
     * XML 'key'.
     */
    public static final String IN_EDGES = "inputEdges";

    /**
     * XML 'key'.
     */
    public static final String IN_EDGES_START = "<inputEdges>";

    /**
     * XML 'key'.
     */
    public static final String IN_EDGES_END = "</inputEdges>";

    /**
     * XML 'key'.
     */
    public static final String LOGICAL_NAME_START = "<logicalName>";

    /**
     * XML 'key'.
     */
    public static final String LOGICAL_NAME_END = "</logicalName>";

    /**
     * XML 'key'.
     */
    public static final String NAME_START = "<name>";

    /**
     * XML 'key'.
     */
    public static final String NAME_END = "</name>";

    /**
     * XML 'key'.
     */
    public static final String NODE = "node";

    /**
     * XML 'key'.
     */
    public static final String NODE_START = "<node>";

    /**
     * XML 'key'.
     */
    public static final String NODE_END = "</node>";

    /**
     * XML 'key'.
     */
    public static final String NODES_LIST_START = "<nodesList>";

    /**
     * XML 'key'.
     */
    public static final String NODES_LIST_END = "</nodesList>";

    /**
     * XML 'key'.
     */
    public static final String OUT_EDGES = "outputEdges";

    /**
     * XML 'key'.
     */
    public static final String OUT_EDGES_START = "<outputEdges>";

    /**
     * XML 'key'.
     */
    public static final String OUT_EDGES_END = "</outputEdges>";

    /**
     * XML 'key'.
     */
    public static final String PARENT_NAME_START = "<parentName>";

    /**
     * XML 'key'.
     */
    public static final String PARENT_NAME_END = "</parentName>";

    /**
     * XML 'key'.
     */
    public static final String SAN_START = "<san>";

    /**
     * XML 'key'.
     */
    public static final String SAN_END = "</san>";

    /**
     * XML 'key'.
     */
    public static final String TAIL_NODE_START = "<tailNode>";

    /**
     * XML 'key'.
     */
    public static final String TAIL_NODE_END = "</tailNode>";

    /**
     * XML 'key'.
     */
    public static final String TYPE = "type";

    /**
     * XML 'key'.
     */
    public static final String TYPE_START = "<type>";

    /**
     * XML 'key'.
     */
    public static final String TYPE_END = "</type>";

    /**
     * XML 'key'.
     */
    public static final String ZONES_LIST_START = "<zonesList>";

    /**
     * XML 'key'.
     */
    public static final String ZONES_LIST_END = "</zonesList>";

    /**
     * XML 'key'.
     */
    public static final String ZONE_START = "<zone>";

    /**
     * XML 'key'.
     */
    public static final String ZONE_END = "</zone>";

}
