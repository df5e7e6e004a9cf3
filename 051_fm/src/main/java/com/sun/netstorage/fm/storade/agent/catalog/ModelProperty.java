package com.sun.netstorage.fm.storade.agent.catalog;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This class is a wrapper IO for a model property.
 */
public class ModelProperty {

    /**
     * Any attribute not present stays null, as do all of them for a null node or a node with no
     * attribute map.
     */
    public ModelProperty(Node node) {
        if (node != null) {
            NamedNodeMap nnm = node.getAttributes();
            if (nnm != null) {
                this.setName(getAttribute(nnm, "name"));
                this.setType(getAttribute(nnm, "type"));
                this.setDefaultValue(getAttribute(nnm, "defaultValue"));
                this.setCaption(getAttribute(nnm, "caption"));
                this.setDescription(getAttribute(nnm, "description"));
            }
        }
    }
    
    private static String getAttribute(NamedNodeMap nnm, String name) {
        Node n = nnm.getNamedItem(name);
        if (n != null) {
            return n.getNodeValue();
        }
        return null;
    }

    private String name;
    private String type;
    private String defaultValue;
    private String description;
    private String Caption;


    /* 'getter' and 'setter' for name
    */
    public String getName() {
        return name;
    }
    public void setName(String v) {
        this.name = v;
    }

    /* 'getter' and 'setter' for type
    */
    public String getType() {
        return type;
    }
    public void setType(String v) {
        this.type = v;
    }

    /* 'getter' and 'setter' for defaultValue
    */
    public String getDefaultValue() {
        return defaultValue;
    }
    public void setDefaultValue(String v) {
        this.defaultValue = v;
    }

    /* 'getter' and 'setter' for description
    */
    public String getDescription() {
        return description;
    }
    public void setDescription(String v) {
        this.description = v;
    }

    /* 'getter' and 'setter' for Caption
    */
    public String getCaption() {
        return Caption;
    }
    public void setCaption(String v) {
        this.Caption = v;
    }


    /* This provides a source code level reference for the revision level of
    * the last person to checkin the file.
    */
    static public final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
