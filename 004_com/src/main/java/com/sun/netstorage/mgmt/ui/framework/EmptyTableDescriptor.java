/*
 * Tells Castor how EmptyTable maps to the emptyTable element: content is the element's text and
 * modelReference is an attribute. Both are strings, so each newInstance returns null and the
 * handlers pass parsed values straight to the setters.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps EmptyTable to the "emptyTable" element.
 */
public class EmptyTableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public EmptyTableDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("emptyTable");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // NodeType.Text with the PCDATA name binds the element's character data to _content.
        // Example: an emptyTable element with modelReference "m" and body text "No rows" gives
        // content "No rows" and modelReference "m".
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA",
            org.exolab.castor.xml.NodeType.Text);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                EmptyTable target = (EmptyTable) object;
                return target.getContent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                EmptyTable target = (EmptyTable) object;
                target.setContent((java.lang.String) value);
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
                EmptyTable target = (EmptyTable) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                EmptyTable target = (EmptyTable) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return EmptyTable.class;
    }
}
