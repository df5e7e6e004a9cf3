package com.sun.netstorage.mgmt.fm.storade.client;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The revision of one module (driver, firmware, patch) of a host or device,
 * as a diagnostic agent's revision check reports it: the REVISION elements
 * of its XML reply (Client::Device::Revision), or the tab-separated lines of
 * "ras_revcheck -T", with the fields TYPE, NAME, STATUS, CURVERSION,
 * EXPVERSION, CURPATCH, EXPPATCH, COMMENT in that order.
 */
public class StoradeRevisionInfo {

    static final String[] FIELDS = { "TYPE", "NAME", "STATUS", "CURVERSION",
        "EXPVERSION", "CURPATCH", "EXPPATCH", "COMMENT" };

    private String[] values = new String[FIELDS.length];

    StoradeRevisionInfo(String[] values) {
        System.arraycopy(values, 0, this.values, 0, Math.min(values.length, FIELDS.length));
    }


    /**
     * The revisions of an XML reply; text before the XML declaration (the
     * agent's status line) is skipped.
     */
    public static StoradeRevisionInfo[] getListXML(String response) throws Exception {
        int start = response.indexOf('<');
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList revs = dbf.newDocumentBuilder()
            .parse(new ByteArrayInputStream(response.substring(start).getBytes("UTF-8")))
            .getElementsByTagName("REVISION");
        StoradeRevisionInfo[] res = new StoradeRevisionInfo[revs.getLength()];
        for (int i = 0; i < res.length; i++) {
            String[] v = new String[FIELDS.length];
            NodeList children = revs.item(i).getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                Node c = children.item(j);
                for (int k = 0; c instanceof Element && k < FIELDS.length; k++) {
                    if (FIELDS[k].equals(c.getNodeName())) {
                        v[k] = c.getTextContent().trim();
                    }
                }
            }
            res[i] = new StoradeRevisionInfo(v);
        }
        return res;
    }

    /**
     * The revisions of a tab-separated report, one a line; empty lines and
     * lines starting with '#' are skipped.
     */
    public static StoradeRevisionInfo[] getListTab(String output) {
        LinkedList list = new LinkedList();
        StringTokenizer lines = new StringTokenizer(output == null ? "" : output, "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                list.add(new StoradeRevisionInfo(line.split("\t", -1)));
            }
        }
        return (StoradeRevisionInfo[]) list.toArray(new StoradeRevisionInfo[list.size()]);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < FIELDS.length; i++) {
            sb.append(i == 0 ? "" : "\t").append(values[i] == null ? "" : values[i]);
        }
        return sb.toString();
    }
}
