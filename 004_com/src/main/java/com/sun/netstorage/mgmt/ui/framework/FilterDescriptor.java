/*
 * Maps Filter to the filter element in the framework namespace; no field descriptors are added, so
 * the element has no attributes or children.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Filter to the "filter" element.
 */
public class FilterDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public FilterDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("filter");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
    }

    public java.lang.Class getJavaClass() {
        return Filter.class;
    }
}
