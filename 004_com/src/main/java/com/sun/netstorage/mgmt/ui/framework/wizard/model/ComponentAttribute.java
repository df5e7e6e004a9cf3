/*
 * Holds one name and value pair plus an isField flag, and reads or writes itself as XML through
 * Castor, which maps the three properties to attributes of a componentAttribute element by way of
 * ComponentAttributeDescriptor. Each property starts null or false until a setter or unmarshalling
 * fills it.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A named attribute of a wizard component, set on the component's view when it is drawn.
 */
public class ComponentAttribute implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _value;

    /**
     * Defaults to false, so an element with no isField attribute leaves it false, because its
     * handler is then never called.
     */
    private boolean _isField;

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getValue() {
        return this._value;
    }

    public void setValue(java.lang.String value) {
        this._value = value;
    }

    public boolean getIsField() {
        return this._isField;
    }

    public void setIsField(boolean isField) {
        this._isField = isField;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Builds a new instance from the XML read from reader; the cast matches the class passed to
     * Castor.
     */
    public static ComponentAttribute unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ComponentAttribute) org.exolab.castor.xml.Unmarshaller.unmarshal(ComponentAttribute.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
