/*
 * Maps NavigationMappings to the navigationMappings element for Castor, with one repeated
 * navigationLink child field handled through NavigationMappings' accessors.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps NavigationMappings to the "navigationMappings" element.
 */
public class NavigationMappingsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public NavigationMappingsDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("navigationMappings");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The Java field name given here matches NavigationMappings' own list field, but reads and
        // writes go through the handler below.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(NavigationLink.class, "_navigationLinkList", "navigationLink",
            org.exolab.castor.xml.NodeType.Element);
        // Because the field is multivalued, setValue runs once per navigationLink child and
        // appends it with addNavigationLink. getValue returns the whole array for marshalling.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                NavigationMappings target = (NavigationMappings) object;
                return target.getNavigationLink();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                NavigationMappings target = (NavigationMappings) object;
                target.addNavigationLink((NavigationLink) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor an empty NavigationLink to fill, using NavigationLinkDescriptor,
                // before it is handed to setValue.
                return new NavigationLink();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return NavigationMappings.class;
    }
}
