/*
 * Holds a label, a value and a selected flag, and reads or writes itself as an option XML element
 * through Castor, as mapped by OptionDescriptor. Label and value start null and selected starts
 * false.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A choice of a wizard list component: its label, its value, and whether it starts selected.
 */
public class Option implements java.io.Serializable {

    private java.lang.String _label;

    private java.lang.String _value;

    /**
     * Stays false when the XML has no selected attribute, since its handler is then never called.
     */
    private boolean _selected;

    public java.lang.String getLabel() {
        return this._label;
    }

    public void setLabel(java.lang.String label) {
        this._label = label;
    }

    public java.lang.String getValue() {
        return this._value;
    }

    public void setValue(java.lang.String value) {
        this._value = value;
    }

    public boolean getSelected() {
        return this._selected;
    }

    public void setSelected(boolean selected) {
        this._selected = selected;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Option unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Option) org.exolab.castor.xml.Unmarshaller.unmarshal(Option.class, reader);
    }

    /**
     * Throws ValidationException if the object breaks the constraints Castor holds for this class;
     * returns nothing on success.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
