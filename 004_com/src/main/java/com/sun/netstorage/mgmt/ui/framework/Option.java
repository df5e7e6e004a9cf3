/*
 * Holds one list choice as a label, a value and a selected flag. Castor moves it to and from XML
 * through the handlers of OptionDescriptor, which call the accessors below. The flag has a
 * matching has-flag, so an option whose selected attribute was never set can be told apart from
 * one set to false.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * One choice of a list component.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Option implements java.io.Serializable {

    private java.lang.String _label;

    private java.lang.String _value;

    private boolean _selected;

    /**
     * True once setSelected has run, and nothing here resets it. OptionDescriptor reads it to give
     * Castor null instead of false when the flag was never set.
     */
    private boolean _has_selected;

    public Option() {
        super();
    }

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
        this._has_selected = true;
    }

    public boolean hasSelected() {
        return this._has_selected;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Option unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Option) org.exolab.castor.xml.Unmarshaller.unmarshal(Option.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
