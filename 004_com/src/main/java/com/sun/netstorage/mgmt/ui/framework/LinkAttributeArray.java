/*
 * Holds the ordered LinkAttribute entries of one linkAttributeArray element in a Vector. Castor
 * adds entries one at a time through addLinkAttribute while unmarshalling and reads them all
 * through the no-argument getLinkAttribute when marshalling. Callers can also read by index, count
 * entries, insert at a position or replace the whole list.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The attributes of a table link.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class LinkAttributeArray implements java.io.Serializable {

    private java.util.Vector _linkAttributeList = new java.util.Vector();

    public LinkAttributeArray() {
        super();
    }

    public void addLinkAttribute(LinkAttribute vlinkAttribute) {
        _linkAttributeList.addElement(vlinkAttribute);
    }

    /**
     * Later entries move up one position. The index must lie between 0 and getLinkAttributeCount()
     * inclusive, or Vector throws ArrayIndexOutOfBoundsException.
     */
    public void addLinkAttribute(int index, LinkAttribute vlinkAttribute) {
        _linkAttributeList.insertElementAt(vlinkAttribute, index);
    }

    public LinkAttribute getLinkAttribute(int index) {
        return (LinkAttribute) _linkAttributeList.elementAt(index);
    }

    public LinkAttribute[] getLinkAttribute() {
        LinkAttribute[] array = new LinkAttribute[_linkAttributeList.size()];
        _linkAttributeList.copyInto(array);
        return array;
    }

    public int getLinkAttributeCount() {
        return _linkAttributeList.size();
    }

    /**
     * Clears the list before copying, so on return it holds exactly the array's entries in array
     * order, null entries included. Passing a null array throws NullPointerException after the old
     * entries are already gone.
     */
    public void setLinkAttribute(LinkAttribute[] array) {
        _linkAttributeList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _linkAttributeList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static LinkAttributeArray unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (LinkAttributeArray) org.exolab.castor.xml.Unmarshaller.unmarshal(LinkAttributeArray.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
