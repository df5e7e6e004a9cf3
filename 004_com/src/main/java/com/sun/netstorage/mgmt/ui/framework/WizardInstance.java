/*
 * Carries the three attributes of one wizardInstance element as plain strings. Each is set by its
 * own handler in WizardInstanceDescriptor and read back for marshalling.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * One registered wizard: its name, the file of its wizard descriptor and the class of its wizard
 * bean. Read from the wizard registration XML by Castor (marshal/unmarshal below).
 */
public class WizardInstance implements java.io.Serializable {

    private java.lang.String _name;

    /**
     * Stored as the raw attribute text; this class neither resolves nor checks the path.
     */
    private java.lang.String _wizardDescriptor;

    /**
     * A class name kept as text; nothing here loads or instantiates it.
     */
    private java.lang.String _wizardBean;

    public WizardInstance() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getWizardDescriptor() {
        return this._wizardDescriptor;
    }

    public void setWizardDescriptor(java.lang.String wizardDescriptor) {
        this._wizardDescriptor = wizardDescriptor;
    }

    public java.lang.String getWizardBean() {
        return this._wizardBean;
    }

    public void setWizardBean(java.lang.String wizardBean) {
        this._wizardBean = wizardBean;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Parses the reader's XML into a new WizardInstance; failures surface as MarshalException or
     * ValidationException rather than as a null result.
     */
    public static WizardInstance unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (WizardInstance) org.exolab.castor.xml.Unmarshaller.unmarshal(WizardInstance.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
