package com.sun.netstorage.mgmt.ui.framework;

/**
 * Where an action leads: its type and, as element content, the page or URL.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Target implements java.io.Serializable {

    private com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType _type;

    /** Empty until set: the renderer trims it for every action, one that closes a window too. */
    private java.lang.String _content = "";

    public Target() {
        super();
    }

    public com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType getType() {
        return this._type;
    }

    public void setType(com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType type) {
        this._type = type;
    }

    public java.lang.String getContent() {
        return this._content;
    }

    public void setContent(java.lang.String content) {
        this._content = content;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Target unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Target) org.exolab.castor.xml.Unmarshaller.unmarshal(Target.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
