/*
 * Adds a component type to the fields shared by wizard components, and lets Castor write, read and
 * validate the whole component as a "simpleComponent" element whose type is stored as an
 * attribute.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A single field of a wizard page (text field, drop down menu, check box, ...: its type).
 */
public class SimpleComponent extends UIComponentType implements java.io.Serializable {

    /**
     * Stays null until set; the descriptor then passes a null type value to Castor.
     */
    private com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType _type;

    public com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType getType() {
        return this._type;
    }

    public void setType(com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType type) {
        this._type = type;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Reads one simpleComponent element into a new instance, including the inherited attributes
     * and both child lists.
     */
    public static SimpleComponent unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (SimpleComponent) org.exolab.castor.xml.Unmarshaller.unmarshal(SimpleComponent.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
