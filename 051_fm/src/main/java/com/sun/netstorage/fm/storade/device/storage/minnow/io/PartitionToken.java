/*
 * Holds one partition's index, effective size, offset and mapping as strings, either passed in
 * directly or read from the child elements of a DOM node. The node constructor walks only the
 * node's direct children, matches element names exactly, and takes each one's text from its first
 * child; unmatched children are ignored.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PartitionToken  {

    private String  idx;
    private String  effective_size;
    private String  offset;
    private String  mapping;

    public PartitionToken() {
        idx = null;
        effective_size = null;
        offset = null;
        mapping = null;
    }
    public PartitionToken(String idx, String size, String offset, String mapping) {
        this.idx = idx;
        this.effective_size = size;
        this.offset = offset;
        this.mapping = mapping;
    }
    public PartitionToken(Node children) {
        Node ccnode;
        String setvalue;
        NodeList nodeList = children.getChildNodes();

        // Starts empty so each mapping element can be appended; with none, getMapping returns ""
        // rather than null.
        mapping = "";
        for (int m = 0; m < nodeList.getLength(); m++) {
            Node ccChildNode;
            ccnode = nodeList.item(m);
            System.out.println("Debug start at PartitionToken: " + m + "th \n");
            System.out.println("Node Name is " + ccnode.getNodeName());
            System.out.println("Node Value is <" + ccnode.getNodeValue() + ">");
            System.out.println("Node Type is " + ccnode.getNodeType());

            // Only the first child is read, so an element with no children sets its field to null.
            ccChildNode = ccnode.getFirstChild ();
            setvalue = null;
            if (ccChildNode != null) {
                setvalue = ccChildNode.getNodeValue ();
            }
            if ("idx".equals (ccnode.getNodeName())) {
                idx = setvalue;
            } else if ("effective_size".equals (ccnode.getNodeName())) {
                effective_size = setvalue;
            } else if ("offset".equals (ccnode.getNodeName())) {
                offset = setvalue;
            } else if ("mapping".equals (ccnode.getNodeName())) {
                // Every mapping gets a trailing slash, e.g. "0" then "1" gives "0/1/".
                mapping = mapping + setvalue + "/";
            }
        }
    }
    public String getIdx () { return idx; }
    public String getMapping () { return mapping; }
    public String getOffset () { return offset; }
    public String getSize () { return effective_size; }

    private static final String sccs_id = "@(#)PartitionToken.java\t";
}
