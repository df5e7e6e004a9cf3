package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * A component of an action table cell: its child name and the tag class that draws it, with the
 * tag's attributes.
 */
public class Cc implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _tagclass;

    private java.util.Vector _attributeList = new java.util.Vector();

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getTagclass() {
        return this._tagclass;
    }

    public void setTagclass(java.lang.String tagclass) {
        this._tagclass = tagclass;
    }

    public void addAttribute(Attribute vAttribute) {
        this._attributeList.addElement(vAttribute);
    }

    public Attribute[] getAttribute() {
        Attribute[] array = new Attribute[this._attributeList.size()];
        this._attributeList.copyInto(array);
        return array;
    }
}
