/*
 * Keeps an ordered list of Row objects in a Vector, in the order they were added. Castor appends
 * one row per row element through addRow and reads them back through getRow(). The indexed
 * overloads give positional access, and setRow replaces the whole list.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The rows of a section.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Layout implements java.io.Serializable {

    private java.util.Vector _rowList = new java.util.Vector();

    public Layout() {
        super();
    }

    public void addRow(Row vrow) {
        _rowList.addElement(vrow);
    }

    /**
     * Vector.insertElementAt shifts later rows up by one. An index below 0 or above getRowCount()
     * throws ArrayIndexOutOfBoundsException.
     */
    public void addRow(int index, Row vrow) {
        _rowList.insertElementAt(vrow, index);
    }

    public Row getRow(int index) {
        return (Row) _rowList.elementAt(index);
    }

    /**
     * Returns a new array on each call, so changing its length or slots leaves the list alone, but
     * the Row objects in it are the same ones the list holds.
     */
    public Row[] getRow() {
        Row[] array = new Row[_rowList.size()];
        _rowList.copyInto(array);
        return array;
    }

    public int getRowCount() {
        return _rowList.size();
    }

    public void setRow(Row[] array) {
        _rowList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _rowList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Layout unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Layout) org.exolab.castor.xml.Unmarshaller.unmarshal(Layout.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
