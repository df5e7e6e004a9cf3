/*
 * Maps Title to a "title" element in the same way as step instructions: the content is the
 * element's text and modelReference is an attribute. Both are read and written through Title's
 * accessors, so a title can carry text, a reference, or both.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps Title to the "title" element.
 */
public class TitleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TitleDescriptor() {
        super();
        setXMLName("title");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Text node type, so <title>Summary</title> reads back with content "Summary" and a null
        // reference.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "content",
            org.exolab.castor.xml.NodeType.Text);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Title) object).getContent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Title) object).setContent((java.lang.String) value);
            }

            // No object to build; the element text goes to setValue as a String.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Neither field descriptor here is marked required.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Title) object).getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Title) object).setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names Title as the class this descriptor describes.
     */
    public java.lang.Class getJavaClass() {
        return Title.class;
    }
}
