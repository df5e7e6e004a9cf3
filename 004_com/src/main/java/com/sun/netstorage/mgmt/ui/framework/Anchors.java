/*
 * Keeps the anchors of the button bar in insertion order in one Vector. Castor and callers share
 * the same accessors: add, indexed get, array copy, count and replace all.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The anchors of the button bar.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Anchors implements java.io.Serializable {

    /**
     * Starts empty and is never null, so getAnchorCount is 0 and getAnchor() returns an empty
     * array before anything is added.
     */
    private java.util.Vector _anchorList = new java.util.Vector();

    public Anchors() {
        super();
    }

    public void addAnchor(Anchor vanchor) {
        _anchorList.addElement(vanchor);
    }

    /**
     * index must lie between 0 and the current count, and anchors from that position on shift up
     * by one.
     */
    public void addAnchor(int index, Anchor vanchor) {
        _anchorList.insertElementAt(vanchor, index);
    }

    public Anchor getAnchor(int index) {
        return (Anchor) _anchorList.elementAt(index);
    }

    /**
     * Returns a new array, so changing the array leaves the list alone, although the Anchor
     * objects themselves are shared.
     */
    public Anchor[] getAnchor() {
        Anchor[] array = new Anchor[_anchorList.size()];
        _anchorList.copyInto(array);
        return array;
    }

    public int getAnchorCount() {
        return _anchorList.size();
    }

    /**
     * Clears the list first, so it ends up holding exactly the array's anchors in array order.
     */
    public void setAnchor(Anchor[] array) {
        _anchorList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _anchorList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Anchors unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Anchors) org.exolab.castor.xml.Unmarshaller.unmarshal(Anchors.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
