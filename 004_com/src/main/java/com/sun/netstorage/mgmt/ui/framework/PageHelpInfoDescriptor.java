/*
 * Maps PageHelpInfo to a pageHelpInfo element in the namespace set below, with pathPrefix,
 * fileName and modelReference as attributes. Every field is a plain string, so each handler passes
 * straight through to the matching PageHelpInfo getter or setter. getJavaClass ties the descriptor
 * to PageHelpInfo.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps PageHelpInfo to the "pageHelpInfo" element.
 */
public class PageHelpInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public PageHelpInfoDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("pageHelpInfo");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The second argument names the Java field and the third names the XML attribute. Changing
        // the third argument changes the XML that is read and written, while renaming an accessor
        // only touches the handler.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_pathPrefix", "pathPrefix",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                PageHelpInfo target = (PageHelpInfo) object;
                return target.getPathPrefix();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                // The cast relies on Castor handing over a String, since this field is declared as
                // String.class.
                PageHelpInfo target = (PageHelpInfo) object;
                target.setPathPrefix((java.lang.String) value);
            }

            // An attribute has no child object to build, so null is returned.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fileName", "fileName",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                PageHelpInfo target = (PageHelpInfo) object;
                return target.getFileName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                PageHelpInfo target = (PageHelpInfo) object;
                target.setFileName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                PageHelpInfo target = (PageHelpInfo) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                PageHelpInfo target = (PageHelpInfo) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Tells Castor which class this descriptor describes. It must be the same class that every
     * handler above casts its object to.
     */
    public java.lang.Class getJavaClass() {
        return PageHelpInfo.class;
    }
}
