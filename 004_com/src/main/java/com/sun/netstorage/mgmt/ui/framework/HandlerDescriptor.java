/*
 * Tells Castor how a Handler maps to XML: the element name and namespace, plus two field
 * descriptors, one for the element text as content and one for the id attribute. Each field gets
 * an anonymous XMLFieldHandler that casts the object to Handler and calls the matching getter or
 * setter, so values move through those accessors. getJavaClass ties the descriptor back to
 * Handler.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Handler to the "handler" element.
 */
public class HandlerDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public HandlerDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("handler");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // With NodeType.Text, the element's character data feeds this field, not a child element
        // or an attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA",
            org.exolab.castor.xml.NodeType.Text);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Handler target = (Handler) object;
                return target.getContent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Handler target = (Handler) object;
                target.setContent((java.lang.String) value);
            }

            // Returns null because the value is a String that Castor builds from the text, so
            // there is no child object to create.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Handler target = (Handler) object;
                return target.getId();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Handler target = (Handler) object;
                target.setId((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Handler.class;
    }
}
