/*
 * Holds a peripheral device's name, value and status strings, set directly or read from a list of
 * DOM nodes. The list constructor reads each node's first child as its text, matches "name"
 * exactly but "value" and "status" ignoring case, and ignores other nodes.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PeriDeviceToken  {

    private String  name;
    private String  value;
    private String  status;

    public PeriDeviceToken() {
        name = null;
        value = null;
        status = null;
    }
    public PeriDeviceToken(String name, String value, String status) {
        this.name = name;
        this.value = value;
        this.status = status;
    }
    public PeriDeviceToken(NodeList children) {
        Node ccnode;
        String setvalue;

        for (int m = 0; m < children.getLength(); m++) {
            Node ccChildNode;
            ccnode = children.item(m);

            // A node without children yields null, which overwrites any value an earlier node with
            // the same name set.
            ccChildNode = ccnode.getFirstChild ();
            setvalue = null;
            if (ccChildNode != null) {
                setvalue = ccChildNode.getNodeValue ();
            }
            if ("name".equals (ccnode.getNodeName())) {
                name = setvalue;
            } else if ("value".equalsIgnoreCase (ccnode.getNodeName())) {
                value = setvalue;
            } else if ("status".equalsIgnoreCase (ccnode.getNodeName())) {
                status = setvalue;
            }
        }
    }
    public String getName () { return name; }
    public String getValue () { return value; }
    public String getStatus () { return status; }
    private static final String sccs_id = "@(#)PeriDeviceToken.java\t";
}
