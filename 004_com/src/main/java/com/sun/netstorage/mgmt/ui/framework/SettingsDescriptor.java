/*
 * Maps Settings to an empty settings element in the namespace set below. It registers no field
 * descriptors, matching Settings, which has no fields.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Settings to the "settings" element.
 */
public class SettingsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public SettingsDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("settings");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
    }

    public java.lang.Class getJavaClass() {
        return Settings.class;
    }
}
