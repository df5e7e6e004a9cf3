/*
 * Holds one name/value pair read from an attribute element. Both are plain strings, set by
 * AttributeDescriptor's handlers and kept unchanged, e.g. name formatType and value date.
 */
package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * An attribute of a cell component's tag (e.g. formatType="date").
 */
public class Attribute implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _value;

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getValue() {
        return this._value;
    }

    public void setValue(java.lang.String value) {
        this._value = value;
    }
}
