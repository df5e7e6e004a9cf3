/*
 * Holds one layout row of a wizard page as two independent ordered lists, one of simple components
 * and one of complex components. Castor writes, reads and validates the row as a "row" element.
 * All the list accessors work on the same two Vectors. When writing, RowDescriptor's handlers call
 * the array getters; when reading, they call the single-element add methods, once per child.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A row of a wizard page layout: its simple and complex components.
 */
public class Row implements java.io.Serializable {

    /**
     * Simple components in row order. They are kept apart from the complex ones, so the row does
     * not record how the two kinds interleave.
     */
    private java.util.Vector _simpleComponentList = new java.util.Vector();

    private java.util.Vector _complexComponentList = new java.util.Vector();

    public void addSimpleComponent(SimpleComponent vSimpleComponent) {
        this._simpleComponentList.addElement(vSimpleComponent);
    }

    /**
     * Inserts at index and shifts later entries up. An index equal to the count appends; any index
     * outside 0..count throws ArrayIndexOutOfBoundsException.
     */
    public void addSimpleComponent(int index, SimpleComponent vSimpleComponent) {
        this._simpleComponentList.insertElementAt(vSimpleComponent, index);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0..count-1, which means any index
     * on an empty row.
     */
    public SimpleComponent getSimpleComponent(int index) {
        return (SimpleComponent) this._simpleComponentList.elementAt(index);
    }

    /**
     * Returns a fresh array, so editing the array leaves the row unchanged, though the component
     * objects are shared. An empty row gives a zero-length array.
     */
    public SimpleComponent[] getSimpleComponent() {
        SimpleComponent[] array = new SimpleComponent[this._simpleComponentList.size()];
        this._simpleComponentList.copyInto(array);
        return array;
    }

    public int getSimpleComponentCount() {
        return this._simpleComponentList.size();
    }

    /**
     * Only replaces an existing entry and cannot append, so index must be below the count.
     */
    public void setSimpleComponent(int index, SimpleComponent vSimpleComponent) {
        this._simpleComponentList.setElementAt(vSimpleComponent, index);
    }

    /**
     * Clears the list first, then copies entries in array order. A null array throws
     * NullPointerException after the list has already been emptied.
     */
    public void setSimpleComponent(SimpleComponent[] simpleComponentArray) {
        this._simpleComponentList.removeAllElements();
        for (int i = 0; i < simpleComponentArray.length; i++) {
            this._simpleComponentList.addElement(simpleComponentArray[i]);
        }
    }

    public void addComplexComponent(ComplexComponent vComplexComponent) {
        this._complexComponentList.addElement(vComplexComponent);
    }

    /**
     * Follows the same index rules as the simple-component insert.
     */
    public void addComplexComponent(int index, ComplexComponent vComplexComponent) {
        this._complexComponentList.insertElementAt(vComplexComponent, index);
    }

    public ComplexComponent getComplexComponent(int index) {
        return (ComplexComponent) this._complexComponentList.elementAt(index);
    }

    public ComplexComponent[] getComplexComponent() {
        ComplexComponent[] array = new ComplexComponent[this._complexComponentList.size()];
        this._complexComponentList.copyInto(array);
        return array;
    }

    public int getComplexComponentCount() {
        return this._complexComponentList.size();
    }

    public void setComplexComponent(int index, ComplexComponent vComplexComponent) {
        this._complexComponentList.setElementAt(vComplexComponent, index);
    }

    public void setComplexComponent(ComplexComponent[] complexComponentArray) {
        this._complexComponentList.removeAllElements();
        for (int i = 0; i < complexComponentArray.length; i++) {
            this._complexComponentList.addElement(complexComponentArray[i]);
        }
    }

    /**
     * Writes this row as XML through Castor, laid out as RowDescriptor describes.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Builds a new Row from XML. Each simpleComponent or complexComponent child is appended
     * through the descriptor's handlers as it is read.
     */
    public static Row unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Row) org.exolab.castor.xml.Unmarshaller.unmarshal(Row.class, reader);
    }

    /**
     * Runs Castor's validator over this row and its components.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
