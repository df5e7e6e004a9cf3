/*
 * Tells Castor how a WizardInstance maps to the wizardInstance element in the framework's
 * namespace: three string attributes, name, wizardDescriptor and wizardBean, each read and written
 * through its own handler. No child elements are registered, so the element carries its data only
 * in attributes.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps WizardInstance to the "wizardInstance" element.
 */
public class WizardInstanceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public WizardInstanceDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("wizardInstance");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The second argument names the Java field and the third names the XML attribute; here
        // they match apart from the leading underscore.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((WizardInstance) object).getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((WizardInstance) object).setName((java.lang.String) value);
            }

            // Null because a string attribute needs no object created in advance; Castor converts
            // the attribute text itself.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Same pattern as name: wizardDescriptor="/xml/w1.xml" reaches setWizardDescriptor as that
        // exact string, unchanged.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_wizardDescriptor", "wizardDescriptor",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((WizardInstance) object).getWizardDescriptor();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((WizardInstance) object).setWizardDescriptor((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The wizardBean attribute is stored as a class-name string; this handler only stores it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_wizardBean", "wizardBean",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((WizardInstance) object).getWizardBean();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((WizardInstance) object).setWizardBean((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        // Because each attribute is mapped on its own, a wizardInstance element missing one of
        // them simply leaves that field null after unmarshal.
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return WizardInstance.class;
    }
}
