/*
 * Holds the components of one layout row in order, in a Vector. Castor fills it through
 * RowDescriptor, which appends one Component for each component element it reads. Callers can
 * append or insert, read one by index, copy all out as an array, or replace all from an array.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A row of components of a layout.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Row implements java.io.Serializable {

    private java.util.Vector _componentList = new java.util.Vector();

    public Row() {
        super();
    }

    public void addComponent(Component vcomponent) {
        _componentList.addElement(vcomponent);
    }

    public void addComponent(int index, Component vcomponent) {
        // Inserting shifts later components right. index must be from 0 to the current count, or
        // Vector throws ArrayIndexOutOfBoundsException.
        _componentList.insertElementAt(vcomponent, index);
    }

    public Component getComponent(int index) {
        return (Component) _componentList.elementAt(index);
    }

    public Component[] getComponent() {
        Component[] array = new Component[_componentList.size()];
        _componentList.copyInto(array);
        return array;
    }

    public int getComponentCount() {
        return _componentList.size();
    }

    public void setComponent(Component[] array) {
        // This replaces rather than merges: the old components are dropped before the array's are
        // appended in order.
        _componentList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _componentList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Row unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Row) org.exolab.castor.xml.Unmarshaller.unmarshal(Row.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
