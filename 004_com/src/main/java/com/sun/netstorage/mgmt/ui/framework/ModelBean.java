/*
 * Holds the id, type and scope taken from a modelBean element's attributes. The id and type are
 * kept as strings, while scope is held as a ModelBeanScope, and ModelBeanDescriptor converts
 * between that object and the attribute text. Castor fills and writes the bean through unmarshal
 * and marshal, and validate checks it against the descriptor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A model bean a page declares: its id, class name and scope.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ModelBean implements java.io.Serializable {

    private java.lang.String _id;

    /**
     * Kept as the raw attribute string. This class neither parses nor checks it.
     */
    private java.lang.String _type;

    /**
     * A typed field, unlike the XML side, which stores the scope as a string. The descriptor's
     * scope handler converts between the two.
     */
    private com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope _scope;

    public ModelBean() {
        super();
    }

    public java.lang.String getId() {
        return this._id;
    }

    public void setId(java.lang.String id) {
        this._id = id;
    }

    public java.lang.String getType() {
        return this._type;
    }

    public void setType(java.lang.String type) {
        this._type = type;
    }

    public com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope getScope() {
        return this._scope;
    }

    public void setScope(com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope scope) {
        this._scope = scope;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ModelBean unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ModelBean) org.exolab.castor.xml.Unmarshaller.unmarshal(ModelBean.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
