/*
 * Holds the ordered list of WizardInstance entries read from the registration file.
 * WizardRegistrationDescriptor appends each wizardInstance element through addWizardInstance, and
 * getWizardInstance() hands back a copy for marshalling or for lookup.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The wizard registration file: the wizards (name, descriptor file, bean class) that the wizard
 * renderer may open, e.g. {@code <wizardRegistration xmlns="http://www.sun.com/StorageONE/esm">
 * <wizardInstance name="w1" wizardDescriptor="/xml/w1.xml" wizardBean="..."/></wizardRegistration>}.
 * Read by Castor (marshal/unmarshal below).
 */
public class WizardRegistration implements java.io.Serializable {

    /**
     * Order matches the file; two entries with the same name are both kept, because nothing here
     * checks for duplicates.
     */
    private java.util.Vector _wizardInstanceList = new java.util.Vector();

    public WizardRegistration() {
        super();
    }

    public void addWizardInstance(WizardInstance vWizardInstance) {
        this._wizardInstanceList.addElement(vWizardInstance);
    }

    /**
     * The index runs from 0 to getWizardInstanceCount() minus 1; outside that range, Vector throws
     * ArrayIndexOutOfBoundsException.
     */
    public WizardInstance getWizardInstance(int index) {
        return (WizardInstance) this._wizardInstanceList.elementAt(index);
    }

    /**
     * Returns a new array on each call, so changing it does not change the registration, though
     * the entries are the same objects.
     */
    public WizardInstance[] getWizardInstance() {
        WizardInstance[] array = new WizardInstance[this._wizardInstanceList.size()];
        this._wizardInstanceList.copyInto(array);
        return array;
    }

    public int getWizardInstanceCount() {
        return this._wizardInstanceList.size();
    }

    /**
     * Clears first, then copies in order; an empty array leaves no wizards, and null throws
     * NullPointerException after the clear.
     */
    public void setWizardInstance(WizardInstance[] wizardInstanceArray) {
        this._wizardInstanceList.removeAllElements();
        for (int i = 0; i < wizardInstanceArray.length; i++) {
            this._wizardInstanceList.addElement(wizardInstanceArray[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static WizardRegistration unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (WizardRegistration) org.exolab.castor.xml.Unmarshaller.unmarshal(WizardRegistration.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
