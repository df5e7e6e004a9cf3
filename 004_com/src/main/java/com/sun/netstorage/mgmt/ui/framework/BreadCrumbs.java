/*
 * Holds a bread crumbs area as a name, an ordered list of actions and a model reference string,
 * all read and written by Castor through BreadCrumbsDescriptor. The action list keeps the order in
 * which the actions are added, which is the order they were read from the XML.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The bread crumbs area: the actions leading back.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class BreadCrumbs implements java.io.Serializable {

    private java.lang.String _name;

    /**
     * Never null, and it receives Action objects only through the typed accessors below.
     */
    private java.util.Vector _actionList = new java.util.Vector();

    private java.lang.String _modelReference;

    public BreadCrumbs() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public void addAction(Action vaction) {
        _actionList.addElement(vaction);
    }

    /**
     * index must be between 0 and the action count, and actions from that index on move up by one.
     */
    public void addAction(int index, Action vaction) {
        _actionList.insertElementAt(vaction, index);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 to count minus 1.
     */
    public Action getAction(int index) {
        return (Action) _actionList.elementAt(index);
    }

    /**
     * Returns a fresh array of the current actions; the Action objects themselves are shared, not
     * copied.
     */
    public Action[] getAction() {
        Action[] array = new Action[_actionList.size()];
        _actionList.copyInto(array);
        return array;
    }

    public int getActionCount() {
        return _actionList.size();
    }

    /**
     * Discards all current actions before copying in those of the array, keeping the array's
     * order.
     */
    public void setAction(Action[] array) {
        _actionList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _actionList.addElement(array[i]);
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

    public static BreadCrumbs unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (BreadCrumbs) org.exolab.castor.xml.Unmarshaller.unmarshal(BreadCrumbs.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
