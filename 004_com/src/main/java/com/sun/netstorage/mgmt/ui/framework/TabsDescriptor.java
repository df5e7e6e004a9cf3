/*
 * Lets Castor read and write a Tabs object as a tabs element whose only content is repeated tab
 * children. Each tab child is built by newInstance as a new Tab, filled by Castor and added
 * through addTab.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Tabs to the "tabs" element.
 */
public class TabsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TabsDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("tabs");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Tab.class, "_tab", "tab",
            org.exolab.castor.xml.NodeType.Element);
        // Multivalued, so setValue runs once per tab element and keeps their document order.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Tabs target = (Tabs) object;
                // Returns the copied array from getTab() for Castor to write in order.
                return target.getTab();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Tabs target = (Tabs) object;
                target.addTab((Tab) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Tab();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Tabs.class;
    }
}
