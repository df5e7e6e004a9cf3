/*
 * Pairs a link key string with one Action, taken from a navigationLink element. Castor fills the
 * key from an attribute and the action from a child element through NavigationLinkDescriptor when
 * unmarshal runs, and reads both back for marshal.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A navigation link: the action (and its target) that a link key leads to.
 * Read from the mapping XML by Castor (marshal/unmarshal below).
 */
public class NavigationLink implements java.io.Serializable {

    private java.lang.String _linkKey;

    /**
     * Null until Castor or a caller sets it. No default Action is created here.
     */
    private Action _action;

    public NavigationLink() {
        super();
    }

    public java.lang.String getLinkKey() {
        return this._linkKey;
    }

    public void setLinkKey(java.lang.String linkKey) {
        this._linkKey = linkKey;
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

    public static NavigationLink unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (NavigationLink) org.exolab.castor.xml.Unmarshaller.unmarshal(NavigationLink.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
