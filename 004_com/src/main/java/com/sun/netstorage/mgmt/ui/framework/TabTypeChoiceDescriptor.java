/*
 * Maps a TabTypeChoice to a tabTypeChoice element for Castor, with any number of tab child
 * elements and any number of bookmark child elements, each kind read and written through the list
 * methods of TabTypeChoice.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps TabTypeChoice to the "tabTypeChoice" element.
 */
public class TabTypeChoiceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TabTypeChoiceDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("tabTypeChoice");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Tab.class, "_tab", "tab",
            org.exolab.castor.xml.NodeType.Element);
        // Multivalued: Castor calls setValue once per tab element, so the handler appends with
        // addTab rather than replacing the list; on writing it takes the array from getTab and
        // writes one tab element per entry.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                TabTypeChoice target = (TabTypeChoice) object;
                return target.getTab();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                TabTypeChoice target = (TabTypeChoice) object;
                target.addTab((Tab) value);
            }

            // A fresh Tab per tab element, which TabDescriptor then fills, nested tabs included.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Tab();
            }
        });
        addFieldDescriptor(desc);

        // Each bookmark is a String taken from its element's text, so newInstance below returns
        // null and Castor builds the value itself.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_bookmark", "bookmark",
            org.exolab.castor.xml.NodeType.Element);
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                TabTypeChoice target = (TabTypeChoice) object;
                return target.getBookmark();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                TabTypeChoice target = (TabTypeChoice) object;
                target.addBookmark((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Must name the class the handlers cast to, so Castor pairs this descriptor with
     * TabTypeChoice.
     */
    public java.lang.Class getJavaClass() {
        return TabTypeChoice.class;
    }
}
