package com.sun.netstorage.mgmt.ui.framework;

/**
 * A view of a view set and the action that shows it.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class View implements java.io.Serializable {

    private Action _action;

    public View() {
        super();
    }

    public Action getAction() {
        return this._action;
    }

    public void setAction(Action action) {
        this._action = action;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static View unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (View) org.exolab.castor.xml.Unmarshaller.unmarshal(View.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
