/*
 * Tells Castor that the wizardRegistration element in the framework's namespace contains any
 * number of wizardInstance children. Each child is built as a WizardInstance and appended to
 * WizardRegistration.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps WizardRegistration to the "wizardRegistration" element.
 */
public class WizardRegistrationDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public WizardRegistrationDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("wizardRegistration");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(WizardInstance.class, "_wizardInstanceList", "wizardInstance",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((WizardRegistration) object).getWizardInstance();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((WizardRegistration) object).addWizardInstance((WizardInstance) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Castor fills this blank WizardInstance from the child element's attributes
                // before setValue appends it.
                return new WizardInstance();
            }
        });
        // Set before addFieldDescriptor, so the field is registered as multivalued and each child
        // element adds one entry; three children yield a count of 3.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return WizardRegistration.class;
    }
}
