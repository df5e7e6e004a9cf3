/*
 * Holds an optional modelReference string and an ordered, growable list of Row objects, and reads
 * or writes itself as XML through Castor with the mapping in LayoutDescriptor. The indexed methods
 * wrap a Vector, so rows keep insertion order and index 0 is the first row; the array methods copy
 * that order in or out.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * The layout of a wizard page: its rows, or the model bean method (bean id.method) that builds it.
 */
public class Layout implements java.io.Serializable {

    private java.lang.String _modelReference;

    /**
     * Created eagerly so a Layout with no rows reports a count of 0 and an empty array rather than
     * null.
     */
    private java.util.Vector _rowList = new java.util.Vector();

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public void addRow(Row vRow) {
        this._rowList.addElement(vRow);
    }

    /**
     * Shifts later rows up: adding r at index 0 to [a, b] gives [r, a, b]; an index above the size
     * throws ArrayIndexOutOfBoundsException.
     */
    public void addRow(int index, Row vRow) {
        this._rowList.insertElementAt(vRow, index);
    }

    public Row getRow(int index) {
        return (Row) this._rowList.elementAt(index);
    }

    /**
     * Returns a new array each call, so changing its slots leaves the list alone, though the Row
     * objects are shared.
     */
    public Row[] getRow() {
        Row[] array = new Row[this._rowList.size()];
        this._rowList.copyInto(array);
        return array;
    }

    public int getRowCount() {
        return this._rowList.size();
    }

    public void setRow(int index, Row vRow) {
        this._rowList.setElementAt(vRow, index);
    }

    /**
     * Clears first, so a null array throws only after the old rows are gone.
     */
    public void setRow(Row[] rowArray) {
        this._rowList.removeAllElements();
        for (int i = 0; i < rowArray.length; i++) {
            this._rowList.addElement(rowArray[i]);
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
