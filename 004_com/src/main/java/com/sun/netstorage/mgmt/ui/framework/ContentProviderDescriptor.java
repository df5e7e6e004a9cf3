/*
 * Maps ContentProvider to the contentProvider element in the framework namespace; no field
 * descriptors are added, so the element carries no attributes or children.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ContentProvider to the "contentProvider" element.
 */
public class ContentProviderDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ContentProviderDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("contentProvider");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
    }

    public java.lang.Class getJavaClass() {
        return ContentProvider.class;
    }
}
