/*
 * Holds a view set read from the page descriptor: a name, a model reference and an ordered list of
 * views. ViewSetDescriptor's handler fills the list one view at a time through addView and reads
 * it back as an array through getView().
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A named set of views.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ViewSet implements java.io.Serializable {

    private java.lang.String _name;

    /**
     * Keeps views in document order; duplicates and nulls are stored as given.
     */
    private java.util.Vector _viewList = new java.util.Vector();

    private java.lang.String _modelReference;

    public ViewSet() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public void addView(View vview) {
        _viewList.addElement(vview);
    }

    /**
     * The index may equal the count to append; a larger or negative index makes Vector throw
     * ArrayIndexOutOfBoundsException.
     */
    public void addView(int index, View vview) {
        _viewList.insertElementAt(vview, index);
    }

    public View getView(int index) {
        return (View) _viewList.elementAt(index);
    }

    /**
     * Returns a new array on each call, so reassigning its slots leaves the list unchanged, though
     * the View objects themselves are shared.
     */
    public View[] getView() {
        View[] array = new View[_viewList.size()];
        _viewList.copyInto(array);
        return array;
    }

    public int getViewCount() {
        return _viewList.size();
    }

    /**
     * Empties the list before copying, so the given views replace the old ones; a null array
     * throws NullPointerException after the list is already emptied.
     */
    public void setView(View[] array) {
        _viewList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _viewList.addElement(array[i]);
        }
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ViewSet unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ViewSet) org.exolab.castor.xml.Unmarshaller.unmarshal(ViewSet.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
